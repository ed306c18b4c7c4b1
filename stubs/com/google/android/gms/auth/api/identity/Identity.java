// Stand-in for Google Identity Services' sign-in entry point (One Tap), signing in with the
// account in stubconfig/account.properties.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }
}
