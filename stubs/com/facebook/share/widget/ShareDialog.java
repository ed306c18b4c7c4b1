// Stand-in for the Facebook SDK's ShareDialog: accepts the content and reports it shared (in the
// log and in lastShared); nothing leaves the machine.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.SharePhotoContent;

public final class ShareDialog {
    public static SharePhotoContent lastShared;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(SharePhotoContent content) {
        lastShared = content;
        Log.i("ShareDialog", activity.getClass().getSimpleName() + " shared " + content.getPhotos().size() + " photo(s)");
    }
}
