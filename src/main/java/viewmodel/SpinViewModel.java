/*
 * Pure state holder: SpinResponseCallback writes both holders, and the service is built once per
 * view model and reused by its requests.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.DailyPointResponse;

import api.ApiClient;
import api.ApiService;

/**
 * Spin wheel: loading and the server's drawn point (dailypointv10) in dailyResponse.
 */
public class SpinViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<DailyPointResponse> dailyResponse = new MutableLiveData<>();
    public final ApiService apiService = new ApiClient().getClient().create(ApiService.class);
}
