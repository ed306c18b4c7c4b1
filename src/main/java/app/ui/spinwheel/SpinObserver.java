/*
 * Updates one SpinWheelActivity from three observed sources and from the wheel rotation it starts.
 * The result path writes the point, lowers spinCount, refreshes spinTitle, stores the response on
 * the activity and then starts a rotation with this same object as its listener, so the confetti
 * always comes after the wheel has stopped. While a spin request runs, the loading path disables
 * the play button and shows the progress bar, and it restores both once loading ends.
 */
package app.ui.spinwheel;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.DailyPointResponse;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import app.base.ImageLoaderFactory;

/**
 * Results of the spin wheel screen, by the rules of the V2 screen: kind 0 the free point claim
 * (a toast), kind 1 the spin request's loading state, kind 2 the drawn point (prefs, counter and
 * six turns plus the point's angle; the confetti follows when the wheel stops).
 */
public final class SpinObserver implements Observer<Object>, Animation.AnimationListener {
    public final SpinWheelActivity activity;
    public final int kind;

    public SpinObserver(SpinWheelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        SpinWheelActivity act = this.activity;
        switch (this.kind) {
            case 0:
                Toast.makeText(act, "" + ((StorePointResponseModel) value).message, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Unboxing throws on null, so the loading source must emit true or false.
                if ((Boolean) value) {
                    act.playNowButton.setEnabled(false);
                    act.stopAnimations();
                    act.progressBar.setVisibility(View.VISIBLE);
                } else {
                    act.playNowButton.setEnabled(true);
                    act.playNowButton.startAnimation(act.spinAnimation);
                    act.progressBar.setVisibility(View.GONE);
                }
                return;
            default:
                DailyPointResponse response = (DailyPointResponse) value;
                if (response.status) {
                    // commit() writes synchronously, and its boolean result is not checked.
                    SharedPreferences.Editor editor = act.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE).edit();
                    editor.putInt("point", response.value.point);
                    editor.commit();
                    act.spinCount--;
                    ImageLoaderFactory.setSpinCount(new StringBuilder(), act.spinCount, "", act.spinTitle);
                    act.dailyPointResponse = response;
                    // 2160 degrees is six full turns. Pivot type 1 is RELATIVE_TO_SELF, so 0.5f
                    // centres the pivot. An angle of 45 ends the rotation at 2205 degrees.
                    Animation wheel = new RotateAnimation(0.0f, 2160 + response.point.angle, 1, 0.5f, 1, 0.5f);
                    wheel.setDuration(4000L);
                    // fillAfter keeps the final rotation, so the wheel stays on the drawn point
                    // after the four seconds.
                    wheel.setFillAfter(true);
                    wheel.setInterpolator(new DecelerateInterpolator());
                    wheel.setAnimationListener(this);
                    act.wheelImage.startAnimation(wheel);
                } else {
                    // On failure spinCount and the prefs are left as they were, and an
                    // interstitial load starts.
                    Toast.makeText(act, "" + response.message, Toast.LENGTH_SHORT).show();
                    act.interstitialAd.load();
                }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.confettiView.playAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
