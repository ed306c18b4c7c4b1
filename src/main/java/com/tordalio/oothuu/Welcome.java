/*
 * onCreate shows the layout, opens the "lucky" preferences and an editor on them, then calls
 * retry. retry starts the loading animation and fetches and activates the remote settings.
 * Completion goes to CallbackAdapter kind 1, registered with this activity so that the listener is
 * dropped when the activity stops. continueToApp is the way out: it opens MainPreviewActivity and
 * finishes this screen.
 */
package com.tordalio.oothuu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.tordalio.oothuu.ui.MainPreviewActivity;

import app.callbacks.CallbackAdapter;
import app.tasks.WelcomeViewModel;
import remoteconfig.RemoteConfig;

/**
 * Launcher: fetches the remote settings, asks for the language on a first start, then checks the
 * app version with the server before the app continues.
 */
public class Welcome extends AppCompatActivity {
    public WelcomeViewModel viewModel;
    public LottieAnimationView loadingAnimation;
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        this.loadingAnimation = findViewById(R.id.loading_animation);
        this.preferences = getSharedPreferences("lucky", MODE_PRIVATE);
        this.prefsEditor = this.preferences.edit();
        retry();
    }

    public final void retry() {
        this.loadingAnimation.playAnimation();
        RemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(this, new CallbackAdapter(this, 1));
    }

    public static void continueToApp(Welcome welcome) {
        welcome.startActivity(new Intent(welcome, MainPreviewActivity.class));
        // Finishing keeps Back on the next screen from returning to the launcher.
        welcome.finish();
    }
}
