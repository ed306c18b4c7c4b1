package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.tordalio.oothuu.model.RamdomPickInitModel;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;

/**
 * Applies the random-pick init data to the activity and dismisses the
 * loading dialog when a task completes.
 */
public final class RandomPickInitCallback implements v5.m_2, OnCompleteListener {

    public final RandomPickActivity activity;

    public RandomPickInitCallback(RandomPickActivity activity) {
        this.activity = activity;
    }

    /**
     * When result.b() is false, only the "Init not found" toast shows and no activity field
     * changes.
     */
    @Override
    public void n(v5.a_2 result) {
        if (result.b()) {
            // initModel is replaced before any view reads it. Everything below reads through
            // act.initModel.
            activity.initModel = (RamdomPickInitModel) E5.b_2.b(result.a.a.getValue(), RamdomPickInitModel.class);
            RandomPickActivity act = activity;
            h.D_2.s(new StringBuilder(), act.initModel.desc, "", act.tvTitle);
            h.D_2.s(new StringBuilder(), act.initModel.dateTime, "", act.tvSubtitle);
            // pageSize comes from progress, and the winner panel can appear only when it is 0.
            act.pageSize = act.initModel.progress;
            h.D_2.r(new StringBuilder(), act.pageSize, "", act.tvResultTitle);

            // The literal "no" means no quiz is linked. equals throws NullPointerException if quiz
            // is null.
            if (!act.initModel.quiz.equals("no")) {
                // Fetches the selected quiz entry and listens for the resulting task.
                v5.d_2 quizRef = act.database.b("quiz").b(act.initModel.quiz);
                A5.v_2 repo = quizRef.a;
                TaskCompletionSource source = new TaskCompletionSource<>();
                repo.k(new A5.u_2(repo, quizRef, source, repo, 0));
                source.getTask().addOnCompleteListener(new t6.c_2(this, 5));
            }

            // A null user hides the prize layout and stops its animation.
            if (act.initModel.user != null) {
                act.layoutPrize.setVisibility(View.VISIBLE);
                act.layoutPrize.clearAnimation();
                act.layoutPrize.startAnimation(act.animBounce);
                act.tvMessage.setText("" + act.initModel.user.lmu_name);
                T7.G_2 request = h.D_2.e(T7.A_2.d(), act.initModel.user.url, 2131165472, 2131165472);
                request.c = true;
                h.D_2.o(request);
                request.c(act.userImage, null);

                // The winner panel opens only when pageSize is 0, the shown user is the current
                // user, and that user is not yet ready. A ready winner gets only a "Winner" toast.
                if (act.pageSize == 0) {
                    if (act.initModel.user.lmu_id == act.user.lmu_id) {
                        if (!act.initModel.user.ready) {
                            act.ivCard.setVisibility(View.GONE);
                            act.tvStatus.setVisibility(View.VISIBLE);
                            act.ivShuffle.setVisibility(View.GONE);
                            act.btnAccept.setEnabled(true);
                            act.ivHighlight.startAnimation(act.animFade);
                            act.tvYouWin.startAnimation(act.animSlide);
                            act.btnAccept.startAnimation(act.animIn);
                            act.layoutWinner.setVisibility(View.VISIBLE);
                            act.tvContact.setVisibility(View.INVISIBLE);
                            new A7.g_2(this).start();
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
                act.layoutPrize.setVisibility(View.GONE);
                act.layoutPrize.clearAnimation();
            }
        } else {
            Toast.makeText(activity, "Init not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any completion, successful or failed, dismisses the loading dialog.
     */
    @Override
    public void onComplete(Task task) {
        activity.loadingDialog.dismiss();
    }
}
