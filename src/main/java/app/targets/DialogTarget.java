/*
 * One object serves three callback interfaces for three screens. Which methods are called depends
 * on where it is registered, and each method casts host and data to the types its kind uses. The
 * Facebook callbacks log in with the returned id or show a toast on error or cancel. The image
 * callbacks hide the audio spinner and then either start the countdown or offer Retry and Exit
 * Game. The native ad callback swaps in the new ad and binds it to the template.
 */
package app.targets;

import android.view.View;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.squareup.picasso.Callback;
import com.tordalio.oothuu.LoginActivityV31;
import com.tordalio.oothuu.model.FacebookResponse;
import com.tordalio.oothuu.ui.QuizActivity;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

import app.callbacks.QuizDialogListener;
import compat.DialogBuilder;
import dialog.AlertDialogParams;
import facebook.FacebookLoginListener;
import login.LoginHelper;

/**
 * kind 1: LoginActivityV31's Facebook listener (host the screen, data its LoginHelper). kind 5:
 * QuizActivity's question image (host the screen, data the Question). kind 6: WhatIsThisQuizActivity's
 * native ad (host the screen, data the TemplateView).
 */
public final class DialogTarget implements FacebookLoginListener, Callback, NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object host;
    public final Object data;

    public DialogTarget(int kind, Object host, Object data) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public void onResponse2(FacebookResponse facebookResponse) {
        LoginActivityV31 activity = (LoginActivityV31) host;
        // The Facebook id is passed as both of login's first two arguments.
        String id = facebookResponse.id;
        ((LoginHelper) data).login(id, id, activity.getApplicationContext(), facebookResponse.name, activity.language);
    }

    @Override
    public void onLoginFailed() {
        Toast.makeText(((LoginActivityV31) host).getApplicationContext(), "Error from Facebook", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginCancelled() {
        Toast.makeText(((LoginActivityV31) host).getApplicationContext(), "Cancel", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        QuizActivity activity = (QuizActivity) host;
        activity.audioProgress.setVisibility(View.GONE);
        activity.startCountdown();
    }

    @Override
    public void onError(Exception e) {
        QuizActivity activity = (QuizActivity) host;
        activity.audioProgress.setVisibility(View.GONE);
        DialogBuilder builder = new DialogBuilder(activity);
        AlertDialogParams params = (AlertDialogParams) builder.params;
        params.title = "Something Wrong";
        // The dialog cannot be cancelled, so the player must choose a button. Both listeners get
        // this object and tell the buttons apart by 0 and 1.
        params.cancelable = false;
        builder.setPositiveButton("Retry", new QuizDialogListener(this, 0));
        builder.setNegativeButton("Exit Game", new QuizDialogListener(this, 1));
        builder.show();
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        WhatIsThisQuizActivity activity = (WhatIsThisQuizActivity) host;
        // The ad held before is destroyed before the field is replaced, so only the newest ad
        // stays referenced.
        if (activity.bannerAdView != null) {
            activity.bannerAdView.destroy();
        }
        activity.bannerAdView = ad;
        TemplateView templateView = (TemplateView) data;
        templateView.setVisibility(View.VISIBLE);
        // Default template styles are set before the ad is bound to the view.
        templateView.setStyles(new NativeTemplateStyle.Builder().build());
        templateView.setNativeAd(ad);
    }
}
