/*
 * Routes callbacks from Play services tasks, Facebook login and Graph requests, ad loaders, native
 * ads and pull-to-refresh to the screen each instance was built for. Every method switches on kind
 * and casts target to the type that kind expects, so a mismatched pairing throws
 * ClassCastException only when the callback fires. The rewarded-ad methods share one flag on the
 * target screen: onAdReady clears it, onRewardDismissed sets it, and onRewardEarned claims points
 * only while it is set. Facebook error and cancel callbacks are funnelled into the login-failed
 * and login-cancelled handlers.
 */
package app.callbacks;

import app.quiz.listeners.DialogActionListener;

import app.quiz.listeners.DismissClickListener;

import app.data.RewardRepository;

import nativead.GraphOrNativeAdCallback;

import app.util.StringUtils;

import facebook.FacebookLoginListener;

import com.facebook.GraphRequest;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelStoreOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.tordalio.oothuu.LoginActivityWithGmail;
import com.tordalio.oothuu.Welcome;
import com.tordalio.oothuu.model.FacebookResponse;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.ProfileActivity;
import com.tordalio.oothuu.ui.QuizResultActivity;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;
import com.tordalio.oothuu.ui.profile.ProfileFragment;

import app.base.ImageLoaderFactory;

import dialog.AlertDialogParams;

import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;

import androidx.lifecycle.ViewModelProvider;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookException;

import ads.loader.RewardCallbacks;
import ads.loader.InterstitialCallbacks;

import com.facebook.login.LoginResult;

import com.facebook.FacebookCallback;
import app.ui.listener.WelcomeObserver;
import app.ui.listener.WelcomeNavListener;

import app.tasks.QuizRepository;
import app.tasks.WelcomeViewModel;

import util.ResponseCallback;

import rewards.RewardViewModel;

import login.LoginHelper;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

import api.ApiClient;

import compat.DialogBuilder;

/**
 * One callback object shared by many screens and services; {@code kind} selects the
 * behaviour of each callback and {@code target} is the object it acts on.
 */
