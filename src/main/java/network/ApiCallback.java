/*
 * Puts Firebase Realtime Database, Play services Task, Retrofit and rewarded-ad callbacks on one
 * class, where each override switches on kind and casts target to the screen or view model of that
 * kind. Server results always reach the view model as LiveData. loading is posted false first,
 * then success posts the body, and both an unsuccessful HTTP answer and a transport failure post a
 * model with status false and a message. The rewarded-ad methods drive QuizResultActivityV42's
 * dialog, points view and isAdShown flag.
 */
package network;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.tordalio.oothuu.model.FindImageGameResponseModel;
import com.tordalio.oothuu.model.PointedUserListResponse;
import com.tordalio.oothuu.model.RamdomPickInitModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.model.Responses.InviteClaimResponse;
import com.tordalio.oothuu.model.Responses.SeasonListResponseModel;
import com.tordalio.oothuu.ui.v20.GamesActivity;
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;

import ads.loader.RewardCallbacks;
import app.tasks.InviteViewModel;
import app.tasks.PointViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.FindImageViewModel;
import viewmodel.OldUserViewModel;

/**
 * One callback object for several screens; kind picks the job and the type target is cast to.
 * Database: 4 the games home's live event (live_event/init), 7 the random pick winners, 8 the
 * winner write. Server answers: 11 find-image game, 14 pointed users, 15 invite code claim,
 * 16 season list. Rewarded ad: 6 the quiz result screen's free point.
 */
public final class ApiCallback implements ValueEventListener, OnCompleteListener, Callback, RewardCallbacks {
    /**
     * Chooses the branch in every callback and must match the class of target, since each branch
     * casts without checking.
     */
    public final int kind;
    public final Object target;

