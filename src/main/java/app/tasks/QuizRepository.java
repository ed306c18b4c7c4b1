/*
 * Holds the game LiveData and one ApiService. claimFreePoint sends the rewarded-ad point, saves
 * the returned total to shared preferences and publishes the model. QuizCallback writes to the
 * same fields, so a store started through it and one started here both lower isLoading and post to
 * storePointResponse, and observers cannot tell which one answered. The many names refer to just
 * four LiveData objects, so observing or setting any of them has the same effect.
 */
package app.tasks;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.PlayGameResponseModel;
import com.tordalio.oothuu.model.StorePointResponseModel;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Server calls of the games and their result screens. A game loads into playGameResponse while
 * loading is true; points are stored into storePointResponse while isLoading is true. The other
 * fields are the same objects under the names the older screens read.
 */
public class QuizRepository extends ViewModel {
    public final ApiService api = new ApiClient().getClient().create(ApiService.class);
    public final ApiService apiService = api;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> gameStatus = loading;
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> submitLoading = isLoading;
    public final MutableLiveData<PlayGameResponseModel> playGameResponse = new MutableLiveData<>();
    public final MutableLiveData<PlayGameResponseModel> userPoints = playGameResponse;
    public final MutableLiveData<PlayGameResponseModel> message = playGameResponse;
    public final MutableLiveData<StorePointResponseModel> storePointResponse = new MutableLiveData<>();
    public final MutableLiveData<StorePointResponseModel> result = storePointResponse;
    public final MutableLiveData<StorePointResponseModel> playStatus = storePointResponse;
    public final MutableLiveData<StorePointResponseModel> questionList = storePointResponse;
    public final MutableLiveData<StorePointResponseModel> resultData = storePointResponse;
    public final MutableLiveData<StorePointResponseModel> loadState = storePointResponse;
    public final MutableLiveData<StorePointResponseModel> spinResult = storePointResponse;
    public final MutableLiveData<StorePointResponseModel> liveResult = storePointResponse;
    public final MutableLiveData<StorePointResponseModel> data = storePointResponse;
    public final MutableLiveData<StorePointResponseModel> questionData = storePointResponse;
    /**
     * These two mix up the groups: scoreData is isLoading and messageData is loading, not the
     * store or game results.
     */
    public final MutableLiveData<Boolean> scoreData = isLoading;
    public final MutableLiveData<Boolean> messageData = loading;
    public final MutableLiveData<PlayGameResponseModel> statusData = playGameResponse;

    /**
     * The free point a rewarded ad earns ("StoreFreePoint"); the new total goes into the prefs.
     */
    public final void claimFreePoint(Context context, String password, int lmuId) {
        // setValue needs the main thread, so callers must invoke this method from it; the callback
        // lowers the flag later with postValue.
        isLoading.setValue(Boolean.TRUE);
        api.storeFreePoint(lmuId, password).enqueue(new Callback<StorePointResponseModel>() {
            @Override
            public void onResponse(Call<StorePointResponseModel> call, Response<StorePointResponseModel> response) {
                isLoading.postValue(Boolean.FALSE);
                StorePointResponseModel model = new StorePointResponseModel();
                if (response.isSuccessful()) {
                    // On success the body replaces the empty model, and its status and value
                    // decide whether the preferences are touched.
                    model = response.body();
                    if (model.status && model.value != null) {
                        // commit writes synchronously and its result is ignored; the total is
                        // saved only when status is true and value is present, so a false status
                        // leaves the stored point unchanged.
                        context.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE).edit().putInt("point", model.value.point).commit();
                    }
                } else {
                    // HTTP errors post the fresh model with only message set.
                    model.message = response.message();
                }
                storePointResponse.postValue(model);
            }

            @Override
            public void onFailure(Call<StorePointResponseModel> call, Throwable t) {
                isLoading.postValue(Boolean.FALSE);
                StorePointResponseModel model = new StorePointResponseModel();
                // Network failures also post a fresh model whose message is the exception text,
                // which may be null; the preferences are not touched.
                model.message = t.getMessage();
                storePointResponse.postValue(model);
            }
        });
    }

    /**
     * Both wrappers pass the same arguments to claimFreePoint, so all three names behave the same.
     */
    public final void claimPoints(Context context, String password, int lmuId) {
        claimFreePoint(context, password, lmuId);
    }

    public final void storePoint(Context context, String password, int lmuId) {
        claimFreePoint(context, password, lmuId);
    }
}
