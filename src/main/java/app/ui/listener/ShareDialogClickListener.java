/*
 * A dialog button handler with two setups that share untyped fields. Built from a WelcomeObserver
 * and a version response (id 0 or 1), it opens the response's link with ACTION_VIEW from the
 * Welcome activity. Built from a Context and some text (id fixed at 2), it sends the text through
 * a "Share via" chooser.
 */
package app.ui.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tordalio.oothuu.model.VersionCheckResponse;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object data;
    public final Object extra;

    public ShareDialogClickListener(WelcomeObserver w, VersionCheckResponse model, int id) {
        this.id = id;
        this.extra = w;
        this.data = model;
    }

    public ShareDialogClickListener(Context o , String s) {
        this.id = 2;
        this.data = o;
        this.extra = s;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The switch uses the id given at construction, not the button id parameter, and the casts
        // below rely on the constructor that set it.
        switch (this.id) {
            default:
                Context source = (Context)this.data;
                String what = (String)this.extra;
                Intent share1 = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT",what);
                String s1 = "Share via";
                Intent share = Intent.createChooser(share1,s1);
                source.startActivity(share);
                return;
            case 0:
                dialog.dismiss();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((VersionCheckResponse)data).link));
                ((WelcomeObserver)extra).welcome.startActivity(intent);
                return;
            case 1:
                dialog.dismiss();
                // This case does the same as case 0; WelcomeObserver uses 0 for an optional update
                // and 1 for a forced one.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(((VersionCheckResponse)data).link));
                ((WelcomeObserver)extra).welcome.startActivity(intent2);
                return;
        }
    }
}
