/*
 * Reacts to the random-pick init node read from Firebase. When the node exists, it stores the
 * decoded RamdomPickInitModel on the activity and fills the title, subtitle and progress views. It
 * then requests the selected quiz entry unless quiz is "no", and shows or hides the prize and
 * winner panels for the recorded user. The same object serves as a task completion listener that
 * dismisses the activity's loading dialog, and it shows database errors as toasts.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseError;
import com.tordalio.oothuu.model.RamdomPickInitModel;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;

import app.quiz.listeners.DelayedRunnable;
import libraryversion.DispatchHolder;

/**
 * Applies the random-pick init data to the activity and dismisses the
 * loading dialog when a task completes.
 */
public final class RandomPickInitCallback implements com.google.firebase.database.ValueEventListener, OnCompleteListener {

    public final RandomPickActivity activity;

    public RandomPickInitCallback(RandomPickActivity activity) {
        this.activity = activity;
    }

    /**
     * When the init node does not exist, only the "Init not found" toast shows and no activity field
     * changes.
     */
    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot result) {
        if (result.exists()) {
            // Every later step reads act.initModel, so it must be assigned first. getValue maps
            // the snapshot's children onto the model's fields.
            activity.initModel = result.getValue(RamdomPickInitModel.class);
            RandomPickActivity act = activity;
            app.base.ImageLoaderFactory.setText(new StringBuilder(), act.initModel.desc, "", act.tvTitle);
            app.base.ImageLoaderFactory.setText(new StringBuilder(), act.initModel.dateTime, "", act.tvSubtitle);
            // progress is kept as the activity's pageSize and shown in tvResultTitle. The winner
            // panel below is considered only when it is 0.
            act.pageSize = act.initModel.progress;
            app.base.ImageLoaderFactory.setIntText(new StringBuilder(), act.pageSize, "", act.tvResultTitle);

            // The literal "no" means no quiz is selected; any other value is used as a child key
            // under quiz. A null quiz makes this equals call throw NullPointerException.
            if (!act.initModel.quiz.equals("no")) {
                // Fetches the selected quiz entry and listens for the resulting task.
                com.google.firebase.database.DatabaseReference quizRef = act.database.child("quiz").child(act.initModel.quiz);
                quizRef.get().addOnCompleteListener(new DispatchHolder(this, 5));
            }

            // A non-null user means a winner is recorded. The prize panel is shown, restarted with
            // the bounce animation, and given that user's name and a circular avatar loaded with
            // Picasso.
            if (act.initModel.user != null) {
                act.layoutPrize.setVisibility(View.VISIBLE);
                act.layoutPrize.clearAnimation();
                act.layoutPrize.startAnimation(act.animBounce);
                act.tvMessage.setText("" + act.initModel.user.lmu_name);
                com.squareup.picasso.RequestCreator request = app.base.ImageLoaderFactory.loadImage(com.squareup.picasso.Picasso.get(), act.initModel.user.url, 2131165472, 2131165472);
                request.noFade();
                app.base.ImageLoaderFactory.applyCircle(request);
                request.into(act.ivDismiss, null);

                // The win screen appears only when progress is 0, the recorded winner's lmu_id
                // equals the current user's, and that winner is not yet ready. A ready winner gets
                // only a "Winner" toast, and every other case hides layoutWinner.
                if (act.pageSize == 0) {
                    if (act.initModel.user.lmu_id == act.user.lmu_id) {
                        if (!act.initModel.user.ready) {
                            // Swaps the card and shuffle views for the status text, enables
                            // btnAccept, and animates the winner elements in before starting a
                            // DelayedRunnable.
                            act.ivCard.setVisibility(View.GONE);
                            act.tvStatus.setVisibility(View.VISIBLE);
                            act.ivShuffle.setVisibility(View.GONE);
                            act.btnAccept.setEnabled(true);
                            act.ivBottom.startAnimation(act.animFade);
                            act.tvYouWin.startAnimation(act.animSlide);
                            act.btnAccept.startAnimation(act.animIn);
                            act.layoutWinner.setVisibility(View.VISIBLE);
                            act.tvContact.setVisibility(View.INVISIBLE);
                            new DelayedRunnable(this).start();
                        } else {
                            Toast.makeText(act, "Winner", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        act.layoutWinner.setVisibility(View.GONE);
                    }
                } else {
                    act.layoutWinner.setVisibility(View.GONE);
                }
            } else {
                // Without a recorded user the prize panel is hidden and its animation cleared,
                // while layoutWinner keeps whatever visibility it already had.
                act.layoutPrize.setVisibility(View.GONE);
                act.layoutPrize.clearAnimation();
            }
        } else {
            Toast.makeText(activity, "Init not found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Task task) {
        // Dismisses on any completed task, successful or failed.
        activity.loadingDialog.dismiss();
    }
}
