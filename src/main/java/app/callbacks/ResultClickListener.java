/*
 * Handles three buttons on ResultActivity by kind: 0 replays, 1 opens the free-point dialog, and
 * any other value shares a snapshot of the root layout through the Facebook ShareDialog. Replay
 * and share both construct a ClickTracker on every click, with no sound check.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.ResultActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import app.tracking.ClickTracker;
import com.facebook.share.model.SharePhotoContent.Builder;

public final class ResultClickListener implements View.OnClickListener {
    public final ResultActivity activity;
    public final int kind;

    public ResultClickListener(ResultActivity activity, int kind){
        this.kind=kind;
        this.activity=activity;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                //Playing Again
                new ClickTracker(activity.getApplicationContext());
                // The interstitial always shows. Finishing and opening
                // SoundQuizGamePrepareActivity depend on isVibrating being true, so with it false
                // the click only shows the ad.
                activity.interstitialAd.showAd();
                if (activity.isVibrating) {
                    activity.finish();
                    activity.startActivity(new Intent(activity, SoundQuizGamePrepareActivity.class));
                }
            }
            case 1 -> //freeDialog
                    ResultActivity.showFreePointDialog(activity);
            default -> {
                //Share
                new ClickTracker(activity.getApplicationContext());
                View view = activity.rootLayout;
                final int width = view.getWidth();
                final int height = activity.rootLayout.getHeight();
                // A zero width or height, as before the first layout pass, makes createBitmap
                // throw IllegalArgumentException.
                final Bitmap mRenderImage = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                Canvas renderCanvas = new Canvas(mRenderImage);
                view.draw(renderCanvas);
                view.layout(0, 0, width, height);
                Drawable background = view.getBackground();
                if (background != null) {
                    background.draw(renderCanvas);
                }
                // The purpleDeep fill paints over everything already drawn, leaving only the fill
                // and the view drawn after it in the shared image.
                renderCanvas.drawColor(
                        activity.rootLayout.getResources().getColor(R.color.purpleDeep));
                view.draw(renderCanvas);
                // The bitmap becomes a single SharePhoto inside a SharePhotoContent, which the
                // ShareDialog shows over this activity.
                com.facebook.share.model.SharePhoto.Builder options=new com.facebook.share.model.SharePhoto.Builder();options.setBitmap(mRenderImage);
                final com.facebook.share.model.SharePhoto mRequest = options.build();
                Builder mList = new Builder();
                mList.addPhoto(mRequest);
                final com.facebook.share.model.SharePhotoContent mAttachment = mList.build();
                new com.facebook.share.widget.ShareDialog(activity).show(mAttachment);
            }
        }
    }
}
