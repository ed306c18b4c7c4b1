/*
 * Fetches the user's reward data through Retrofit and publishes it to LiveData that the profile
 * screens observe. loadProfile raises the loading flag on the calling thread and then enqueues
 * claimLuckyReward. Both callbacks lower the flag and post exactly one SimpleResponse to
 * topupList, so observers always get either the server body or a failure built here. The extra
 * names on each field line are the same objects, not separate streams.
 */
package app.profile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.Point;
import com.tordalio.oothuu.model.SimpleResponse;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile data for ProfileActivityV41, ProfileActivity and ProfileFragment: the user's vouchers and
 * top-ups from "userluckyreward" (topupList), the loading state, and the points stream (userInfo),
 * which no request fills. The screens read each stream under their own names.
 */
public class ProfileViewModel extends ViewModel {
    /**
     * pointedUser is the same MutableLiveData instance as loading, so a value set through either
     * name shows up under both.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(), pointedUser = loading;
    public final MutableLiveData<SimpleResponse> topupList = new MutableLiveData<>(), profileData = topupList, profile = topupList;
    public final MutableLiveData<Point> userInfo = new MutableLiveData<>(), historyData = userInfo, message = userInfo;
    /**
     * One Retrofit service is built per ViewModel instance and reused by every loadProfile call.
     */
    public final ApiService apiService = new ApiClient().getClient().create(ApiService.class);

    public final void loadProfile(String facebookId, String password) {
        // setValue must run on the main thread, so loadProfile must be called there; the callbacks
        // below use postValue, which accepts any thread.
        loading.setValue(true);
        apiService.claimLuckyReward(facebookId, password).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                // The flag is posted false before the result, so observers see loading end before
                // the response arrives.
                loading.postValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    topupList.postValue(response.body());
                    return;
                }
                // A non-2xx reply or an empty body gets a failure response whose message is the
                // HTTP status message.
                SimpleResponse failed = new SimpleResponse();
                failed.status = false;
                failed.message = response.message();
                topupList.postValue(failed);
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                loading.postValue(false);
                SimpleResponse failed = new SimpleResponse();
                failed.status = false;
                // getMessage() can be null, so a failure posted here may carry a null message.
                failed.message = t.getMessage();
                topupList.postValue(failed);
            }
        });
    }
}
