/*
 * Holds LiveData for the prize list and for claims. submitReward sets loadingData and enqueues
 * getReward; on any outcome it clears loadingData and sets rewardLiveData to the body or to a
 * SimpleResponse carrying the error message. loadPlayers sends the same request, so both names
 * feed one stream. loading and claimResponse are written by ResponseCallback.
 */
package rewards;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.SimpleResponse;
import com.tordalio.oothuu.model.UserRewardResponse;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Prize list of the reward screens, one page per request (loadingData while it loads), and the
 * answer of a claim (loading while it runs). playersData is the same object as rewardLiveData.
 */
public class RewardViewModel extends ViewModel {
    /**
     * One Retrofit service per view model, created along with it.
     */
    public final ApiService api = new ApiClient().getClient().create(ApiService.class);
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    public final MutableLiveData<SimpleResponse> rewardLiveData = new MutableLiveData<>();
    /**
     * An alias, not a copy, so an observer of either field sees every prize page.
     */
    public final MutableLiveData<SimpleResponse> playersData = rewardLiveData;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<UserRewardResponse> claimResponse = new MutableLiveData<>();

    /**
     * Asks for the page of prizes that starts at from: every prize, or with hasWinner 1 only the
     * prizes already won.
     */
    public final void submitReward(int hasWinner, int from, String phone, String password) {
        // setValue works only on the main thread, so submitReward must be called from it.
        loadingData.setValue(true);
        api.getReward(phone, hasWinner, password, from).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                // Retrofit on Android runs these callbacks on the main thread, which is what
                // allows setValue here.
                loadingData.setValue(false);
                SimpleResponse body = response.body();
                // For an error code only message is filled in; the other fields keep
                // SimpleResponse's defaults.
                if (!response.isSuccessful()) {
                    body = new SimpleResponse();
                    body.message = response.message();
                }
                rewardLiveData.setValue(body);
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                loadingData.setValue(false);
                SimpleResponse body = new SimpleResponse();
                body.message = t.getMessage();
                rewardLiveData.setValue(body);
            }
        });
    }

    /**
     * Same request and same LiveData as submitReward, so observers cannot tell which of the two
     * was called.
     */
    public final void loadPlayers(int hasWinner, int from, String phone, String password) {
        submitReward(hasWinner, from, phone, password);
    }
}
