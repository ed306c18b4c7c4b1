/*
 * Shows the scores of a five-question quiz. It restores the signed-in user from shared preferences
 * and reads the five scores and the level from the launching intent. It then fills the header, the
 * per-question rows and a total. It also builds a loading dialog, an interstitial ad manager, a
 * rewarded ad manager and a view-model observer, and gives each of them this activity. Clicks go
 * to QuizResultClickListener instances, and showFreePointDialog offers the rewarded ad. The two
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
import app.tasks.QuizRepository;
import app.callbacks.CallbackAdapter;
import app.callbacks.QuizResultClickListener;
import app.events.ActionDispatcher;
import androidx.lifecycle.ViewModelProvider;

import app.base.ImageLoaderFactory;
import dialog.AlertDialogParams;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Its fields are public and act as shared state: the listeners, observer and callbacks built in
 * onCreate each receive this activity, so they can reach these fields directly.
 */
public class QuizResultActivity extends AppCompatActivity {
    public AdManager interstitialAd;
    public UserModel user;
    public String level;
    public QuizRepository viewModel;
    public TextView userNameText,q1Text,q2Text,q3Text,q4Text,q5Text,totalScoreText,levelText,freePointText,nextButton;
    public int score1=0, score2=0, score3=0, score4=0, score5=0;
    public ImageView profileImage, menuButton, badgeImage;
    public AlertDialog loadingDialog;
    public ProgressBar progressBar;
    public ConstraintLayout rootLayout;
    public Animation textAnimation;
    public Animation imageAnimation;
    public AdsModel adsModel;
    public StringResModel stringRes;
    public AdManager rewardedAd;
    public boolean rewardGiven=false;  // to check if the reward has been given or not



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        user = new UserModel();
        // Missing keys fall back to empty strings or 0, so a user with nothing saved still gets a
        // UserModel whose fields are blank or zero.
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

        // ViewModelProvider hands back the same QuizRepository for this activity across
        // configuration changes instead of creating a new one on every onCreate.
        viewModel = new ViewModelProvider(this).get(QuizRepository.class);
        // The layout is inflated without a parent, so layout parameters declared on its root view
        // are not applied.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.quiz_loading_layout,null);  // Load the layout for  loading


        // Setup loading dialog
        AlertDialog dialog = new DialogBuilder(this).create();
        dialog.setView(dialogView);  // set the loading layout to the dialog
        ImageLoaderFactory.styleDialog(dialog, android.R.color.transparent, false);


        // The dialog is only built and stored here; this file never shows or dismisses it.
        loadingDialog= dialog;

        // The ad units and strings must be loaded before rewardedAd is built from adsModel and
        // before freePointText or showFreePointDialog read stringRes.
        adsModel= AdsRepository.loadAds(getApplicationContext());
        stringRes= RewardRepository.loadStrings(getApplicationContext());

        rewardedAd = new AdManager(this,adsModel.reward.google2, adsModel.reward.facebook, 9);

        badgeImage=findViewById(R.id.badge_image);
        rootLayout =findViewById(R.id.root_layout);
        progressBar =findViewById(R.id.progressBar);
        menuButton =findViewById(R.id.menu_button);
        profileImage =findViewById(R.id.profile_image);
        userNameText =findViewById(R.id.username);
        nextButton=findViewById(R.id.nextButton);
        freePointText=findViewById(R.id.freePointText);
        
        q2Text=findViewById(R.id.q2_text);
        q3Text=findViewById(R.id.q3_text);
        q4Text=findViewById(R.id.q4_text);
        q5Text=findViewById(R.id.q5_text);
        q1Text=findViewById(R.id.q1_text);
        levelText=findViewById(R.id.level_text);

        imageAnimation = AnimationUtils.loadAnimation(this,R.anim.grow);
        textAnimation = AnimationUtils.loadAnimation(this,R.anim.slide);

        // A key that is absent from the extras reads as 0, so a missing score counts as zero in
        // the total.
        score1=extras.getInt("q1");
        score2=extras.getInt("q2");
        score3=extras.getInt("q3");
        score4=extras.getInt("q4");
        score5=extras.getInt("q5");
        level=extras.getString("level");
        interstitialAd = new AdManager(this, adsModel.inter.google3,adsModel.inter.google4, 8);

        // With fit(), Picasso waits until profileImage is measured and scales the image to its
        // bounds. The null second argument to into() means no load callback is used.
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

        // For example, scores of 1, 1, 0, 1 and 1 sum to 4, which is shown as "40" because the sum
        // is multiplied by ten.
        int totalScore= (score1+score2+score3+score4+score5);
        totalScoreText.setText((totalScore * 10) +"");



        // Passing the activity as owner ties this observation to the activity's lifecycle.
        viewModel.result.observe(this, new ResultObserver(this, 3));




        // Both callbacks are assigned before load() is called, so they are already in place for
        // anything the load reports.
        interstitialAd.interstitialCallbacks=new ActionDispatcher(this, 29);
        rewardedAd.rewardCallbacks=new CallbackAdapter(this, 11);


        interstitialAd.load();


        // Each of the three views gets its own QuizResultClickListener, and the instances differ
        // only in the integer passed.
        menuButton.setOnClickListener(new QuizResultClickListener(this, 0));

        freePointText.setOnClickListener(new QuizResultClickListener(this, 1));


        nextButton.setOnClickListener(new QuizResultClickListener(this, 2));


    }


    @Override
    public final void onBackPressed() {
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the view animations and cancelling the shared Animation objects stops both
        // animations while the screen is hidden. onResume restarts them with the same objects.
        badgeImage.clearAnimation();
        freePointText.clearAnimation();
        imageAnimation.cancel();
        textAnimation.cancel(); // Stop the animation
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the animations start on first display as
        // well as after every pause.
        badgeImage.startAnimation(imageAnimation);
        freePointText.startAnimation(textAnimation);
    }





    /**
     * Display the dialog for user to choose between watching an ad for a free point or exiting.
     */
    public static void showFreePointDialog(QuizResultActivity activity) {
        // This static method is given the activity explicitly. It needs stringRes, which onCreate
        // loads, already in place, because all four dialog texts come from it.
        DialogBuilder ii=new DialogBuilder(activity);
        AlertDialogParams params=(AlertDialogParams) ii.params;

        params.title=StringUtils.concat(new StringBuilder(), activity.stringRes.freetitle, "");
        params.message=StringUtils.concat(new StringBuilder(), activity.stringRes.freebody, "");
        ii.setPositiveButton(StringUtils.concat(new StringBuilder(), activity.stringRes.watchnow, ""),new DialogActionListener(activity, 16));
        ii.setNegativeButton(StringUtils.concat(new StringBuilder(), activity.stringRes.exit, ""), new DismissClickListener(12));
        // Because the dialog is not cancelable, a back press or a touch outside it leaves it open,
        // and the choice must be made with a button.
        params.cancelable=false;
        ii.show();

    }


}
