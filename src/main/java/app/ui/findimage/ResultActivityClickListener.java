/*
 * Handles clicks on the result screen, with the mode chosen at construction. Mode 0 calls the
 * activity's static showRewardDialog. Mode 1 either finishes the screen or starts the result
 * dialog and task, depending on whether an ad loaded. Mode 2 draws rootLayout into a bitmap and
 * opens a ShareDialog with it. Every other mode dismisses resultDialog and finishes.
 */
package app.ui.findimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import com.facebook.share.widget.ShareDialog;

import app.tracking.ClickTracker;

public final class ResultActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final FindImageGameResultActivity activity;

    public ResultActivityClickListener(FindImageGameResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FindImageGameResultActivity.showRewardDialog(this.activity);
                return;
            case 1:
                FindImageGameResultActivity activity = this.activity;
                // Without a loaded ad the screen finishes at once. Otherwise resultDialog is shown
                // and resultTask started instead.
                if (activity.adLoaded) {
                    activity.resultDialog.show();
                    activity.resultTask.start();
                    return;
                } else {
                    activity.finish();
                    return;
                }
            case 2:
                // Capture the result layout as a bitmap and share it.
                FindImageGameResultActivity activity2 = this.activity;
                // The ClickTracker is built only for what its constructor does, and the instance
                // is not kept.
                new ClickTracker(activity2.getApplicationContext());
                View view2 = activity2.rootLayout;
                int width = view2.getWidth();
                int height = activity2.rootLayout.getHeight();
                // The bitmap takes the view's current size at 4 bytes per pixel. For example,
                // 1080x1920 is about 8.3 MB. A view not yet laid out, with width or height 0,
                // makes createBitmap throw.
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                view2.draw(canvas);
                view2.layout(0, 0, width, height);
                Drawable background = view2.getBackground();
                if (background != null) {
                    background.draw(canvas);
                }
                // The colour fills the whole canvas and the view is then drawn again, so the
                // shared image is the view painted over that colour.
                canvas.drawColor(view2.getResources().getColor(2131034177));
                view2.draw(canvas);
                SharePhoto.Builder bitmapOptions = new SharePhoto.Builder();
                bitmapOptions.setBitmap(createBitmap);
                SharePhoto bitmapRequest = bitmapOptions.build();
                SharePhotoContent.Builder bitmapList = new SharePhotoContent.Builder();
                bitmapList.addPhoto(bitmapRequest);
                SharePhotoContent forceLayout = bitmapList.build();
                // The bitmap is wrapped as options, then a request, then a list, before
                // ShareDialog shares it.
                new ShareDialog(activity2).show(forceLayout);
                return;
            default:
                FindImageGameResultActivity activity3 = this.activity;
                // The dialog is dismissed before finish() so it is not left attached to a window
                // that is closing.
                activity3.resultDialog.dismiss();
                activity3.finish();
                return;
        }
    }
}
