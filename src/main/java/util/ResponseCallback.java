/*
 * Turns the outcome of the claim call into a single UserRewardResponse on the view model. loading
 * is cleared first; then either the body, or a status-false model with the HTTP or throwable
 * message, is posted to claimResponse.
 */
package util;

import com.tordalio.oothuu.model.UserRewardResponse;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rewards.RewardViewModel;

/**
 * Answer of a prize claim (claimUserReward) from GetRewardNowActivity: loading ends and the answer,
 * or a status=false one with the message, goes to claimResponse, where the screen shows the
 * win/lose dialog.
 */
public final class ResponseCallback implements Callback<UserRewardResponse> {
    public final RewardViewModel viewModel;
    public final GetRewardNowActivity activity;

    public ResponseCallback(RewardViewModel viewModel, GetRewardNowActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserRewardResponse> call, Response<UserRewardResponse> response) {
        viewModel.loading.postValue(false);
        // A success code with no body is handled like an error answer, so both branches post a
        // non-null model.
        if (response.isSuccessful() && response.body() != null) {
            viewModel.claimResponse.postValue(response.body());
        } else {
            UserRewardResponse body = new UserRewardResponse();
            body.status = false;
            body.message = response.message();
            viewModel.claimResponse.postValue(body);
        }
    }

    @Override
    public void onFailure(Call<UserRewardResponse> call, Throwable t) {
        // A network or conversion failure ends the same way as an error answer, using the
        // throwable's message, which may be null.
        viewModel.loading.postValue(false);
        UserRewardResponse body = new UserRewardResponse();
        body.status = false;
        body.message = t.getMessage();
        viewModel.claimResponse.postValue(body);
    }
}