    public ApiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Kind 4 is matched explicitly; kind 7, and any other kind that reaches here, fills the
        // RandomPickActivity winner list.
        switch (kind) {
            case 4: {
                GamesActivity activity = (GamesActivity) target;
                // When the node is missing, the banner text and layoutPresent's visibility stay as
                // they were.
                if (snapshot.exists()) {
                    RamdomPickInitModel event = snapshot.getValue(RamdomPickInitModel.class);
                    // Concatenating with "" turns a null desc into the text "null" instead of
                    // passing null to setText.
                    activity.bannerTitleLabel.setText("" + event.desc);
                    activity.greetingLabel.setText("" + event.dateTime);
                    activity.layoutPresent.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                RandomPickActivity activity = (RandomPickActivity) target;
                // Each data change delivers the full set of children, so the list is cleared
                // first; appending would repeat winners. An empty node leaves an empty list.
                activity.winnerList.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    activity.winnerList.add(child.getValue(UserModel.class));
                }
                // One full refresh after the loop rather than a notification per item.
                activity.winnerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // Cancellation is only logged, for every kind; no screen or view model is updated.
        Log.d("ApiCallback", "onCancelled: " + error.getMessage());
    }

    /**
     * Kind 8: the winner record under "alreadywinners" was written.
     */
    @Override
    public final void onComplete(Task task) {
        Log.d("RandomPickClick", "winner saved: " + task.isSuccessful());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Retrofit calls this for every HTTP answer, error codes included, and isSuccessful
        // separates 2xx from the rest. postValue works from any thread and delivers on the main
        // thread.
        switch (kind) {
            case 11: {
                FindImageViewModel viewModel = (FindImageViewModel) target;
                viewModel.loading.postValue(Boolean.FALSE);
                if (response.isSuccessful()) {
                    viewModel.result.postValue((FindImageGameResponseModel) response.body());
                    return;
                }
                // Example: a 500 answer with the message "Internal Server Error" posts a model
                // with false and that text; the "" + turns a null message into "null".
                viewModel.result.postValue(new FindImageGameResponseModel(false, "" + response.message()));
                return;
            }
            case 14: {
                PointViewModel viewModel = (PointViewModel) target;
                viewModel.loading.postValue(Boolean.FALSE);
                if (response.isSuccessful()) {
                    viewModel.status.postValue((PointedUserListResponse) response.body());
                    return;
                }
                PointedUserListResponse failed = new PointedUserListResponse();
                failed.status = false;
                failed.message = "" + response.message();
                viewModel.status.postValue(failed);
                return;
            }
            case 15: {
                InviteViewModel viewModel = (InviteViewModel) target;
                viewModel.loading.postValue(Boolean.FALSE);
                if (response.isSuccessful()) {
                    viewModel.result.postValue((InviteClaimResponse) response.body());
                    return;
                }
                InviteClaimResponse failed = new InviteClaimResponse();
                failed.status = false;
                failed.message = "" + response.message();
                viewModel.result.postValue(failed);
                return;
            }
            // Kind 16, and any kind not listed, is handled as OldUserViewModel's season list.
            default: {
                OldUserViewModel viewModel = (OldUserViewModel) target;
                viewModel.loading.postValue(Boolean.FALSE);
                if (response.isSuccessful()) {
                    viewModel.seasonList.postValue((SeasonListResponseModel) response.body());
                    return;
                }
                SeasonListResponseModel failed = new SeasonListResponseModel();
                failed.status = false;
                failed.message = "" + response.message();
                viewModel.seasonList.postValue(failed);
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // This is the path with no HTTP answer at all, such as a network error, a cancelled call
        // or a body that could not be converted; the throwable's message becomes the status-false
        // message.
        switch (kind) {
            case 11: {
                FindImageViewModel viewModel = (FindImageViewModel) target;
                viewModel.loading.postValue(Boolean.FALSE);
                viewModel.result.postValue(new FindImageGameResponseModel(false, "" + t.getMessage()));
                return;
            }
            case 14: {
                PointViewModel viewModel = (PointViewModel) target;
                viewModel.loading.postValue(Boolean.FALSE);
                PointedUserListResponse failed = new PointedUserListResponse();
                failed.status = false;
                failed.message = "" + t.getMessage();
                viewModel.status.postValue(failed);
                return;
            }
            case 15: {
                InviteViewModel viewModel = (InviteViewModel) target;
                viewModel.loading.postValue(Boolean.FALSE);
                InviteClaimResponse failed = new InviteClaimResponse();
                failed.status = false;
                failed.message = "" + t.getMessage();
                viewModel.result.postValue(failed);
                return;
            }
            default: {
                OldUserViewModel viewModel = (OldUserViewModel) target;
                viewModel.loading.postValue(Boolean.FALSE);
                SeasonListResponseModel failed = new SeasonListResponseModel();
                failed.status = false;
                failed.message = "" + t.getMessage();
                viewModel.seasonList.postValue(failed);
            }
        }
    }

    /**
     * Kind 6 from here on: isAdShown is set when the reward is earned and read when the ad closes.
     */
    @Override
    public final void onAdClosed() {
        ((QuizResultActivityV42) target).dialog.show();
    }

    @Override
    public final void onAdFailed() {
        // When the ad fails, the waiting dialog is closed and the exit dialog is shown in its
        // place.
        QuizResultActivityV42 activity = (QuizResultActivityV42) target;
        activity.dialog.dismiss();
        QuizResultActivityV42.showExitDialog(activity);
    }

    @Override
    public final void onAdReady() {
        QuizResultActivityV42 activity = (QuizResultActivityV42) target;
        // Cleared whenever a new ad is ready, so a reward counts only if onRewardDismissed sets
        // the flag again before onRewardEarned.
        activity.isAdShown = false;
        activity.dialog.dismiss();
    }

    @Override
    public final void onRewardDismissed() {
        QuizResultActivityV42 activity = (QuizResultActivityV42) target;
        // Hides and disables the points view and stops its pulse, so it cannot be tapped again
        // while the ad runs.
        activity.isAdShown = true;
        activity.tvPoints.clearAnimation();
        activity.tvPoints.setEnabled(false);
        activity.tvPoints.setVisibility(View.GONE);
        activity.animPulse.cancel();
    }

    @Override
    public final void onRewardEarned() {
        QuizResultActivityV42 activity = (QuizResultActivityV42) target;
        // Expected order: onAdReady clears the flag, onRewardDismissed sets it, and onRewardEarned
        // then claims the point. If onRewardEarned comes without the flag set, the exit dialog is
        // shown instead.
        if (activity.isAdShown) {
            activity.tvPoints.clearAnimation();
            activity.tvPoints.setEnabled(false);
            activity.tvPoints.setVisibility(View.GONE);
            activity.animPulse.cancel();
            // The claim sends the current user's password and lmu_id; quizRepository handles its
            // result.
            activity.quizRepository.claimFreePoint(activity.getApplicationContext(), activity.user.password, activity.user.lmu_id);
        } else {
            QuizResultActivityV42.showExitDialog(activity);
        }
    }
}
