/*
 * Requests one page of a season's old-user list and publishes whatever comes back in resultData,
 * so the observer always receives a model: the server's body, or a fresh one carrying only a
 * message. Retrofit runs these Android callbacks on the main thread, which setValue requires.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.Responses.OldUserBySeasonResponseModel;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The season's old users for AdActivityV31 (olduserlistbyseason), published in resultData; a
 * failed call publishes a status=false answer.
 */
public class AdViewModel extends ViewModel {
    public final MutableLiveData<OldUserBySeasonResponseModel> resultData = new MutableLiveData<>();

    /**
     * Builds a new ApiClient and service on every call; each call enqueues one request and ends in
     * exactly one setValue, from either onResponse or onFailure.
     */
    public final void loadSeasonData(int limit, int seasonId, String language, String itemCount, int lmuId) {
        ApiService api = new ApiClient().getClient().create(ApiService.class);
        api.getOldUserListBySeason(limit, seasonId, language, itemCount, lmuId).enqueue(new Callback<OldUserBySeasonResponseModel>() {
            @Override
            public void onResponse(Call<OldUserBySeasonResponseModel> call, Response<OldUserBySeasonResponseModel> response) {
                OldUserBySeasonResponseModel body = response.body();
                // Retrofit gives no body for an unsuccessful HTTP status, so this branch covers
                // error codes as well as empty answers and reports the status line's text.
                if (body == null) {
                    body = new OldUserBySeasonResponseModel();
                    body.message = response.message();
                }
                resultData.setValue(body);
            }

            @Override
            public void onFailure(Call<OldUserBySeasonResponseModel> call, Throwable t) {
                OldUserBySeasonResponseModel body = new OldUserBySeasonResponseModel();
                body.message = t.getMessage();
                resultData.setValue(body);
            }
        });
    }
}
