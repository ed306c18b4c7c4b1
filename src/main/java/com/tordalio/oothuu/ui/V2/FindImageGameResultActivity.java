package com.tordalio.oothuu.ui.V2;

import ads.AdHelper;

import config.AdsConfigLoader;

import C.x_2;

import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DelayedRunnable;

import app.ui.listeners.ResultObserver;

import app.ui.findimage.ResultActivityClickListener;

import app.callbacks2.ResultDialogCallback;

import app.tasks.QuizRepository;

import data.RewardRepository;

import util.StringUtils;

import nativead.NativeAdCallback;

import ads.loader.AdLoadAdapter;

import tasks.AdLoadTask;

import T7.A_2;
import T7.G_2;

import U2.y_2;

import Y7.B_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.a0_2;

import b3.G0_2;
import b3.g1_2;
import b3.l1_2;
import b3.s_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;
import com.google.android.gms.internal.ads.zzbes;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import h.D_2;
import h.b_2;
import h.e_2;
import h.g_2;

import k3.f_2;

/**
 * Result screen after the find-image game. It shows the message and points passed in the extras,
 * offers an ad for free points, and loads a native ad.
 */
public class FindImageGameResultActivity extends g_2 {

    public UserModel userModel;
    public AdsModel adsModel;
    public f_2 nativeAd;
    public QuizRepository repository;
    public e_2 loadingDialog, resultDialog;
    public AdHelper adHelper;
    public StringResModel stringResModel;
    public DelayedRunnable resultTask;
    public ConstraintLayout mainView;

    public Animation animation1, animation2;
    public ImageView langIcon, iconLarge, userIcon;
    public TextView pointView, nameView, resultText, watchAdText, claimButton, resultMessage;
    public ProgressBar progressBar;

    public boolean clickableState = false, loaded = false;
    public String nativeAdId;

    /**
     * All dialog text comes from stringResModel, so it must be loaded before this runs.
     */
    public static void showFreePointDialog(FindImageGameResultActivity activity) {
        x_2 builder = new x_2(activity);
        String title = StringUtils.concat(new StringBuilder(), activity.stringResModel.freetitle, "");
        b_2 params = (b_2) builder.b;
        params.e = title;
        params.g = StringUtils.concat(new StringBuilder(), activity.stringResModel.freebody, "");
        builder.i(StringUtils.concat(new StringBuilder(), activity.stringResModel.watchnow, ""), new DialogActionListener(activity, 26));
        builder.h(StringUtils.concat(new StringBuilder(), activity.stringResModel.exit, ""), new DismissClickListener(20));
        params.l = false;
        builder.j();
    }

