/*
 * Shows a quiz round's five scores and level together with reward data. It restores the saved user
 * from shared preferences, and from the intent it also reads a reward value, a reward count and a
 * parcelable result list. It fills the header, the per-question rows and a reward count, then
 * starts a DelayedRunnable with ten times the reward value. An interstitial ad manager, a rewarded
 * ad manager, a view-model observer and ResultClickListener instances all receive this activity,
 * so they share its public fields. showFreePointDialog offers the rewarded ad, and the two
 * animations run only between onResume and onPause.
 */
package com.tordalio.oothuu.ui;

import app.quiz.listeners.DismissClickListener;

import ads.AdManager;

import compat.DialogBuilder;

import app.ui.listeners.ResultObserver;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data.RewardRepository;

import app.util.StringUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DelayedRunnable;
import app.tasks.QuizRepository;
import app.dispatch.MultiCallback;
import app.callbacks.ResultDialogCallback;
import app.callbacks.ResultClickListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.ImageLoaderFactory;
import dialog.AlertDialogParams;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Its public fields are the state shared with the observer, callback, runnable and listener
 * objects, each of which is given this activity in onCreate.
 */
public class ResultActivity extends AppCompatActivity {
    public AdManager interstitialAd;
    public UserModel user;
    public String level;
    public QuizRepository viewModel;
    public TextView userNameText,q1Text,q2Text,q3Text,q4Text,q5Text,totalScoreText,levelText,freePointText,rewardCountText,nextButton;
    public int score1=0, score2=0, score3=0, score4=0, score5=0,counter=0,rewardValue=0;
    public ImageView profileImage, menuButton, badgeImage;
    public AlertDialog loadingDialog;
    public ProgressBar progressBar;
    public ConstraintLayout rootLayout;
    public Animation textAnimation;
    public Animation imageAnimation;
    /**
     * In an Android vibration pattern, the array alternates off and on durations in milliseconds,
     * beginning with the delay before the first pulse.
     */
    public final long[] vibratePattern = {0, 50, 200, 100, 100, 300, 100, 30, 50, 30};
    public boolean isVibrating = false, rewardGiven=false;  // to check if the reward has been given or not
    public Vibrator vibrator;
    public AdsModel adsModel;
    public StringResModel stringRes;
    public AdManager rewardedAd;

    public ArrayList<Parcelable> resultList;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        user = new UserModel();
        // Missing keys fall back to empty strings or 0, so the UserModel is always filled, even if
        // only with blanks.
        SharedPreferences sh = this.getApplicationContext().getSharedPreferences("luckysharedata", MODE_PRIVATE);
        user.lmu_phone = sh.getString("phone", "");
        user.password = sh.getString("password", "");
        user.facebook_id = sh.getString("facebook_id", "");
        user.lmu_id = sh.getInt("lmu_id", 0);
        user.point = sh.getInt("point", 0);
        user.point_expire_date = sh.getString("point_expire_date", "");
        user.lmu_name = sh.getString("lmu_name", "");

        Bundle extras = getIntent().getExtras();

       // init all ui
        totalScoreText=findViewById(R.id.totalScoreText);

        // The same QuizRepository is returned for this activity across configuration changes
        // rather than a fresh instance.
        viewModel = new ViewModelProvider(this).get(QuizRepository.class);
        // Inflating without a parent means the layout parameters on the layout's root view are
        // ignored.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.quiz_loading_layout,null);  // Load the layout for  loading


        // Setup loading dialog
        AlertDialog dialog = new DialogBuilder(this).create();
        dialog.setView(dialogView);  // set the loading layout to the dialog
        ImageLoaderFactory.styleDialog(dialog, android.R.color.transparent, false);


        // The loading dialog is only created and stored here; nothing in this file shows it.
        loadingDialog= dialog;

        progressBar =findViewById(R.id.progressBar);
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        adsModel = AdsRepository.loadAds(getApplicationContext());
        // adsModel and stringRes must be loaded before rewardedAd is built and before the
        // free-point text and dialog read their strings.
        stringRes = RewardRepository.loadStrings(getApplicationContext());
        rewardedAd = new AdManager(this,adsModel.reward.google2, adsModel.reward.facebook, 9);

        rootLayout =findViewById(R.id.root_layout);

        imageAnimation = AnimationUtils.loadAnimation(this,R.anim.grow);
        textAnimation = AnimationUtils.loadAnimation(this,R.anim.slide);
        resultList=new ArrayList<>();
        rewardCountText=findViewById(R.id.rewardCountText);
        badgeImage=findViewById(R.id.badge_image);
        menuButton=findViewById(R.id.menu_button);
        profileImage=findViewById(R.id.profile_image);
        userNameText =findViewById(R.id.username);
        nextButton=findViewById(R.id.nextButton);
        freePointText=findViewById(R.id.freePointText);
        
