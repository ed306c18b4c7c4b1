/*
 * Handles clicks on the quiz result screen, with the action code fixed at construction choosing
 * the behaviour. Action 0 shows the interstitial ad and may restart the quiz preparation screen,
 * action 1 opens the exit dialog, and any other code renders the result layout into a bitmap and
 * shares it through the Facebook share dialog. Apart from the activity and the action code it
 * keeps no state. Flags such as soundOn and isAdFailed are read from the activity at click time.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42;

import app.tracking.ClickTracker;
import com.facebook.share.model.SharePhotoContent.Builder;

/**
 * Click listener for the quiz result screen; the action value selects
 * what a click does. The default action captures the root layout into
 * a bitmap and passes it on.
 */
public final class QuizResultClickListener implements View.OnClickListener {

    public final int action;
    public final QuizResultActivityV42 activity;

    public QuizResultClickListener(QuizResultActivityV42 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 or 1, for example 2, falls through to the screenshot-and-share
        // branch.
        switch (action) {
            case 0:
                if (activity.soundOn) {
                    new ClickTracker(activity.getApplicationContext());
                }
                activity.interstitialAd.showAd();
                // isAdFailed is read right after showAd() returns. The activity is finished and
                // QuizPrepareActivity started only when the flag is already set at that moment;
                // otherwise the click leaves the result screen in place.
                if (activity.isAdFailed) {
                    activity.finish();
                    activity.startActivity(new Intent(activity, QuizPrepareActivity.class));
                }
                break;

            case 1:
                QuizResultActivityV42.showExitDialog(activity);
                break;

            default:
                if (activity.soundOn) {
                    new ClickTracker(activity.getApplicationContext());
                }
                View layoutRoot = activity.layoutRoot;
                // The bitmap takes the root's current size, so the layout must already have been
                // measured. A width or height of 0 makes Bitmap.createBitmap throw
                // IllegalArgumentException.
                int width = layoutRoot.getWidth();
                int height = activity.layoutRoot.getHeight();
                Bitmap bitmapOf = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                // The canvas draws straight into the bitmap, so each later draw call is layered
                // onto the same pixels in the order written.
                Canvas canvas = new Canvas(bitmapOf);
                activity.layoutRoot.draw(canvas);
                activity.layoutRoot.layout(0, 0, width, height);
                Drawable background = activity.layoutRoot.getBackground();
                if (background != null) {
                    background.draw(canvas);
                }
                // Filling with the resource colour covers everything drawn before it. The final
                // draw then puts the layout back on top of that fill, so the saved image shows the
                // layout over a solid colour.
                canvas.drawColor(activity.layoutRoot.getResources()
                        .getColor(2131034167));
                activity.layoutRoot.draw(canvas);

                // The bitmap is wrapped in a SharePhoto, added to a SharePhotoContent, and shown
                // in a ShareDialog hosted by the result activity.
                com.facebook.share.model.SharePhoto.Builder builder = new com.facebook.share.model.SharePhoto.Builder();
                builder.setBitmap(bitmapOf);
                com.facebook.share.model.SharePhoto req = builder.build();
                Builder sources = new Builder();
                sources.addPhoto(req);
                com.facebook.share.model.SharePhotoContent sink = sources.build();
                com.facebook.share.widget.ShareDialog shareTask = new com.facebook.share.widget.ShareDialog(activity);
                shareTask.show(sink);
                break;
        }
    }
}