    /**
     * Left empty without calling super, so the back button cannot leave this screen.
     */
    @Override
    public final void onBackPressed() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_image_game_result);

        // The extras are required. A null bundle makes the getString calls below throw.
        Bundle intentData = getIntent().getExtras();

        repository = (QuizRepository) new B_2((a0_2) this).t(QuizRepository.class);

        AdsModel adModel = AdsConfigLoader.load(this.getApplicationContext());
        adsModel = adModel;

        // Missing user values become empty strings or 0.
        SharedPreferences prefs = this.getSharedPreferences("luckysharedata", 0);
        UserModel i = new UserModel();
        i.lmu_phone = prefs.getString("phone", "");
        i.password = prefs.getString("password", "");
        i.facebook_id = prefs.getString("facebook_id", "");
        i.lmu_id = prefs.getInt("lmu_id", 0);
        i.point = prefs.getInt("point", 0);
        i.point_expire_date = prefs.getString("point_expire_date", "");
        i.lmu_name = prefs.getString("lmu_name", "");
        userModel = i;

        StringResModel stringResModel = RewardRepository.getStrings(this.getApplicationContext());
        this.stringResModel = stringResModel;

        @SuppressLint("InflateParams") View loadingRoot = LayoutInflater.from(this).inflate(R.layout.loading_frame, null);
        e_2 loadingDialog = new x_2(this).c();
        loadingDialog.i(loadingRoot);
        D_2.p(loadingDialog, android.R.color.transparent, false);
        this.loadingDialog = loadingDialog;

        // Ad unit ids come from the ads config loaded above.
        adHelper = new AdHelper(
                this,
                adModel.reward.google2,
                adModel.reward.facebook,
                9
        );

        // Must be set before the native loader below is built with it.
        this.nativeAdId = adModel.nativeModel.google3;

        resultMessage = findViewById(R.id.resultMessage);
        langIcon = findViewById(R.id.langIcon);
        progressBar = findViewById(R.id.loadingProgress);
        mainView = findViewById(R.id.contentLayout);
        pointView = findViewById(R.id.pointView);
        nameView = findViewById(R.id.nameView);
        iconLarge = findViewById(R.id.iconLarge);
        userIcon = findViewById(R.id.userIcon);
        watchAdText = findViewById(R.id.watchtext);
        claimButton = findViewById(R.id.claimButton);

        // A missing "message" or "point" key shows the text "null", because null + "" yields
        // "null".
        resultMessage.setText(intentData.getString("message") + "");
        pointView.setText(intentData.getString("point") + "");
        D_2.s(new StringBuilder(), userModel.lmu_name, "", nameView);
        animation1 = AnimationUtils.loadAnimation(this, R.anim.blink);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.flip_to_right);

        G_2 req = D_2.e(
                A_2.d(),
                userModel.lmu_phone,
                R.drawable.ic_face,
                R.drawable.ic_face
        );
        req.c = true;
        D_2.o(req);
        req.c(userIcon, null);

        // Any exception while setting the label is ignored, leaving the layout's own text.
        try {
            watchAdText.setText(stringResModel.freepointstr + "");
        }catch (Exception ignored){

        }

        watchAdText.setOnClickListener(new ResultActivityClickListener(this, 0));
        resultTask = new DelayedRunnable((Object) this, 12);
        iconLarge.setOnClickListener(new ResultActivityClickListener(this, 1));

        repository.resultData.d(this, new ResultObserver(this, 6));
        adHelper.listener = new ResultDialogCallback(this, 2);
        claimButton.setOnClickListener(new ResultActivityClickListener(this, 2));


        // Not cancelable, so back presses and outside touches do not dismiss it.
        @SuppressLint("InflateParams") View resultView = LayoutInflater.from(this).inflate(R.layout.result_dailog, null);
        e_2 resultDialog = new x_2(this).c();
        TextView resultText = resultView.findViewById(R.id.resultText);
        resultDialog.i(resultView);
        resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        resultDialog.setCancelable(false);
        this.resultText = resultText;
        this.resultDialog = resultDialog;
        resultText.setOnClickListener(new ResultActivityClickListener(this, 3));

        // The screen starts in a loading state with the large icon disabled.
        progressBar.setVisibility(View.VISIBLE);
        iconLarge.setEnabled(false);

        C5.a_2 videoOptionsBuilder = new C5.a_2(1);
        videoOptionsBuilder.a = false;
        y_2 videoOptions = new y_2(videoOptionsBuilder);
        U2.e_2 loaderBuilder = new U2.e_2(this, nativeAdId);

        loaderBuilder.b(new NativeAdCallback(this, resultView, 11, false));
        loaderBuilder.c(new AdLoadAdapter(this, 3));
        try {
            // If the native ad options fail, the failure is logged and loading continues without
            // them.
            loaderBuilder.b.zzo(new zzbes(4, false, -1, false, 1, new g1_2(videoOptions), false, 0, 0, false, 0));
        } catch (RemoteException e) {
            f3.g_2.h("Failed to specify native ad options", e);
        }

        U2.f_2 nativeLoader = loaderBuilder.a();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        G0_2 adReq = new G0_2(adRequestBuilder.a);
        Context ctx = nativeLoader.a;
        zzbbw.zza(ctx);

        // load on the background executor when the ad SDK flags ask for it
        if ((Boolean) zzbdq.zzc.zze() && (Boolean) s_2.d.c.zza(zzbbw.zzkl)) {
            f3.b_2.b.execute(new AdLoadTask(11, nativeLoader, adReq));
        } else {
            // Otherwise the ad loads on the calling thread; a RemoteException is only logged.
            try {
                nativeLoader.b.zzg(l1_2.a(ctx, adReq));
            } catch (RemoteException e) {
                f3.g_2.e("Failed to load ad.", e);
            }
        }



    }

    /**
     * Animations run only while the screen is resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        langIcon.startAnimation(animation1);
        watchAdText.startAnimation(animation2);
    }

    /**
     * Clearing and then cancelling both animations stops them from running while the screen is
     * hidden.
     */
    @Override
    public final void onPause() {
        super.onPause();
        langIcon.clearAnimation();
        watchAdText.clearAnimation();
        animation1.cancel();
        animation2.cancel();
    }
}
