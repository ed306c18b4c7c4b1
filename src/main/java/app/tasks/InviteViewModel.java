/*
 * Holds the invite screens' live data and one Retrofit ApiService built per view model; it starts
 * no calls itself, so the screens post their answers into these fields.
 */
package app.tasks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.Responses.GenerateReferrralResponse;

import api.ApiClient;
import api.ApiService;

/**
 * Invite data. The screens enqueue the calls themselves: the referral code and counts
 * ("generateReferralCode") arrive in referralResponse; result carries the invite-code claim
 * (InviteClaimResponse) on the profile and the invite history (ShowInviteHistoryResponse) on the
 * history screen.
 */
public class InviteViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<GenerateReferrralResponse> referralResponse = new MutableLiveData<>();
    /**
     * These are raw types and inviteHistory is the same object as result, so a value posted under
     * either name reaches the observers of both.
     */
    public final MutableLiveData result = new MutableLiveData(), inviteHistory = result;
    public final ApiService apiService = new ApiClient().getClient().create(ApiService.class);
}