        q2Text=findViewById(R.id.q2_text);
        q3Text=findViewById(R.id.q3_text);
        q4Text=findViewById(R.id.q4_text);
        q5Text=findViewById(R.id.q5_text);
        q1Text=findViewById(R.id.q1_text);
        levelText=findViewById(R.id.level_text);

        // A score missing from the extras reads as 0.
        score1=extras.getInt("q1");
        score2=extras.getInt("q2");
        score3=extras.getInt("q3");
        score4=extras.getInt("q4");
        score5=extras.getInt("q5");
        level=extras.getString("level");
        // When rvalue or rcount is absent, it reads as 0, and then the count text shows "0".
        rewardValue=extras.getInt("rvalue");
        // resultList now refers to the list carried by the intent, replacing the empty list
        // created above.
        resultList=extras.getParcelableArrayList("list");
        rewardCountText.setText((extras.getInt("rcount")+""));
        Log.d("listtt","onCreate: "+resultList.size());
        interstitialAd = new AdManager(this, adsModel.inter.google3,adsModel.inter.google4, 8);

        // fit() defers the load until profileImage has been measured and then scales the image to
        // its bounds; no completion callback is attached.
        RequestCreator request =        ImageLoaderFactory.loadImage(Picasso.get(), user.lmu_phone, R.drawable.girlimg,R.drawable.girlimg);
        request.fit();
        ImageLoaderFactory.prepareRequest(request);
        request.into(profileImage, null);
        ImageLoaderFactory.setStringText(new StringBuilder(), user.lmu_name, "", userNameText);


        levelText.setText(level);
        ImageLoaderFactory.setIntText(new StringBuilder(), score1, "", q1Text);
        ImageLoaderFactory.setIntText(new StringBuilder(), score2, "", q2Text);
        ImageLoaderFactory.setIntText(new StringBuilder(), score3, "", q3Text);
        ImageLoaderFactory.setIntText(new StringBuilder(), score4, "", q4Text);
        ImageLoaderFactory.setIntText(new StringBuilder(), score5, "", q5Text);


        try{
            freePointText.setText(stringRes.freepointstr+"");
        }catch (Exception e){

        }

        // For example, an rvalue of 3 passes 30 to DelayedRunnable, which is started straight away
        // from onCreate.
        new DelayedRunnable(this, rewardValue * 10, 9).start();




        // The observation is bound to this activity as lifecycle owner.
        viewModel.result.observe(this, new ResultObserver(this, 4));




        // The callbacks are assigned before load() is called, so they are already attached when
        // loading begins.
        interstitialAd.interstitialCallbacks=new MultiCallback(this, 14);
        rewardedAd.rewardCallbacks=new ResultDialogCallback(this, 0);


        interstitialAd.load();
        /*
            Actions for the 3 buttons inside result activity: menu, free point and next
         */

        menuButton.setOnClickListener(new ResultClickListener(this, 0));

        // Each of the three views gets its own ResultClickListener, and the instances differ only
        // in the integer passed.
        freePointText.setOnClickListener(new ResultClickListener(this, 1));


        nextButton.setOnClickListener(new ResultClickListener(this, 2));


    }


    @Override
    public final void onBackPressed() {
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Both the views' animations and the shared Animation objects are stopped while the screen
        // is paused, and onResume reuses the same objects.
        badgeImage.clearAnimation();
        freePointText.clearAnimation();
        imageAnimation.cancel();
        textAnimation.cancel(); // Stop the animation
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs after onCreate as well, so the animations begin on first display and again
        // after each pause.
        badgeImage.startAnimation(imageAnimation);
        freePointText.startAnimation(textAnimation);
    }





    /**
     * Display the dialog for user to choose between watching an ad for a free point or exiting.
     */
    public static void showFreePointDialog(ResultActivity activity) {
        // The method reads all four texts from stringRes, so it must be called only after onCreate
        // has loaded that field.
        DialogBuilder ii=new DialogBuilder(activity);
        AlertDialogParams params=(AlertDialogParams) ii.params;

        params.title=StringUtils.concat(new StringBuilder(), activity.stringRes.freetitle, "");
        params.message=StringUtils.concat(new StringBuilder(), activity.stringRes.freebody, "");
        ii.setPositiveButton(StringUtils.concat(new StringBuilder(), activity.stringRes.watchnow, ""),new DialogActionListener(activity, 17));
        ii.setNegativeButton(StringUtils.concat(new StringBuilder(), activity.stringRes.exit, ""), new DismissClickListener(13));
        // With cancelable set to false, neither back nor a touch outside closes the dialog, so the
        // user has to pick watch now or exit.
        params.cancelable=false;
        ii.show();

    }
}
