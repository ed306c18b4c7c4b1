/*
 * Reacts to the start and end of an animation for one of several activities, choosing the behavior
 * from an integer kind fixed at construction. When the animation ends, most kinds hide the
 * matching activity's animation view. Kind 3 instead counts another completed spin, builds and
 * shows a reward dialog and attaches its click handlers. When the animation starts, only kind 3
 * acts, by playing a spin sound. Cancel and repeat are ignored.
 */
package app.quiz.listeners;

import compat.DialogBuilder;

import app.image.CircleTransform;
import app.spin.SpinWheelClickListener;
import app.ui.listeners.MediaCompletionListener;
import app.ui.listeners.MultiActionClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.V2.FindImageGameActivity;
import com.tordalio.oothuu.ui.v17.QuizActivity;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AppCompatActivity;

public final class QuizAnimatorListener implements android.animation.Animator.AnimatorListener {
    /**
     * Picks the branch in both callbacks; it must match the real class of target, since each
     * branch casts target and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity target;

    public QuizAnimatorListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind except 3 only sets one view to GONE, so the finished animation stops taking space
     * in the layout; any unlisted kind is treated as a FindImageGameActivity.
     */
    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        switch (kind) {
            case 0:
                ((QuizActivity) target).lottieView.setVisibility(View.GONE);
                break;
            case 1:
                ((QuizPrepareActivity) target).lottieView.setVisibility(View.GONE);
                break;
            case 2:
                ((SoundQuizGamePrepareActivity) target).animationView.setVisibility(View.GONE);
                break;
            case 3: {
                SpinWheelActivity activity = (SpinWheelActivity) target;
                // ads count
                SharedPreferences sharedPreferences = activity.getSharedPreferences("luckysharedataadscount", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Reads the stored count, using 0 when the key is absent, and stores one more, so
                // a stored 4 becomes 5; commit writes synchronously before the dialog is built.
                editor.putInt("adscount", sharedPreferences.getInt("adscount", 0) + 1);
                editor.commit();
                // Inflated with a null parent, so the root gets no parent layout params; the view
                // is kept in the activity's overlayView field, replacing any earlier one.
                activity.overlayView = LayoutInflater.from(target).inflate(R.layout.activity_claim_reward_dialog, null);

                TextView shareToFacebookTV = (TextView) activity.overlayView.findViewById(R.id.shareToFacebookTV);
                TextView txtPointsShareFBTV = (TextView) activity.overlayView.findViewById(R.id.txtPointsShareFBTV);
                ImageView profilePicIV = (ImageView) activity.overlayView.findViewById(R.id.profilePicIV);
                TextView accountNameTV = (TextView) activity.overlayView.findViewById(R.id.accountNameTV);
                ImageView shareImageBtn = (ImageView) activity.overlayView.findViewById(R.id.shareImageBtn);
                activity.pointsText = (TextView) activity.overlayView.findViewById(R.id.pointsText);
                TextView txtCongratulationTV = (TextView) activity.overlayView.findViewById(R.id.congratulation_txt);

                txtCongratulationTV.setText(activity.strings.congratulation);
                shareToFacebookTV.setText(activity.strings.sharetofacebook);
                activity.pointsText.setText(activity.strings.freepointstr + "");
                // Appending an empty string converts the value to a String, so a null name would
                // appear as the text null.
                accountNameTV.setText(activity.user.lmu_name + "");
                // The point title is shown inside quote marks with a space on each side, so a
                // title Bonus appears as " Bonus ".
                txtPointsShareFBTV.setText("\" " + activity.dailyPointResponse.point.title + " \"");
                DialogBuilder dlgPointWon = new DialogBuilder(activity);
                dlgPointWon.params.view = activity.overlayView;
                Dialog dialog = dlgPointWon.create();
                // Back presses and outside touches cannot close the dialog, and the transparent
                // window background leaves only the inflated layout visible.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                activity.pointsText.startAnimation(activity.spinAnimation);
                // Loads from lmu_phone with ic_defperson passed for both drawable arguments; fit
                // waits until the ImageView is measured, centerCrop fills it and trims the excess,
                // and CircleTransform is applied before the image is set, with no callback.
                RequestCreator request = ImageLoaderFactory.loadImage(Picasso.get(), activity.user.lmu_phone, R.drawable.ic_defperson, R.drawable.ic_defperson);
                request.fit();
                request.centerCrop();
                request.transform(new CircleTransform());
                request.into(profilePicIV, null);
                // The share button's listener gets the dialog itself, while the points text and
                // the Facebook label get SpinWheelClickListener codes 1 and 0.
                shareImageBtn.setOnClickListener(new MultiActionClickListener(2, activity, dialog));
                activity.pointsText.setOnClickListener(new SpinWheelClickListener(activity, 1));
                shareToFacebookTV.setOnClickListener(new SpinWheelClickListener(activity, 0));
                break;
            }
            case 4:
                ((com.tordalio.oothuu.ui.QuizActivity) target).celebrationAnimation.setVisibility(View.GONE);
                break;
            default:
                ((FindImageGameActivity) target).lottieView.setVisibility(View.GONE);
                break;
        }
    }

    private void onStepA(final Animator animation) {

    }

    private void onStepB(final Animator animation) {

    }

    private void onStepC(final Animator animation) {

    }

    private void onStepD(final Animator animation) {

    }

    private void onStepE(final Animator animation) {

    }

    private void onStepF(final Animator animation) {

    }

    private void onStepG(final Animator animation) {

    }

    private void onStepH(final Animator animation) {

    }

    private void onStepI(final Animator animation) {

    }

    private void onStepJ(final Animator animation) {

    }

    private void onStepK(final Animator animation) {

    }

    private void onStepL(final Animator animation) {

    }

    private void onStepM(final Animator animation) {

    }

    private void onStepN(final Animator animation) {

    }

    private void onStepO(final Animator animation) {

    }

    private void onStepP(final Animator animation) {

    }

    private void onStepQ(final Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                // play sound
                Context context = ((SpinWheelActivity) target).getApplicationContext();
                try {
                    MediaPlayer mp = MediaPlayer.create(context, R.raw.spin);
                    mp.start();
                    mp.setOnCompletionListener(new MediaCompletionListener(3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Android calls onAnimationEnd after a cancel, so a cancelled animation still reaches the end
     * handling above.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
