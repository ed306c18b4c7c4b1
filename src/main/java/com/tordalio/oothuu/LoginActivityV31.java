/*
 * Login screen that labels its views from server-provided strings, rebuilds the saved user from
 * shared preferences, and wires a Facebook login and a test login button to a LoginHelper view
 * model. All setup runs in onCreate in this order: views and the loading dialog first, then the
 * stored user, then listeners and LiveData observers, and only then an automatic login for a user
 * saved earlier. onActivityResult passes results to the callback manager of the ActivityHolder
 * built in onCreate, so it relies on onCreate having run.
 */
package com.tordalio.oothuu;

import app.quiz.listeners.ClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.login.widget.LoginButton;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;

import compat.DialogBuilder;

import app.ui.listeners.MultiActionClickListener;

import app.ui.listener.LoginObserver;

import login.LoginHelper;

import app.data.RewardRepository;

import app.targets.DialogTarget;

import app.callbacks.ActivityHolder;

public class LoginActivityV31 extends AppCompatActivity {
    public Button facebookLoginButton;
    public ActivityHolder facebookManager;
    public LoginButton facebookLoginView;
    public AlertDialog loadingDialog;
    public TextView loginTitle;
    public TextView mustLoginText;
    public UserModel currentUser;
    public String language;
    public Animation buttonAnimation;
    public Button testButton;
    /**
     * Passed as the mode to getSharedPreferences, where 0 is Context.MODE_PRIVATE; both preference
     * files below are opened with it.
     */
    public static final int DEFAULT_TYPE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v31);
        // The view model is scoped to this activity, so the same LoginHelper instance is handed to
        // the test button listener, the Facebook callback target and the observers below.
        LoginHelper loginHelper = new ViewModelProvider(this).get(LoginHelper.class);
        facebookLoginButton  = findViewById(R.id.buttonlogin);
        loginTitle = findViewById(R.id.loginTv);
        mustLoginText = findViewById(R.id.mustlogintext);
        StringResModel stringModel = RewardRepository.getStringRes(getApplicationContext());
        // The language code is read from the "lucky" file under "lang" and falls back to "eng"; it
        // is passed on to the automatic login at the end of onCreate.
        language = getApplicationContext().getSharedPreferences("lucky", DEFAULT_TYPE).getString("lang", "eng");
        loginTitle.setText(stringModel.login);
        mustLoginText.setText(stringModel.mustlogin);
        facebookLoginButton.setText(stringModel.fblogin);
        ConstraintLayout loginRoot = findViewById(R.id.loginconstraint);
        testButton = findViewById(R.id.buttonLoginTest);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.progress_bar,null);
        // The loading dialog shows the progress_bar layout on a transparent background and is kept
        // in the public loadingDialog field; this class itself never shows it.
        AlertDialog dialog = new DialogBuilder(this)
                .create();
        dialog.setView(dialogView);
        ImageLoaderFactory.styleDialog(dialog,android.R.color.transparent,false);
        loadingDialog = dialog;
        // Restore the stored user
        Context applicationContext = getApplicationContext();
        UserModel user = new UserModel();
        // Missing keys give "" for strings and 0 for ints, so on a fresh install lmu_id is 0 and
        // lmu_name is empty, which the auto-login check below reads as not logged in.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("luckysharedata", DEFAULT_TYPE);
        user.lmu_phone = sharedPreferences.getString("phone", "");
        user.password = sharedPreferences.getString("password", "");
        user.facebook_id = sharedPreferences.getString("facebook_id", "");
        user.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        user.point = sharedPreferences.getInt("point", 0);
        user.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        user.lmu_name = sharedPreferences.getString("lmu_name", "");
        currentUser = user;

        facebookLoginView =  findViewById(R.id.login_button);
        // ActivityHolder wraps the Facebook LoginButton; setup() runs before its callback is
        // assigned below, and onActivityResult later reads its callbackManager.
        facebookManager =  new ActivityHolder(getApplicationContext(),facebookLoginView);
        facebookManager.setup();
        buttonAnimation = AnimationUtils.loadAnimation(this,R.anim.image_rotate);
        facebookLoginButton.startAnimation(buttonAnimation);
        facebookLoginButton.setOnClickListener(new ClickListener(this, 8));
        // The test button is shown and enabled only when the string resources report testing mode;
        // its click listener is attached either way, but a GONE, disabled button gets no clicks.
        if(stringModel.istesting){
            testButton.setVisibility(View.VISIBLE);
            testButton.setEnabled(true);
        }else {
            testButton.setVisibility(View.GONE);
            testButton.setEnabled(false);
        }
        testButton.setOnClickListener(new MultiActionClickListener(4,this,loginHelper));
        // Facebook login results go to a DialogTarget that holds both this activity and the view
        // model.
        facebookManager.callback = new DialogTarget(1,this,loginHelper);
        // Each of the three LiveData streams gets its own LoginObserver bound to this activity;
        // with this activity as lifecycle owner, updates arrive only while it is active.
        loginHelper.loading.observe(this,new LoginObserver(this,0));
        loginHelper.loginMessage.observe(this,new LoginObserver(this,1));
        loginHelper.loginState.observe(this,new LoginObserver(this,2));
        // The & does not short-circuit, so both sides are always evaluated. Example: lmu_id 57
        // with lmu_name "abc" gives true and starts a login; lmu_id 0 or an empty name gives
        // false, and the user has to press a login button.
        boolean isLogined = (currentUser.lmu_id != 0) & !(currentUser.lmu_name.equals(""));
        if (isLogined) {
            // The automatic login sends the stored facebook_id and password together with the
            // display name and the language read above.
            loginHelper.login(currentUser.facebook_id,currentUser.password,getApplicationContext(),currentUser.lmu_name,language);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook SDK needs the activity result to finish its login flow; it gets the result
        // before the superclass call.
        facebookManager.callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
