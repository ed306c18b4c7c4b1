/*
 * A click on the spin wheel's prize dialog either opens the free spin dialog or shares a picture
 * of the dialog. For sharing, the activity's overlay view is drawn into a bitmap and handed to the
 * Facebook share dialog as a one-photo post.
 */
package app.spin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import app.tracking.ClickTracker;

/**
 * The prize dialog of the spin wheel: kind 0 shares a picture of it, kind 1 (the free point text)
 * offers the free spin dialog.
 */
public final class SpinWheelClickListener implements View.OnClickListener {
    public final SpinWheelActivity activity;
    public final int kind;

    public SpinWheelClickListener(SpinWheelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 1 takes the share path below.
        if (kind == 1) {
            SpinWheelActivity.showFreeSpinDialog(activity);
            return;
        }
        new ClickTracker(activity.getApplicationContext());
        View dialogView = activity.overlayView;
        // The overlay must already be laid out, since a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(dialogView.getWidth(), dialogView.getHeight(), Bitmap.Config.ARGB_8888);
        dialogView.draw(new Canvas(bitmap));
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        new ShareDialog(activity).show(new SharePhotoContent.Builder().addPhoto(photo).build());
    }
}
