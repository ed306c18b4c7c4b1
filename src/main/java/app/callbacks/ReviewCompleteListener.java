/*
 * Shows a short toast once an in-app review task completes. The task is not inspected, so the same
 * toast appears whether it succeeded or failed.
 */
package app.callbacks;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final ResultActivityWithHistory history;

    public ReviewCompleteListener(ResultActivityWithHistory resultActivityWithHistory) {
        this.history=resultActivityWithHistory;
    }

    @Override
    public void onComplete(Task task) {
        ResultActivityWithHistory activity = history;
        Toast.makeText(activity, "Review is Completed", Toast.LENGTH_SHORT).show();
    }
}
