/*
 * One callback object serves several unrelated listener roles: quiz image loading, Facebook login,
 * a Retrofit points request and native ad loading. The constructor's two untyped references are
 * cast by each callback to the type its role needs. Image results drive a quiz activity's spinner,
 * timer and retry dialog. Login results either show a toast or pass the profile to a login helper.
 * Retrofit results update a view model and cache points. A loaded ad replaces the games activity's
 * previous ad in a template view. Register an instance only for the callbacks that match its
 * arguments.
 */
package app.callbacks;

import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import dialog.AlertDialogParams;
import login.LoginHelper;
import compat.DialogBuilder;
import app.quiz.listeners.QuizDialogListener;
import facebook.FacebookLoginListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.tordalio.oothuu.model.FacebookResponse;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.v17.QuizActivity;
import com.tordalio.oothuu.ui.v20.GamesActivity;
import com.tordalio.oothuu.ui.v417.LoginActivityV417;

import viewmodel.FindImageViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MultiHandler implements FacebookLoginListener, OnNativeAdLoadedListener,
        com.squareup.picasso.Callback, Callback {
    // Selects which of the roles below this instance plays.
    public final int kind;
    /**
     * Second constructor argument, cast to LoginHelper, Context or TemplateView depending on which
     * callback runs.
     */
    public Object owner;
    /**
     * First constructor argument, cast to QuizActivity, LoginActivityV417, FindImageViewModel or
     * GamesActivity depending on which callback runs.
     */
    public Object payload;

    @Override
    public void onError(Exception e) {
        // Only kind 2 is handled separately. Every other kind shows the toast, which requires
        // payload to be a LoginActivityV417 or the cast throws.
        switch (kind) {

            case 2:
                QuizActivity activity = (QuizActivity) payload;

                // The load has ended, so the spinner is hidden before the player is asked what to
                // do.
                activity.questionProgress.setVisibility(View.GONE);
                final DialogBuilder dialog = new DialogBuilder(activity);
                final AlertDialogParams params = dialog.params;
                params.title = "Something Wrong";
                // Both buttons get this handler, each with its own index.
                dialog.setPositiveButton("Retry", new QuizDialogListener(this, 0));
                dialog.setNegativeButton("Exit Game", new QuizDialogListener(this, 1));
                // With cancelable false, the dialog can only be closed through Retry or Exit Game.
                params.cancelable = false;
                dialog.show();
                break;
            default:
                Toast.makeText(((LoginActivityV417) payload).getApplicationContext(),
                        "Error from Facebook", Toast.LENGTH_SHORT).show();
        }
    }

    // Kind 5: the Facebook login failed (the default branch of onError).
    @Override
    public void onLoginFailed() {
        // Passes null because the default branch never reads the exception.
        onError(null);
    }

    @Override
    public void onSuccess() {
        // On a successful load, the spinner is hidden and only then does the question timer start.
        QuizActivity activity = (QuizActivity) payload;
        activity.questionProgress.setVisibility(View.GONE);
        activity.startTimer();
    }

    @Override
    public void onLoginCancelled() {
        Toast.makeText(((LoginActivityV417) payload).getApplicationContext(),
                "Cancel", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse2(FacebookResponse facebookResponse) {
        // The Facebook id is used as both of the first two login arguments.
        String token = facebookResponse.id;
        LoginActivityV417 activity = (LoginActivityV417) this.payload;
        ((LoginHelper) this.owner).login(
                token,
                token,
                activity.getApplicationContext(),
                facebookResponse.name,
                activity.language);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        FindImageViewModel vm = (FindImageViewModel) this.payload;
        // Loading is cleared first on every path, so observers stop waiting even when the request
        // fails.
        vm.loading.postValue(false);
        // A network failure becomes a model with status false and the throwable's message, so
        // observers of levels only handle one type.
        StorePointResponseModel model = new StorePointResponseModel();
        model.status = false;
        model.message = t.getMessage();
        vm.levels.postValue(model);
    }

    @Override
    public void onResponse(Call call, Response response) {
        FindImageViewModel vm = ((FindImageViewModel) this.payload);
        vm.loading.postValue(false);
        // On an HTTP success with status true, the user's points are also stored. A false status
        // is still posted unchanged. Non-success responses become a failure model carrying the
        // HTTP message.
        if (response.isSuccessful()) {
            if ((((StorePointResponseModel) response.body())).status) {
                UserModel user = (((StorePointResponseModel) response.body())).value;
                // Here owner must be a Context. Mode 0 is private, and commit writes
                // synchronously.
                SharedPreferences.Editor edit = ((Context) owner).getSharedPreferences("luckysharedata", 0)
                        .edit();
                edit.putInt("point", user.point);
                edit.commit();
            }
            vm.levels.postValue((StorePointResponseModel) response.body());
        } else {
            StorePointResponseModel model = new StorePointResponseModel();
            model.status = false;
            model.message = response.message();
            vm.levels.postValue(model);
        }
    }

    public MultiHandler(int kind, Object object, Object object2) {
        this.kind = kind;
        payload = object;
        owner = object2;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        GamesActivity activity = (GamesActivity) this.payload;
        // The previous ad is destroyed before being replaced, so only one native ad stays held.
        if (activity.adView != null) {
            activity.adView.destroy();
        }
        activity.adView = ad;
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        ((TemplateView) owner).setVisibility(View.VISIBLE);
        ((TemplateView) owner).setStyles(styles);
        ((TemplateView) owner).setNativeAd(activity.adView);
    }

}
