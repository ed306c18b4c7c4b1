// Stand-in for Google Identity Services' SignInClient (One Tap): the sign-in "screen" is an
// intent that carries the account of stubconfig/account.properties; the caller starts it for a
// result, and the result intent holds the credential (none when it was cancelled). Each sign-in
// carries the account the settings hold then.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import stubconfig.Settings;

public class SignInClient {
    private final Activity activity;

    SignInClient(Activity activity) {
        this.activity = activity;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        if (request.googleIdTokenRequestOptions == null || !request.googleIdTokenRequestOptions.supported) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "No supported sign-in option")));
        }
        Intent intent = new Intent("com.google.android.gms.auth.api.identity.BEGIN_SIGN_IN")
                .putExtra("id_token", Settings.account().getProperty("id"));
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        String idToken = data == null ? null : data.getStringExtra("id_token");
        if (idToken == null) {
            throw new ApiException(Status.RESULT_CANCELED);
        }
        return new SignInCredential(idToken);
    }
}
