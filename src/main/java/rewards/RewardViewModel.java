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
 * Prize list of the reward screens, one page per request, and the answer of a claim. The screens
 * read the same data under several names, so each extra name is the same object as the first one.
 */
public class RewardViewModel extends ViewModel {
    public final ApiService api = new ApiClient().getClient().create(ApiService.class);
    public final MutableLiveData<Boolean> itemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingData = itemsLiveData;
    public final MutableLiveData<SimpleResponse> rewardLiveData = new MutableLiveData<>();
    public final MutableLiveData<SimpleResponse> playersData = rewardLiveData;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> messageLiveData = loading;
    public final MutableLiveData<UserRewardResponse> errorLiveData = new MutableLiveData<>();

    /**
     * Asks for the page of prizes that starts at from: every prize, or with hasWinner 1 only the
     * prizes already won.
     */
    public final void submitReward(int hasWinner, int from, String phone, String password) {
        itemsLiveData.setValue(true);
        api.getReward(phone, hasWinner, password, from).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                itemsLiveData.setValue(false);
                SimpleResponse body = response.body();
                if (!response.isSuccessful()) {
                    body = new SimpleResponse();
                    body.message = response.message();
                }
                rewardLiveData.setValue(body);
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                itemsLiveData.setValue(false);
                SimpleResponse body = new SimpleResponse();
                body.message = t.getMessage();
                rewardLiveData.setValue(body);
            }
        });
    }

    public final void loadPlayers(int hasWinner, int from, String phone, String password) {
        submitReward(hasWinner, from, phone, password);
    }
}
