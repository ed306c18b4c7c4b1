/*
 * Serves two Task callbacks for QuizPrepareActivity. onComplete shows a thanks toast whenever its
 * task ends, because a completion listener runs on failure as well as on success. onSuccess turns
 * the returned Uri into a string and loads the image from it.
 */
package app.ui.listeners;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;

public final class QuizPrepareReportListener implements OnCompleteListener, OnSuccessListener {
    public final QuizPrepareActivity activity;

    public QuizPrepareReportListener(QuizPrepareActivity quizPrepareActivity) {
        this.activity = quizPrepareActivity;
    }

    @Override
    public void onComplete(Task task) {
        Toast.makeText(this.activity, "Thanks for reporting", 0).show();
    }

    @Override
    public void onSuccess(Object obj) {
        String uri = ((Uri) obj).toString();
        Log.d("firestore", "onSuccess: " + uri);
        String uri2 = uri.toString();
        int i = QuizPrepareActivity.defaultValue;
        this.activity.loadImageFromServer(uri2);
    }
}
