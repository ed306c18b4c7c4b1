/*
 * Continues a One Tap sign-in once beginSignIn succeeds: it closes the loading dialog and launches
 * the returned pending intent from the activity. onComplete handles a finished task. On success it
 * logs the current Firebase user in as a guest; on failure it shows a short toast.
 */
package app.ui.listener;

import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.tordalio.oothuu.LoginActivityWithGmail;

import com.google.firebase.auth.FirebaseUser;



import com.google.android.gms.auth.api.identity.BeginSignInResult;

public final class GoogleSignInHandler implements OnSuccessListener, OnCompleteListener {

    public final LoginActivityWithGmail activity;

    public GoogleSignInHandler(LoginActivityWithGmail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The value comes from the beginSignIn task that ConsentDialogClickListener sets up, so it
        // is cast to BeginSignInResult.
        BeginSignInResult result = (BeginSignInResult) obj;

        activity.loadingDialog.dismiss();

        try {
            // The chosen credential comes back to the activity's result callback under request
            // code 444. The null fill-in intent and the zero flags send the intent unchanged.
            activity.startIntentSenderForResult(result.getPendingIntent().getIntentSender(), 444, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e6) {
            Toast.makeText(activity,"Couldn't start One Tap UI." +
                    "Try Again! " + e6.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }





    @Override
    public void onComplete(Task task) {
        activity.loadingDialog.dismiss();
        if (task.isSuccessful()) {
            FirebaseUser what = activity.firebaseAuth.getCurrentUser();
            // The uid fills both id arguments, with a fixed guest name and a fixed avatar path
            // under baseUrl. currentUser must be a non-null FirebaseUser.
            activity.loginViewModel.login(what.getUid(), what.getUid(),
                    activity.getApplicationContext(), "Guest User", activity.language,
                    activity.baseUrl + "public/testingperson.png");
        }
        else {
            Toast.makeText(activity,"Try Again!",Toast.LENGTH_SHORT).show();
        }
    }

}
