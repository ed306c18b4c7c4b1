/*
 * Publishes point results for the games, leaderboard and spin screens through shared LiveData
 * fields and a single ApiService. Only the free-point store call is started here, and its answer
 * goes to PointsCallback together with this view model. The extra names are plain field
 * references, so setting loading also changes pointsLiveData, and a value posted to status is seen
 * under errorLiveData and pointList.
 */
package app.tasks;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.AvailableDailyPointResponse;
import com.tordalio.oothuu.model.DailyPointResponse;
import com.tordalio.oothuu.model.PointedUserListResponse;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.model.TopUserPointResponse;

import api.ApiClient;
import api.ApiService;
import viewmodels.PointsCallback;

/**
 * Points of the games, leaderboard and spin screens. The screens send their requests through the
 * service and the answers are published here; the screens read the same data under several names,
 * so each extra name is the same object as the first one.
 */
public class PointViewModel extends ViewModel {
    public final ApiService apiService = new ApiClient().getClient().create(ApiService.class);
    /**
     * One service instance under three names; no extra client is built.
     */
    public final ApiService api = apiService, repository = apiService;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pointsLiveData = loading;
    public final MutableLiveData<AvailableDailyPointResponse> userLiveData = new MutableLiveData<>();
    public final MutableLiveData<PointedUserListResponse> status = new MutableLiveData<>();
    public final MutableLiveData<PointedUserListResponse> errorLiveData = status, pointList = status;
    public final MutableLiveData<TopUserPointResponse> userPoints = new MutableLiveData<>();
    public final MutableLiveData<StorePointResponseModel> storeResponse = new MutableLiveData<>();
    public final MutableLiveData<StorePointResponseModel> pointResult = storeResponse;
    public final MutableLiveData<DailyPointResponse> dailyResult = new MutableLiveData<>();

    /**
     * Stores the free point earned with a rewarded ad; the answer carries the user's new total.
     */
    public final void login(int lmuId, Context context, String password) {
        // setValue must run on the main thread, so login must be called from it; this method only
        // raises loading and never lowers it.
        loading.setValue(true);
        // The argument order differs from the method's: lmuId goes first, then password, and
        // context goes to the callback, not to the request.
        apiService.storeFreePoint(lmuId, password).enqueue(new PointsCallback(this, 1, context));
    }
}
