/*
 * Login screen that offers Facebook, Google and test sign-in, backed by Firebase Auth and a
 * LoginHelper view model. onCreate tries to read a base URL from remote config, labels the views
 * from server strings, restores the saved user from shared preferences, and wires the click
 * listeners, the Facebook callback and three LiveData observers. The Google sign-in result comes
 * back through onActivityResult, where its ID token is exchanged for a Firebase credential.
 * refreshSession starts an anonymous Firebase sign-in instead. onStart runs after onCreate and
 * logs in through the view model whenever Firebase already has a current user.
 */
package com.tordalio.oothuu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.CallbackAdapter;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;


import compat.DialogBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.listener.GoogleSignInErrorHandler;
import app.ui.listener.GoogleSignInHandler;
import app.ui.listener.LoginButtonClickListener;
import app.ui.listener.LoginResultObserver;

import login.LoginHelper;

import app.data.RewardRepository;


import app.callbacks.ActivityHolder;

import app.util.ClickHandler;

public class LoginActivityWithGmail extends AppCompatActivity {
    public SignInClient signInClient;
    public Button facebookLoginButton;
    public ActivityHolder facebookManager;
    public LoginButton facebookLoginView;
    public AlertDialog loadingDialog;
    public FirebaseAuth firebaseAuth;
    public TextView loginTitle;
    public TextView mustLoginText;
    public LoginHelper loginViewModel;
    public UserModel currentUser;
    public String language;
    /**
     * Default server address; onCreate replaces it when the remote config read finishes without
     * throwing.
     */
    public String baseUrl = "http://appserver.example/";
    public Animation buttonAnimation;
    public Button googleSignInButton;
    public remoteconfig.RemoteConfig remoteConfig;
    public TextView linkText;
    public TextView testView;
    private AtomicBoolean isLoginCalled = new AtomicBoolean(false);
    public static final int DEFAULT_TYPE = 0;

    // Reuses the current user when it qualifies, otherwise starts a new sign-in
    public static void refreshSession(LoginActivityWithGmail activity){
        activity.loadingDialog.show();
        FirebaseAuth mAuth = activity.firebaseAuth;
        Task task;
        task = mAuth.signInAnonymously();
        task.addOnCompleteListener(new GoogleSignInHandler(activity));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is also passed to the Facebook callback manager, whatever its request code.
        super.onActivityResult(requestCode,resultCode,data);
        facebookManager.callbackManager.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            // Google sign-in result
            case 444:
                try {
                    // getSignInCredentialFromIntent throws ApiException when the intent holds no
                    // usable credential, for example after a cancelled sign-in. The catch ignores
                    // it, so the screen stays as it was.
                    String googleIdToken = signInClient.getSignInCredentialFromIntent(data).getGoogleIdToken();
                    // When the token is null, no Firebase sign-in starts and the loading dialog is
                    // never shown.
                    if (googleIdToken != null) {
                        loadingDialog.show();
                        // The null second argument is the access token, which this exchange does
                        // not need; the completion listener is registered with this activity, so
                        // it is tied to the activity's lifecycle.
                        AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(googleIdToken, null);
                        this.firebaseAuth.signInWithCredential(firebaseCredential)
                                .addOnCompleteListener(this,new GoogleSignInErrorHandler(this));
                    }
                } catch (ApiException apiException) {
                }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_gmail);
        firebaseAuth = FirebaseAuth.getInstance();
        // The base URL can be overridden by the remote config
        try {
            remoteConfig = remoteconfig.RemoteConfig.getInstance();
            configsettings.CacheConfig settingsBuilder = new configsettings.CacheConfig();
            settingsBuilder.minimumFetchInterval = 1L;
            configsettings.CacheConfig configSettings = new configsettings.CacheConfig(settingsBuilder);
            remoteConfig.setConfigSettings(configSettings);
            remoteConfig.fetchAndActivate();
            remoteConfig.getString("mainurl");
            String url= remoteConfig.getString("mainurl");
            // baseUrl takes the remote value exactly as returned; if any step in this block
            // throws, the exception is swallowed and the default address stays.
            baseUrl = url;
        }catch (Exception e){

        }
        // The view model is kept in a field so that onStart can call it.
        loginViewModel = new ViewModelProvider(this).get(LoginHelper.class);
        facebookLoginButton  = findViewById(R.id.buttonlogin);
        loginTitle = findViewById(R.id.loginTv);
        mustLoginText = findViewById(R.id.mustlogintext);
        StringResModel stringModel = RewardRepository.getStringRes(getApplicationContext());
        // The language code is read from the "lucky" file under "lang" and falls back to "eng";
        // onStart passes it on to the login.
        language = getApplicationContext().getSharedPreferences("lucky", DEFAULT_TYPE).getString("lang", "eng");
        loginTitle.setText(stringModel.login);
        mustLoginText.setText(stringModel.mustlogin);
        facebookLoginButton.setText(stringModel.fblogin);
        ConstraintLayout loginRoot = findViewById(R.id.loginconstraint);
        testView = findViewById(R.id.buttonLoginTest);
        ImageView loginIntoMainLayout = findViewById(R.id.loginIntoMainLayout);
        googleSignInButton = findViewById(R.id.buttonGoogleSignIn);
        linkText = findViewById(R.id.movetomain);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.progress_bar,null);
        // The loading dialog shows the progress_bar layout on a transparent background;
        // refreshSession and the Google result handling show it.
        AlertDialog dialog = new DialogBuilder(this)
                .create();
        dialog.setView(dialogView);
        ImageLoaderFactory.styleDialog(dialog,android.R.color.transparent,false);
        loadingDialog = dialog;
        // Restore the stored user
        Context applicationContext = getApplicationContext();
        UserModel user = new UserModel();
        // Missing keys give "" for strings and 0 for ints, so on a fresh install the login in
        // onStart sends empty ids, name and phone.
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
        facebookLoginButton.setOnClickListener(new LoginButtonClickListener(this,0));
        // The test view is shown and enabled only when the string resources report testing mode;
        // its listener is attached either way, but a GONE, disabled view gets no clicks.
        if(stringModel.istesting){
            testView.setVisibility(View.VISIBLE);
            testView.setEnabled(true);
        }else {
            testView.setVisibility(View.GONE);
            testView.setEnabled(false);
        }
        // The link text, the test view and the Google button each get their own listener; the two
        // buttons share the LoginButtonClickListener class with a different integer argument.
        linkText.setOnClickListener(new ClickHandler(this,7));
        testView.setOnClickListener(new LoginButtonClickListener(this,1));
        googleSignInButton.setOnClickListener(new LoginButtonClickListener(this,2));
        // Facebook login results go to a CallbackAdapter that holds this activity.
        facebookManager.callback = new CallbackAdapter(this,5);
        // Each of the three LiveData streams gets its own LoginResultObserver bound to this
        // activity, and updates arrive only while the activity is active.
        loginViewModel.loading.observe(this,new LoginResultObserver(this,0));
        loginViewModel.loginMessage.observe(this,new LoginResultObserver(this,1));
        loginViewModel.loginState.observe(this,new LoginResultObserver(this,2));


    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start, not only the first one, so coming back to this screen while
        // Firebase has a user runs the login again. The stored facebook_id is passed as both of
        // the first two arguments, followed by the name, the language and the phone number.
        if(this.firebaseAuth.getCurrentUser() != null){
            loginViewModel.loginWithPhone(this.currentUser.facebook_id,
                    this.currentUser.facebook_id, getApplicationContext(),
                    this.currentUser.lmu_name, language,
                    this.currentUser.lmu_phone);
        }
    }

}
