/*
 * One object serves as both the completion listener and the success listener of a Play services
 * Task on the sound quiz screen. Completion shows a thanks toast whether or not the task
 * succeeded. Success expects the result to be a Uri, logs it and passes its string form to
 * loadNormalMedia.
 */
package app.ui.listeners;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

public final class ReportUploadListener implements OnCompleteListener, OnSuccessListener {
    public final SoundQuizGamePrepareActivity activity;

    public ReportUploadListener ( SoundQuizGamePrepareActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onComplete ( Task task ) {
        Toast.makeText ( this.activity , "Thanks for reporting" , Toast.LENGTH_SHORT ).show ();
    }

    @Override
    public void onSuccess ( Object obj ) {
        Uri uri = ( Uri ) obj;
        Log.d ( "firestore" , "onSuccess: " + uri.toString () );
        String url = uri.toString ();
        this.activity.loadNormalMedia ( url );
    }
}
