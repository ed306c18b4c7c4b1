/*
 * Acts only when the wheel's spin animation ends, by starting the activity's confettiView
 * animation. The start and repeat callbacks are empty, so a repeating animation plays the confetti
 * only once it finally ends.
 */
package listeners;

import android.view.animation.Animation;

import com.tordalio.oothuu.ui.V2.SpinWheelActivity;

/**
 * When the wheel of the older spin wheel screen stops, the confetti plays; its end opens the
 * prize dialog.
 */
public final class WheelAnimationListener implements Animation.AnimationListener {
    public final SpinWheelActivity activity;

    public WheelAnimationListener(SpinWheelActivity activity) {
        this.activity = activity;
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
