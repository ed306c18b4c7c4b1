/*
 * Handles three buttons on ResultActivityWithHistory by kind. Kind 0 shows the interstitial and,
 * if rewardClaimed is set, restarts the sound quiz flow. Kind 1 opens the free-point dialog. Any
 * other value snapshots the root layout into a bitmap and passes it to the Facebook ShareDialog as
 * photo content. The share path needs the root layout already measured, since its width and height
 * size the bitmap.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

import app.tracking.ClickTracker;
import com.facebook.share.model.SharePhotoContent.Builder;

public final class HistoryShareClickListener implements View.OnClickListener {
    public final int kind;
    public final ResultActivityWithHistory history;

    public HistoryShareClickListener(ResultActivityWithHistory resultActivityWithHistory,
                                     int kind) {
        this.kind=kind;
        this.history=resultActivityWithHistory;

    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                // A ClickTracker is built only when soundEnabled is true; the instance is not
                // kept.
                if (history.soundEnabled) {
                    new ClickTracker(
                            history.getApplicationContext());
                }
                // PlayAgain
                history.interstitialAd.showAd();
                // The interstitial is shown first in every case. Finishing and launching the
                // prepare screen happen only when rewardClaimed is true; otherwise the user stays
                // on this screen.
                if (history.rewardClaimed) {
                    history.finish();
                    history.startActivity(
                            new Intent(history, SoundQuizGamePrepareActivity.class));
                }
            }
            case 1 -> {
                //Free Dialog
                ResultActivityWithHistory.showFreeDialog(history);
            }
            default -> {
                //Share
                if (history.soundEnabled) {
                    new ClickTracker(
                            history.getApplicationContext());
                }
                View view = history.rootLayout;
                final int width = view.getWidth();
                final int height = history.rootLayout.getHeight();
                // Bitmap.createBitmap throws IllegalArgumentException when width or height is 0,
                // for example before the layout has been measured.
                final Bitmap mRenderImage = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                Canvas renderCanvas = new Canvas(mRenderImage);
                view.draw(renderCanvas);
                view.layout(0, 0, width, height);
                Drawable background = view.getBackground();
                if (background != null) {
                    background.draw(renderCanvas);
                }
                // drawColor fills the whole bitmap and covers the earlier view and background
                // draws, so the final image is the purpleDeep fill plus the view drawn on top by
                // the next line.
                renderCanvas.drawColor(
                        history.rootLayout.getResources().getColor(R.color.purpleDeep));
                view.draw(renderCanvas);
                com.facebook.share.model.SharePhoto.Builder options=new com.facebook.share.model.SharePhoto.Builder();options.setBitmap(mRenderImage);
                final com.facebook.share.model.SharePhoto mRequest = options.build();
                Builder mList = new Builder();
                mList.addPhoto(mRequest);
                final com.facebook.share.model.SharePhotoContent mAttachment = mList.build();
                new com.facebook.share.widget.ShareDialog(
                        history).show(mAttachment);
            }
        }
    }
}
