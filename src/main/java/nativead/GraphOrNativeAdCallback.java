/*
 * One object serves two SDK callbacks, and kind chooses between them. onCompleted reads id and
 * name from the Graph answer into one-element holder arrays and hands them to the login listener
 * reached through target. onNativeAdLoaded swaps the ad stored on one of three screens, then runs
 * the same template steps for each. target, first and second are untyped and cast per kind, so a
 * kind that does not match its arguments fails with ClassCastException when the callback runs.
 */
package nativead;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tordalio.oothuu.model.FacebookResponse;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.TopUserPointActivity;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;

import org.json.JSONObject;

import app.callbacks.CallbackAdapter;
import app.callbacks.ActivityHolder;
import facebook.FacebookLoginListener;

/**
 * Kind 22: the Graph "me" answer of a Facebook login (target the CallbackAdapter of kind 4, first
 * and second the id and name holders), handed to the login screen's FacebookLoginListener. Kinds
 * 26, 27 and 28: a loaded native ad shown in the template (first) of ResultActivityWithHistory,
 * TopUserPointActivity and GetRewardNowActivity, which keep it; second is the animation started on it.
 */
public final class GraphOrNativeAdCallback implements GraphRequest.GraphJSONObjectCallback, NativeAd.OnNativeAdLoadedListener {
    /**
     * Cast to CallbackAdapter, ResultActivityWithHistory, TopUserPointActivity or
     * GetRewardNowActivity, depending on which callback runs and on kind.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public GraphOrNativeAdCallback(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // The holders are one-element arrays, so whoever created them can read the values after
        // this returns.
        String[] idHolder = (String[]) first;
        String[] nameHolder = (String[]) second;
        // The listener is reached through two levels: target's target is an ActivityHolder, whose
        // callback is the FacebookLoginListener.
        FacebookLoginListener callback = (FacebookLoginListener) ((ActivityHolder) ((CallbackAdapter) target).target).callback;
        // If either key is missing, getString throws, the login is reported as failed and no
        // FacebookResponse is built; an id written before the failure stays in idHolder.
        try {
            idHolder[0] = object.getString("id");
            nameHolder[0] = object.getString("name");
        } catch (Exception e) {
            Log.e("GraphOrNativeAdCallback", "Facebook profile: " + e);
            callback.onLoginFailed();
            return;
        }
        FacebookResponse facebookResponse = new FacebookResponse();
        facebookResponse.id = idHolder[0];
        facebookResponse.name = nameHolder[0];
        callback.onResponse2(facebookResponse);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Kinds 26 and 27 are matched explicitly; every other kind, 28 included, is cast to
        // GetRewardNowActivity.
        switch (kind) {
            case 26: {
                ResultActivityWithHistory activity = (ResultActivityWithHistory) target;
                if (activity.adView != null) {
                    activity.adView.destroy();
                }
                activity.adView = ad;
                break;
            }
            case 27: {
                TopUserPointActivity activity = (TopUserPointActivity) target;
                if (activity.nativeAd != null) {
                    activity.nativeAd.destroy();
                }
                activity.nativeAd = ad;
                break;
            }
            default: {
                GetRewardNowActivity activity = (GetRewardNowActivity) target;
                if (activity.nativeAd != null) {
                    activity.nativeAd.destroy();
                }
                activity.nativeAd = ad;
                break;
            }
        }
        // These template steps run for all three kinds, after the ad is stored on the screen.
        TemplateView templateView = (TemplateView) first;
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(new NativeTemplateStyle.Builder().build());
        templateView.setNativeAd(ad);
        // second must be an Animation here; it starts again every time an ad arrives.
        templateView.startAnimation((Animation) second);
    }
}
