/*
 * Receives the download URI of the puzzle picture from a Storage task and hands it to loadQuiz as
 * a string, the same path a server picture URL takes.
 */
package app.callbacks;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

/**
 * The Storage download URL of the puzzle picture is loaded like a server URL. The question
 * adapter holds one too, for the slot holders to reach the activity.
 */
public final class QuizSuccessListener implements OnSuccessListener<Uri> {
    public final WhatIsThisQuizActivity activity;

    public QuizSuccessListener(WhatIsThisQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Uri uri) {
        activity.loadQuiz(uri.toString());
    }
}
