package app.callbacks;

import app.quiz.listeners.DialogActionListener;

import app.quiz.listeners.DismissClickListener;

import channel.ChannelSource;

import config.RewardRepository;

import provider.ModelProvider;

import strings.StringUtils;

import facebook.Callback2;

import facebook.ProfileRequest;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.a0_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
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

import alert.ImageLoaderFactory;

import alert.AlertDialogParams;

import reactive.Listener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.concurrent.CountDownLatch;

import ads.ResultListener;
import ads.LoadedAd;

import animation.AnimationManager;

import menu.NavigationItem;
import menu.MenuItemBase;
import menu.MenuPresenterCallback;

import widget.MenuListener;
import widget.ActionPresenter;

import org.chromium.net.c_2;
import org.json.JSONObject;

import ads.loader.RewardCallbacks;
import ads.loader.InterstitialCallbacks;

import login.AccessTokenHolder;
import login.ResultCallback;

import auth.LoginListener;
import app.ui.listener.WelcomeObserver;
import app.ui.listener.WelcomeNavListener;

import app.tasks.QuizRepository;
import app.tasks.WelcomeViewModel;

import holders.ActivityHolder;

import consent.ResultFailure;

import coroutines.TaskContinuation;

import disposables.Event;

import observers.Holder;

import notify.Notifier;

import settings.Settings2;

import util.FileUtils;

import util.ResponseCallback;

import repository.RewardViewModel;

import account.LoginHelper;

import styles.NativeStyles;

import api.ApiClient;

import builder.DialogBuilder;

/**
 * One callback object shared by many screens and services; {@code kind} selects the
 * behaviour of each callback and {@code target} is the object it acts on.
 */