public final class CallbackAdapter
implements OnCompleteListener, SwipeRefreshLayout.OnRefreshListener, FacebookLoginListener, FacebookCallback, RewardCallbacks, OnNativeAdLoadedListener, OnSuccessListener, InterstitialCallbacks {
    /**
     * Selects the branch in every switch below. 4 pairs with an ActivityHolder, 10 with
     * ProfileActivity, 11 with QuizResultActivity, 13 with ResultActivityWithHistory and 14 with
     * WhatIsThisQuizActivity. Other values fall to the default branches, which expect
     * LoginActivityWithGmail, GetRewardNowActivity, ProfileFragment or Welcome depending on the
     * method.
     */
    public final int kind;
    /**
     * Untyped so one class can serve every screen; each method casts it according to kind.
     * onNativeAdLoaded casts it to TemplateView regardless of kind.
     */
    public final Object target;

    /**
     * Neither argument is checked; a null target fails with NullPointerException only when a
     * callback reaches its first dereference.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLoginFailed() {
        // Kind 4 forwards to the wrapped listener held in the ActivityHolder, so the failure
        // reaches whoever owns that holder rather than being shown here.
        switch (this.kind) {
            case 4:
                ((FacebookLoginListener) ((ActivityHolder) this.target).callback).onLoginFailed();
                return;
            default:
                // The literal 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((LoginActivityWithGmail) this.target).getApplicationContext(), "Error from Facebook", 0).show();
                return;
        }
    }

    @Override
    public void onLoginCancelled() {
        // Same split as onLoginFailed: kind 4 delegates, every other kind shows a short toast on
        // the login screen.
        switch (this.kind) {
            case 4:
                ((FacebookLoginListener) ((ActivityHolder) this.target).callback).onLoginCancelled();
                return;
            default:
                Toast.makeText(((LoginActivityWithGmail) this.target).getApplicationContext(), "Cancel", 0).show();
                return;
        }
    }

    @Override
    public void onError(FacebookException error) {
        // Facebook SDK errors carry no extra handling; the exception is dropped and the generic
        // failure path runs, including the kind 4 forwarding.
        onLoginFailed();
    }

    @Override
    public void onCancel() {
        // Reuses the cancel path so SDK cancellation and listener cancellation behave identically.
        onLoginCancelled();
    }

    @Override
    public void onAdClosed() {
        switch (this.kind) {
            // The loading dialog stays up until onAdReady or onAdFailed dismisses it.
            case 11: {
                ((QuizResultActivity) this.target).loadingDialog.show();
                return;
            }
            // Disables every hint and skip control while the ad is pending so the player cannot
            // trigger a second request; onAdReady and onAdFailed re-enable them and hide the
            // progress view.
            case 14: {
                ((WhatIsThisQuizActivity) this.target).hintText.setEnabled(false);
                ((WhatIsThisQuizActivity) this.target).hiddenImage.setEnabled(false);
                ((WhatIsThisQuizActivity) this.target).skipText.setEnabled(false);
                ((WhatIsThisQuizActivity) this.target).hintProgress.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                ((GetRewardNowActivity) this.target).dialog.show();
                return;
            }
        }
    }

    @Override
    public void onAdFailed() {
        switch (this.kind) {
            case 11: {
                QuizResultActivity quizResultActivity = (QuizResultActivity) this.target;
                // Dismissing before showing the free-point dialog keeps the two dialogs from
                // stacking.
                quizResultActivity.loadingDialog.dismiss();
                QuizResultActivity.showFreePointDialog(quizResultActivity);
                return;
            }
            case 14: {
                ((WhatIsThisQuizActivity) this.target).skipText.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).hiddenImage.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).hintText.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).hintProgress.setVisibility(View.GONE);
                return;
            }
            default: {
                ((GetRewardNowActivity) this.target).dialog.dismiss();
                String string = ((GetRewardNowActivity) this.target).strings.adsdesc;
                // Builds a non-cancelable alert whose only way out is the OK button, using the
                // screen's own adsdesc text as the message.
                DialogBuilder dialogBuilder = new DialogBuilder((GetRewardNowActivity) this.target);
                ((AlertDialogParams) dialogBuilder.params).message = string;
                dialogBuilder.setNegativeButton("OK", new DismissClickListener(22));
                ((AlertDialogParams) dialogBuilder.params).cancelable = false;
                dialogBuilder.show();
                return;
            }
        }
    }

    @Override
    public void onAdReady() {
        switch (this.kind) {
            case 11: {
                ((QuizResultActivity) this.target).rewardGiven = false;
                ((QuizResultActivity) this.target).loadingDialog.dismiss();
                return;
            }
            case 14: {
                ((WhatIsThisQuizActivity) this.target).skipText.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).hiddenImage.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).hintProgress.setVisibility(View.GONE);
                ((WhatIsThisQuizActivity) this.target).hintText.setEnabled(true);
                return;
            }
            default: {
                ((GetRewardNowActivity) this.target).rewardEarned = false;
                ((GetRewardNowActivity) this.target).dialog.dismiss();
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 10:
                ((ProfileActivity) this.target).loadContent();
                return;
            default:
                ((ProfileFragment) this.target).refreshProfile();
                return;
        }
    }

    @Override
    public void onResponse2(FacebookResponse facebookResponse) {
        LoginActivityWithGmail loginActivityWithGmail = (LoginActivityWithGmail) this.target;
        LoginHelper loginHelper = loginActivityWithGmail.loginViewModel;
        // The Facebook id is passed as both of the first two login arguments, so it serves as the
        // identifier and as the secret for the account.
        String string = facebookResponse.id;
        loginHelper.login(string, string, loginActivityWithGmail.getApplicationContext(), facebookResponse.name, loginActivityWithGmail.language, "Need to update facebook real url");
    }

    @Override
    public void onRewardEarned() {
        switch (this.kind) {
            case 11: {
                QuizResultActivity quizResultActivity = (QuizResultActivity) this.target;
                // True only if onRewardDismissed ran after the last onAdReady; otherwise the
                // free-point dialog is shown again instead of claiming.
                if (quizResultActivity.rewardGiven) {
                    // The pulsing text is stopped and hidden before the claim so it cannot be
                    // tapped for a second claim while the request is in flight.
                    quizResultActivity.freePointText.clearAnimation();
                    quizResultActivity.textAnimation.cancel();
                    quizResultActivity.freePointText.setVisibility(View.GONE);
                    QuizRepository quizRepository = quizResultActivity.viewModel;
                    UserModel user = quizResultActivity.user;
                    int lmuId = user.lmu_id;
                    String password = user.password;
                    quizRepository.claimPoints(quizResultActivity.getApplicationContext(), password, lmuId);
                } else {
                    QuizResultActivity.showFreePointDialog(quizResultActivity);
                }
                return;
            }
            default: {
                GetRewardNowActivity getRewardNowActivity = (GetRewardNowActivity) this.target;
                // Same guard as kind 11, read from this screen's rewardEarned flag.
                if (getRewardNowActivity.rewardEarned) {
                    RewardViewModel viewModel = getRewardNowActivity.viewModel;
                    String userId = StringUtils.concat(new StringBuilder(), getRewardNowActivity.user.lmu_id, "");
                    int rewardAmount = getRewardNowActivity.rewardCount;
                    String password = getRewardNowActivity.user.password;
                    String rewardType = getRewardNowActivity.language;
                    // Loading is raised before the request is enqueued so the screen shows
                    // progress immediately; ResponseCallback receives the view model and the
                    // activity to handle the reply.
                    viewModel.loading.setValue(Boolean.TRUE);
                    viewModel.api.claimUserReward(userId, rewardAmount, password, rewardType).enqueue(new ResponseCallback(viewModel, getRewardNowActivity));
                } else {
                    GetRewardNowActivity.onRewardMissed(getRewardNowActivity);
                }
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            default: {
                Welcome welcome = (Welcome) this.target;
                // ViewModelProvider returns the same WelcomeViewModel for the same owner, but each
                // call still adds two new observers.
                WelcomeViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) welcome).get(WelcomeViewModel.class);
                welcome.viewModel = viewModel;
                viewModel._isLoading.observe(welcome, new WelcomeObserver(welcome, 0));
                welcome.viewModel.versionResponse.observe(welcome, new WelcomeObserver(welcome, 1));
                LottieAnimationView animationView = welcome.loadingAnimation;
                // The animation stops on both success and failure, since either outcome replaces
                // it with a dialog or the next step.
                animationView.cancelAnimation();
                if (task.isSuccessful()) {
                    // An empty or absent "lang" preference means no language has been chosen yet,
                    // so a picker is shown instead of applying one.
                    if (welcome.preferences.getString("lang", "").equals("")) {
                        String[] languages = {"English (Eng)", "Myanmar (MM)", "Thai", "Korean"};
                        DialogBuilder dialogBuilder = new DialogBuilder(welcome);
                        DialogActionListener listener = new DialogActionListener(welcome, 13);
                        AlertDialogParams params = (AlertDialogParams) dialogBuilder.params;
                        params.items = languages;
                        params.onClickListener = listener;
                        // Index 1 preselects the second entry; the dialog cannot be cancelled, so
                        // a choice must be made through DialogActionListener.
                        params.checkedItem = 1;
                        params.singleChoice = true;
                        params.cancelable = false;
                        dialogBuilder.show();
                    } else {
                        WelcomeViewModel model = welcome.viewModel;
                        // The "eng" default is not reached here, because the empty case was
                        // handled above.
                        String string = welcome.preferences.getString("lang", "eng");
                        model.setLanguage(welcome.getApplicationContext(), string);
                    }
                } else {
                    DialogBuilder dialogBuilder = new DialogBuilder(welcome);
                    AlertDialogParams params = (AlertDialogParams) dialogBuilder.params;
                    params.title = "Ohh!";
                    params.message = "Please Try Again.";
                    params.cancelable = false;
                    // Both buttons receive this adapter, so the retry and exit handlers can reach
                    // the same Welcome target.
                    dialogBuilder.setPositiveButton("Try Again", new WelcomeNavListener(this, 1));
                    dialogBuilder.setNegativeButton("Exit", new WelcomeNavListener(this, 0));
                    dialogBuilder.show();
                }
                return;
            }
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // A default-built style is applied, so the template uses its own look.
        NativeTemplateStyle nativeStyles = new NativeTemplateStyle.Builder().build();
        TemplateView templateView = (TemplateView) this.target;
        // The view is made visible only once an ad exists, keeping an empty template off screen.
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(nativeStyles);
        templateView.setNativeAd(ad);
    }

    @Override
    public void onSuccess(Object result) {
        Object holder = this.target;
        switch (this.kind) {
            case 4: {
                LoginResult loginResult = (LoginResult) result;
                String[] idHolder = new String[1];
                String[] nameHolder = new String[1];
                // The one-element arrays are shared with the callback so it can store the id and
                // name returned by the Graph request.
                GraphOrNativeAdCallback callback = new GraphOrNativeAdCallback(this, idHolder, nameHolder, 22);
                String tag = GraphRequest.TAG;
                GraphRequest profileRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), callback);
                // Limits the Graph response to the id and name fields.
                profileRequest.setParameters(StringUtils.bundleOf("fields", "id,name"));
                // Runs off the calling thread; the result arrives through the callback built
                // above, not through this method.
                profileRequest.executeAsync();
                return;
            }
            case 13: {
                Uri uri = (Uri) result;
                // Kind 13 expects a Uri result; its string form is logged and then streamed as
                // audio.
                Log.d("firestore", "onSuccess: " + uri.toString());
                String url = uri.toString();
                ((ResultActivityWithHistory) holder).playAudio(url);
                return;
            }
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onRewardDismissed() {
        switch (this.kind) {
            case 11: {
                ((QuizResultActivity) this.target).freePointText.setEnabled(false);
                ((QuizResultActivity) this.target).freePointText.setVisibility(View.GONE);
                ((QuizResultActivity) this.target).rewardGiven = true;
                Toast.makeText((QuizResultActivity) this.target, "Ready to get Free point", 0).show();
                return;
            }
            default: {
                GetRewardNowActivity getRewardNowActivity = (GetRewardNowActivity) this.target;
                // The per-count reward value is written to the "rewardadscount" key with commit,
                // which writes synchronously before the flag is set.
                int rewardPerCount = RewardRepository.get(getRewardNowActivity).rewardpercount;
                SharedPreferences.Editor editor = getRewardNowActivity.getSharedPreferences("luckysharedataadscount", Context.MODE_PRIVATE).edit();
                editor.putInt("rewardadscount", rewardPerCount);
                editor.commit();
                // Arms onRewardEarned so the next reward callback sends the claim request.
                getRewardNowActivity.rewardEarned = true;
                return;
            }
        }
    }
}
