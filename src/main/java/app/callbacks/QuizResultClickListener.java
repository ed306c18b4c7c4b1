/*
 * Handles the quiz result screen's buttons. Mode 0 records a click, shows the interstitial ad and
 * closes the screen. Mode 1 opens the free-point dialog. Any other mode records a click, captures
 * the result layout as an image and opens the Facebook share dialog with it.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.QuizResultActivity;

import app.tracking.ClickTracker;
import com.facebook.share.model.SharePhoto.Builder;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public final class QuizResultClickListener implements View.OnClickListener {
    public final int mode;
    public final QuizResultActivity activity;

    public QuizResultClickListener(QuizResultActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 -> {
                new ClickTracker(this.activity.getApplicationContext());
                this.activity.interstitialAd.showAd();
                this.activity.finish();
            }
            case 1 -> {
                QuizResultActivity.showFreePointDialog(this.activity);
            }
            default -> {
                new ClickTracker(this.activity.getApplicationContext());
                // render the result layout into a bitmap and share it
                View rootLayout = this.activity.rootLayout;
                int width = rootLayout.getWidth();
                int height = this.activity.rootLayout.getHeight();
                // createBitmap throws IllegalArgumentException for a zero width or height, so the
                // layout must already be measured and laid out when this runs.
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);

                rootLayout.draw(canvas);
                rootLayout.layout(0, 0, width, height);

                Drawable d = rootLayout.getBackground();
                if (d != null)
                    d.draw(canvas);
                int color = rootLayout.getResources().getColor(R.color.background2);
                // drawColor fills the whole canvas and covers what the earlier draw calls left
                // wherever the colour is opaque; the next draw call puts the layout on top of that
                // fill.
                canvas.drawColor(color);
                rootLayout.draw(canvas);


                Builder options = new Builder();
                options.setBitmap(bitmap);
                SharePhoto request = options.build();
                com.facebook.share.model.SharePhotoContent.Builder attachments = new com.facebook.share.model.SharePhotoContent.Builder();
                attachments.addPhoto(request);
                SharePhotoContent sink = attachments.build();
                // The share dialog is bound to the activity and shows the single photo built from
                // the bitmap.
                ShareDialog shareTask = new ShareDialog(this.activity);
                shareTask.show(sink);
            }
        }
    }
}
