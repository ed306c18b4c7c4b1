/*
 * Snapshots the activity's rewardAlertView into a bitmap and opens the Facebook ShareDialog with
 * it as a single photo.
 */
package listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.tordalio.oothuu.ui.V2.SpinWheelActivity;

import app.tracking.ClickTracker;

/**
 * Shares a picture of the prize dialog of the older spin wheel screen.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final SpinWheelActivity activity;

    public ShareClickListener(SpinWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new ClickTracker(activity.getApplicationContext());
        View alert = activity.rewardAlertView;
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. An 800 by 600 view needs 1,920,000 bytes at four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(alert.getWidth(), alert.getHeight(), Bitmap.Config.ARGB_8888);
        alert.draw(new Canvas(bitmap));
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        new ShareDialog(activity).show(new SharePhotoContent.Builder().addPhoto(photo).build());
    }
}
