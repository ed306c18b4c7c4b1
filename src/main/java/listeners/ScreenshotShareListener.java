/*
 * Click listener with two jobs picked by mode. Mode 0 opens the URL string it holds, from the
 * games screen, in whatever app handles ACTION_VIEW. Any other mode renders the held view into a
 * bitmap on the old-user screen and passes it to a photo share dialog. The host and argument types
 * must match the mode, or the casts throw ClassCastException.
 */
package listeners;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tordalio.oothuu.ui.v20.GamesActivity;
import com.tordalio.oothuu.ui.v41.OldUserActivity;

import app.tracking.ClickTracker;

public final class ScreenshotShareListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity host;
    public final Object argument;

    public ScreenshotShareListener(AppCompatActivity host, Object argument, int mode) {
        this.mode = mode;
        this.host = host;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object argument = this.argument;
        switch (mode) {
            case 0:
                {
                    String webUrl = (String) argument;
                    Context context = (GamesActivity) host;
                    try {
                        // Failures are swallowed, such as no app to handle the link or a null URL
                        // making Uri.parse throw, so the click then does nothing.
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
                    } catch (Exception ignored) {
                    }
                    return;
                }
            default:
                {
                    OldUserActivity activity = (OldUserActivity) host;
                    new ClickTracker(activity.getApplicationContext());
                    View shareView = (View) argument;
                    // Width and height come from the last layout; a view not yet laid out gives 0,
                    // and Bitmap.createBitmap then throws IllegalArgumentException.
                    int width = shareView.getWidth();
                    int height = shareView.getHeight();
                    Bitmap bitmapFromView = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmapFromView);
                    shareView.draw(canvas);
                    // Laying out at the measured size keeps the view where it stands for the later
                    // draw.
                    shareView.layout(shareView.getLeft(), shareView.getTop(), shareView.getLeft() + width, shareView.getTop() + height);
                    Drawable background = shareView.getBackground();
                    if (background != null) {
                        background.draw(canvas);
                    }
                    // drawColor fills the whole bitmap over the earlier passes, and the second
                    // view draw then paints the view on top, so the shared picture shows the view
                    // on that color.
                    canvas.drawColor(shareView.getResources().getColor(2131034167));
                    shareView.draw(canvas);
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmapFromView).build();
                    new ShareDialog(activity).show(new SharePhotoContent.Builder().addPhoto(photo).build());
                    return;
                }
        }
    }
}
