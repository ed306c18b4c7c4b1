/*
 * Reports the end of a Google sign-in attempt, and each path first closes the activity's loading
 * dialog. onFailure shows the exception text in a short toast. onComplete logs the current
 * Firebase user in through loginViewModel when the task succeeded, and otherwise shows a long
 * failure toast.
 */
package app.ui.listener;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.tordalio.oothuu.LoginActivityWithGmail;

import com.google.firebase.auth.FirebaseUser;


public final class GoogleSignInErrorHandler implements OnCompleteListener, OnFailureListener {
    public final LoginActivityWithGmail activity;

    public GoogleSignInErrorHandler(LoginActivityWithGmail activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {

        activity.loadingDialog.dismiss();
        Toast.makeText(activity,"Try Again! " + e.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onComplete(Task task) {


        activity.loadingDialog.dismiss();
        if (task.isSuccessful()) {


            // getCurrentUser returns null when nobody is signed in to Firebase, so this branch
            // needs the finished task to have left a user behind.
            FirebaseUser what = activity.firebaseAuth.getCurrentUser();
            // The uid fills both id arguments. String.valueOf turns a null photo Uri into the text
            // "null", which is then sent as the photo URL.
            activity.loginViewModel.login(what.getUid(), what.getUid(), activity.getApplicationContext(), what.getDisplayName(),
                    activity.language, String.valueOf(what.getPhotoUrl()));
        } else {
            Toast.makeText(activity.getApplicationContext(), "Try Again! SignInWithCredential:failure",
                    Toast.LENGTH_LONG).show();
        }

    }
}
