/*
 * Holds only state for the find-the-pair screens: three LiveData holders and one ApiService,
 * created once per instance, through which that screen's requests are made.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.FindImageGameResponseModel;
import com.tordalio.oothuu.model.StorePointResponseModel;

import api.ApiClient;
import api.ApiService;

/**
 * Find-the-pair game: loading, the game's levels and pictures (playFindImageGame) in result, and
 * the stored score (StoreFindImageGame) in levels.
 */
public class FindImageViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<FindImageGameResponseModel> result = new MutableLiveData<>();
    public final MutableLiveData<StorePointResponseModel> levels = new MutableLiveData<>();
    /**
     * Built when the view model is constructed and reused for every request while it lives.
     */
    public final ApiService apiService = new ApiClient().getClient().create(ApiService.class);
}
