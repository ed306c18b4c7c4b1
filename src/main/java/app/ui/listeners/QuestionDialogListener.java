package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.tordalio.oothuu.model.Question;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import app.callbacks.QuestionDialogHolder;

/**
 * type 0 shows the sound loading view before loadQuestionImage, so it is visible while the question
 * is prepared. item must be a Question. Other types finish the host.
 */
public final class QuestionDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final QuestionDialogHolder holder;

    public QuestionDialogListener ( QuestionDialogHolder holder , int type ) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick ( DialogInterface dialog , int which ) {
        switch ( this.type ) {
            case 0:
                QuestionDialogHolder questionHolder = this.holder;
                ( ( SoundQuizGamePrepareActivity ) questionHolder.host ).mediaLoadingBar.setVisibility ( View.VISIBLE );
                ( ( SoundQuizGamePrepareActivity ) questionHolder.host ).loadQuestionImage ( ( Question ) questionHolder.item );
                return;
            default:
                ( ( SoundQuizGamePrepareActivity ) this.holder.host ).finish ();
        }
    }
}
