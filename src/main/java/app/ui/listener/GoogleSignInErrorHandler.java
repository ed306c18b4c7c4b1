package app.ui.listener;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.tordalio.oothuu.LoginActivityWithGmail;

import authimpl.AuthUserImpl;
import authimpl.AuthUserInfo;

/**
 * Handles failure of the begin-sign-in request and completion of the credential sign-in, which
 * logs in with the real profile.
 */
public final class GoogleSignInErrorHandler implements OnCompleteListener, OnFailureListener {
    public final LoginActivityWithGmail activity;

    public GoogleSignInErrorHandler(LoginActivityWithGmail activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {

        // The dismiss runs on every failure, so the spinner shown before the request never stays
        // up.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity,"Try Again! " + e.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onComplete(Task task) {


        activity.loadingDialog.dismiss();
        if (task.isSuccessful()) {


            AuthUserImpl what = (AuthUserImpl) activity.firebaseAuth.currentUser;
            AuthUserInfo info = what.info;
            String photoUrl = info.photoUrl;
            // Resolve the photo Uri lazily from its string form.
            if (!TextUtils.isEmpty(photoUrl) && info.photoUri == null) {
                info.photoUri = Uri.parse(photoUrl);
            }
            // accountId fills both id arguments. String.valueOf turns a null photoUri into the
            // text "null", which is then sent as the photo URL.
            activity.loginViewModel.login(info
                    .accountId, info.accountId, activity.getApplicationContext(), info.displayName,
                    activity.language, String.valueOf(info.photoUri));
        } else {
            Toast.makeText(activity.getApplicationContext(), "Try Again! SignInWithCredential:failure",
                    Toast.LENGTH_LONG).show();
        }

    }
}