public final class CallbackAdapter
implements OnCompleteListener, MenuPresenterCallback, MenuListener, c_2, Callback2, LoginListener, Listener, ChannelSource, RewardCallbacks, ResultListener, OnSuccessListener, InterstitialCallbacks, OnFailureListener, OnCanceledListener, ResultCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinished() {
        ((Listener) ((Holder) this.target).listener).onFinished();
    }

    @Override
    public void onAttach(Event event) {
        Notifier.attach((Holder) this.target, event);
    }

    @Override
    public void onLoginFailed() {
        switch (this.kind) {
            case 4:
                ((LoginListener) ((ActivityHolder) this.target).callback).onLoginFailed();
                return;
            default:
                Toast.makeText(((LoginActivityWithGmail) this.target).getApplicationContext(), "Error from Facebook", 0).show();
                return;
        }
    }

    @Override
    public void onLoginCancelled() {
        switch (this.kind) {
            case 4:
                ((LoginListener) ((ActivityHolder) this.target).callback).onLoginCancelled();
                return;
            default:
                Toast.makeText(((LoginActivityWithGmail) this.target).getApplicationContext(), "Cancel", 0).show();
                return;
        }
    }

    @Override
    public void onCloseMenu(MenuItemBase menuItemBase, boolean bl) {
        if (menuItemBase instanceof NavigationItem) {
            ((NavigationItem) menuItemBase).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((ActionPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menuItemBase, bl);
        }
    }

    @Override
    public void onAdLoading() {
        switch (this.kind) {
            case 11: {
                ((QuizResultActivity) this.target).loadingDialog.show();
                return;
            }
            case 14: {
                ((WhatIsThisQuizActivity) this.target).rewardButton.setEnabled(false);
                ((WhatIsThisQuizActivity) this.target).submitButton.setEnabled(false);
                ((WhatIsThisQuizActivity) this.target).skipButton.setEnabled(false);
                ((WhatIsThisQuizActivity) this.target).progressBar.setVisibility(0);
                return;
            }
            default: {
                ((GetRewardNowActivity) this.target).loadingDialog.show();
                return;
            }
        }
    }

    @Override
    public void onAdFailedToLoad() {
        switch (this.kind) {
            case 11: {
                QuizResultActivity quizResultActivity = (QuizResultActivity) this.target;
                quizResultActivity.loadingDialog.dismiss();
                QuizResultActivity.proceed(quizResultActivity);
                return;
            }
            case 14: {
                ((WhatIsThisQuizActivity) this.target).skipButton.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).submitButton.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).rewardButton.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).progressBar.setVisibility(8);
                return;
            }
            default: {
                ((GetRewardNowActivity) this.target).loadingDialog.dismiss();
                String string = ((GetRewardNowActivity) this.target).adsSettings.adsdesc;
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
    public void onAdFailedToShow() {
        switch (this.kind) {
            case 11: {
                ((QuizResultActivity) this.target).rewardEarned = false;
                ((QuizResultActivity) this.target).loadingDialog.dismiss();
                return;
            }
            case 14: {
                ((WhatIsThisQuizActivity) this.target).skipButton.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).submitButton.setEnabled(true);
                ((WhatIsThisQuizActivity) this.target).timer.resume();
                ((WhatIsThisQuizActivity) this.target).progressBar.setVisibility(8);
                ((WhatIsThisQuizActivity) this.target).rewardButton.setEnabled(true);
                return;
            }
            default: {
                ((GetRewardNowActivity) this.target).rewardEarned = false;
                ((GetRewardNowActivity) this.target).loadingDialog.dismiss();
                return;
            }
        }
    }

    @Override
    public void reload() {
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
        LoginHelper loginHelper = loginActivityWithGmail.loginHelper;
        String string = facebookResponse.id;
        loginHelper.login(string, string, loginActivityWithGmail.getApplicationContext(), facebookResponse.name, loginActivityWithGmail.loginMethod, "Need to update facebook real url");
    }

    @Override
    public boolean onTabReselected(MenuItemBase menuItemBase) {
        ActionPresenter presenter = (ActionPresenter) this.target;
        if (menuItemBase == presenter.menu) {
            return false;
        }
        presenter.openSubMenuId = ((NavigationItem) menuItemBase).item.id;
        MenuPresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onTabReselected(menuItemBase);
        }
        return false;
    }

    @Override
    public FileChannel openChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.target;
        if (parcelFileDescriptor.getStatSize() == -1L) {
            parcelFileDescriptor.close();
            throw new IllegalArgumentException("Not a file: " + parcelFileDescriptor);
        }
        return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
    }

    @Override
    public void onRewardEarned() {
        switch (this.kind) {
            case 11: {
                QuizResultActivity quizResultActivity = (QuizResultActivity) this.target;
                if (quizResultActivity.rewardEarned) {
                    quizResultActivity.rewardButton.clearAnimation();
                    quizResultActivity.animation.cancel();
                    quizResultActivity.rewardButton.setVisibility(8);
                    QuizRepository quizRepository = quizResultActivity.quizRepository;
                    UserModel user = quizResultActivity.user;
                    int lmuId = user.lmu_id;
                    String password = user.password;
                    quizRepository.claimPoints(quizResultActivity.getApplicationContext(), password, lmuId);
                } else {
                    QuizResultActivity.proceed(quizResultActivity);
                }
                return;
            }
            default: {
                GetRewardNowActivity getRewardNowActivity = (GetRewardNowActivity) this.target;
                if (getRewardNowActivity.rewardEarned) {
                    RewardViewModel viewModel = getRewardNowActivity.viewModel;
                    String userId = ImageLoaderFactory.concat(new StringBuilder(), getRewardNowActivity.user.lmu_id, "");
                    int rewardAmount = getRewardNowActivity.rewardAmount;
                    String password = getRewardNowActivity.user.password;
                    String rewardType = getRewardNowActivity.rewardType;
                    viewModel.loading.post(Boolean.TRUE);
                    viewModel.api.claimReward(userId, rewardAmount, password, rewardType).enqueue(new ResponseCallback(viewModel, getRewardNowActivity));
                } else {
                    GetRewardNowActivity.onRewardMissed(getRewardNowActivity);
                }
                return;
            }
        }
    }

    @Override
    public Activity getActivity() {
        return (Activity) this.target;
    }

    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject jSONObject = null;
        FileInputStream stream = null;
        try {
            File file = (File) this.target;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            stream = new FileInputStream(file);
            String string = FileUtils.readAll(stream);
            jSONObject = new JSONObject(string);
        } catch (Exception exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
        } finally {
            FileUtils.closeQuietly(stream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                Exception exception = task.getException();
                TaskContinuation continuation = (TaskContinuation) this.target;
                if (exception == null) {
                    if (task.isCanceled()) {
                        continuation.cancel(null);
                    } else {
                        continuation.resumeWith(task.getResult());
                    }
                } else {
                    continuation.resumeWith(ResultFailure.create(exception));
                }
                return;
            }
            default: {
                Welcome welcome = (Welcome) this.target;
                WelcomeViewModel viewModel = (WelcomeViewModel) new ModelProvider((a0_2) welcome).get(WelcomeViewModel.class);
                welcome.viewModel = viewModel;
                viewModel.loadState.observe(welcome, new WelcomeObserver(welcome, 0));
                welcome.viewModel.errorState.observe(welcome, new WelcomeObserver(welcome, 1));
                LottieAnimationView animationView = welcome.loadingAnimation;
                AnimationManager animationManager = animationView.f;
                animationManager.pendingTasks.clear();
                animationManager.animator.end(true);
                animationView.e();
                if (task.isSuccessful()) {
                    if (welcome.preferences.getString("lang", "").equals("")) {
                        String[] languages = {"English (Eng)", "Myanmar (MM)", "Thai", "Korean"};
                        DialogBuilder dialogBuilder = new DialogBuilder(welcome);
                        DialogActionListener listener = new DialogActionListener(welcome, 13);
                        AlertDialogParams params = (AlertDialogParams) dialogBuilder.params;
                        params.items = languages;
                        params.onClickListener = listener;
                        params.checkedItem = 1;
                        params.singleChoice = true;
                        params.cancelable = false;
                        dialogBuilder.show();
                    } else {
                        WelcomeViewModel model = welcome.viewModel;
                        String string = welcome.preferences.getString("lang", "eng");
                        model.setLanguage(welcome.getApplicationContext(), string);
                    }
                } else {
                    DialogBuilder dialogBuilder = new DialogBuilder(welcome);
                    AlertDialogParams params = (AlertDialogParams) dialogBuilder.params;
                    params.title = "Ohh!";
                    params.message = "Please Try Again.";
                    params.cancelable = false;
                    dialogBuilder.setPositiveButton("Try Again", new WelcomeNavListener(this, 1));
                    dialogBuilder.setNegativeButton("Exit", new WelcomeNavListener(this, 0));
                    dialogBuilder.show();
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ((Listener) ((Holder) this.target).listener).onError(throwable);
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onNativeAdLoaded(LoadedAd ad) {
        NativeStyles nativeStyles = new NativeStyles();
        TemplateView templateView = (TemplateView) this.target;
        templateView.setVisibility(0);
        templateView.setStyles(nativeStyles);
        templateView.setNativeAd(ad);
    }

    @Override
    public void onSuccess(Object result) {
        Object holder = this.target;
        switch (this.kind) {
            case 4: {
                AccessTokenHolder loginResult = (AccessTokenHolder) result;
                String[] idHolder = new String[1];
                String[] nameHolder = new String[1];
                ModelProvider callback = new ModelProvider(this, idHolder, nameHolder, 22);
                String tag = ProfileRequest.tag;
                ProfileRequest profileRequest = ApiClient.newProfileRequest(loginResult.accessToken, callback);
                profileRequest.parameters = StringUtils.bundleOf("fields", "id,name");
                profileRequest.execute();
                return;
            }
            case 9: {
                ((Listener) ((Holder) holder).listener).onSuccess(result);
                return;
            }
            case 13: {
                Uri uri = (Uri) result;
                Log.d("firestore", "onSuccess: " + uri.toString());
                String url = uri.toString();
                int requestCode = ResultActivityWithHistory.requestCode;
                ((ResultActivityWithHistory) holder).onImageUploaded(url);
                return;
            }
            default: {
                ((CountDownLatch) holder).countDown();
                return;
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) this.target).startActivityForResult(intent, requestCode);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onRewardDismissed() {
        switch (this.kind) {
            case 11: {
                ((QuizResultActivity) this.target).rewardButton.setEnabled(false);
                ((QuizResultActivity) this.target).rewardButton.setVisibility(8);
                ((QuizResultActivity) this.target).rewardEarned = true;
                Toast.makeText((QuizResultActivity) this.target, "Ready to get Free point", 0).show();
                return;
            }
            default: {
                GetRewardNowActivity getRewardNowActivity = (GetRewardNowActivity) this.target;
                int rewardPerCount = RewardRepository.get(getRewardNowActivity).rewardpercount;
                SharedPreferences.Editor editor = getRewardNowActivity.getSharedPreferences("luckysharedataadscount", 0).edit();
                editor.putInt("rewardadscount", rewardPerCount);
                editor.commit();
                getRewardNowActivity.rewardEarned = true;
                return;
            }
        }
    }

    public CallbackAdapter(Settings2 settings) {
        this.kind = 8;
        this.target = new File((File) settings.filesDir, "com.crashlytics.settings.json");
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.target = new Handler(Looper.getMainLooper());
                return;
            default:
                this.target = new CountDownLatch(1);
                return;
        }
    }
}
