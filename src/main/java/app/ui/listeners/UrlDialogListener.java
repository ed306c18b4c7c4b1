package app.ui.listeners;

import android.content.DialogInterface;

import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;

/**
 * type 0 plays the current question's sound again from its url. Any other type finishes the
 * activity. The owner's activity must be a SoundQuizGamePrepareActivity.
 */
public final class UrlDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final QuizErrorListener owner;

    public UrlDialogListener ( QuizErrorListener holder , int kind ) {
        this.type = kind;
        this.owner = holder;
    }

    @Override
    public final void onClick ( DialogInterface dialog , int which ) {
        switch ( this.type ) {
            case 0:
                SoundQuizGamePrepareActivity activity = ( SoundQuizGamePrepareActivity ) this.owner.activity;
                activity.loadNormalMedia ( activity.currentQuestion.url );
                return;
            default:
                ( ( SoundQuizGamePrepareActivity ) this.owner.activity ).finish ();
        }
    }
}
