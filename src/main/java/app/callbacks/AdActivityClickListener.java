/*
 * Routes clicks on the ad screen's views by the mode fixed at construction. Modes 0 and 1 switch a
 * placeholder state on the first click and show the configured ad on later clicks. Mode 2 opens an
 * external link, and any other mode opens the old-user screen. Every piece of state it reads or
 * changes lives on the shared activity, not on the listener.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.ui.AdActivityV31;
import com.tordalio.oothuu.ui.v41.OldUserActivity;

public final class AdActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final AdActivityV31 activity;

    public AdActivityClickListener(AdActivityV31 activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // adLoaded is shared with mode 1, so the first click on either view flips it, and
                // every later click on both views goes to showConfiguredAd.
                if (!this.activity.adLoaded) {
                    this.activity.bottomBannerImage.setImageDrawable(this.activity.getApplicationContext().getDrawable(R.drawable.common_full_open_on_phone));
                    this.activity.adLoaded = true;
                    TemplateView nativeAdView = this.activity.findViewById(R.id.native_ad_dark);
                    nativeAdView.setVisibility(View.GONE);
                } else {
                    this.activity.showConfiguredAd();
                }
            }
            case 1 -> {
                if (!this.activity.adLoaded) {
                    this.activity.adLoaded = true;
                    this.activity.centerAdImage.setImageDrawable(this.activity.getApplicationContext().getDrawable(R.drawable.common_full_open_on_phone));
                    this.activity.adFrame.removeAllViews();
                } else {
                    this.activity.showConfiguredAd();
                }
            }
            case 2 -> {
                // ACTION_VIEW lets the system pick an app to open the activity's baseUrl.
                Intent iSocial = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.baseUrl));
                this.activity.startActivity(iSocial);
            }
            default -> {
                this.activity.startActivity(new Intent(this.activity, OldUserActivity.class));
            }
        }
    }
}
