/*
 * requestSeasons raises loading and enqueues the leaderboard call, whose answer goes through
 * TaggedHolder; the season list and rating answers arrive in the other holders, and the service
 * object is built once per view model.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.Responses.OldUserBySeasonResponseModel;
import com.tordalio.oothuu.model.Responses.SeasonListResponseModel;

import api.ApiClient;
import api.ApiService;
import app.util.holder.TaggedHolder;

/**
 * Seasons and their leaderboards for OldUserActivity: the season list ("seasonlist"), a season's
 * leaderboard page ("olduserlistbyseason", in oldUserResponse) and the answer to a rating
 * ("userreview", in result).
 */
public class OldUserViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * seasonItems is not a second holder: it names the same LiveData object as seasonList, so a
     * value set through one is seen by observers of the other.
     */
    public final MutableLiveData<SeasonListResponseModel> seasonList = new MutableLiveData<>(), seasonItems = seasonList;
    public final MutableLiveData<OldUserBySeasonResponseModel> oldUserResponse = new MutableLiveData<>();
    /**
     * Likewise resultMessage and result are one object under two names.
     */
    public final MutableLiveData<SeasonListResponseModel> result = new MutableLiveData<>(), resultMessage = result;
    public final ApiService apiService = new ApiClient().getClient().create(ApiService.class);

    /**
     * Asks for the leaderboard page of seasonId that starts at offset limit; TaggedHolder kind 13
     * publishes it.
     */
    public final void requestSeasons(int limit, int seasonId, String language, String itemcount, int lmuId) {
        // Raised before the request is queued, so loading is already true when any answer can
        // arrive.
        loading.setValue(true);
        apiService.getOldUserListBySeason(limit, seasonId, language, itemcount, lmuId).enqueue(new TaggedHolder(this, 13));
    }
}
