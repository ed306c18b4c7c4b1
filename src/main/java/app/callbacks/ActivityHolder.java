/*
 * Sets up a Facebook LoginButton for the screen that owns this holder. setup makes a fresh
 * CallbackManager, asks only for public_profile and registers a CallbackAdapter of kind 4 that
 * carries this holder.
 */
package app.callbacks;

import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;

/**
 * Facebook login of the login screens: the button's result comes back through callbackManager,
 * which the screen feeds from onActivityResult, and the account read by CallbackAdapter kind 4
 * goes on to callback, the screen's own listener.
 */
public class ActivityHolder {
    public final Context context;
    public final LoginButton loginButton;
    public CallbackManager callbackManager;
    public Object callback;

    public ActivityHolder(Context context, LoginButton loginButton) {
        this.context = context;
        this.loginButton = loginButton;
    }

    public void setup() {
        // callbackManager stays null until setup runs, so setup must come before any activity
        // result is forwarded.
        callbackManager = CallbackManager.Factory.create();
        loginButton.setPermissions("public_profile");
        loginButton.registerCallback(callbackManager, new CallbackAdapter(this, 4));
    }
}
