/*
 * Receives the sound quiz screen's live values, one kind per instance. Kinds 1 and 2 are Boolean
 * flags that show or hide the alert dialog and the loading bar. Kind 0 handles the score-store
 * reply that ends the round, and any other kind handles the playGame reply that starts it. That
 * reply fills the message texts, removerValue, levelId and question list that later scoring reads,
 * then shows question 0. Each value is cast to the type its kind expects.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import com.tordalio.oothuu.model.BoyMessageModel;
import com.tordalio.oothuu.model.Level;
import com.tordalio.oothuu.model.PlayGameResponseModel;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import app.quiz.listeners.DialogActionListener;

public final class SoundQuizObserver implements Observer {
    public final SoundQuizGamePrepareActivity activity;
    public final int kind;

    public SoundQuizObserver ( SoundQuizGamePrepareActivity activity , int kind ) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged ( Object object ) {
        switch ( this.kind ) {
            case 1:
                boolean showDialog = ( Boolean ) object;
                SoundQuizGamePrepareActivity dialogActivity = this.activity;
                if ( showDialog ) {
                    dialogActivity.alertDialog.show ();
                } else {
                    dialogActivity.alertDialog.dismiss ();
                }

                return;
            case 2:
                boolean showProgress = ( Boolean ) object;
                SoundQuizGamePrepareActivity progressActivity = this.activity;
                if ( showProgress ) {
                    progressActivity.loadingBar.setVisibility ( View.VISIBLE );
                } else {
                    progressActivity.loadingBar.setVisibility ( View.GONE );
                }

                return;
            case 0:
                StorePointResponseModel storePointResponse = ( StorePointResponseModel ) object;
                // On success, the user's new total from the reply, when present, replaces the
                // stored "point" value. A null value skips the write but still goes on to the
                // result screen.
                if ( storePointResponse.status ) {
                    if ( storePointResponse.value != null ) {
                        SharedPreferences.Editor editor = this.activity.getApplicationContext ().getSharedPreferences ( "luckysharedata" , 0 ).edit ();
                        UserModel user = storePointResponse.value;
                        editor.putInt ( "point" , user.point );
                        editor.commit ();
                    }

                    // finish only marks the activity to close, so it can still build the result
                    // bundle and start the next screen afterwards.
                    this.activity.finish ();
                    Bundle resultBundle = new Bundle ();
                    resultBundle.putInt ( "q1" , this.activity.q1Score );
                    resultBundle.putInt ( "q2" , this.activity.q2Score );
                    resultBundle.putInt ( "q3" , this.activity.q3Score );
                    // Only three question scores exist here, so q4 and q5 are sent as 0.
                    resultBundle.putInt ( "q4" , 0 );
                    resultBundle.putInt ( "q5" , 0 );
                    resultBundle.putString ( "level" , this.activity.levelText.getText ().toString () );
                    resultBundle.putInt ( "rcount" , this.activity.removerCount );
                    // rvalue is the same total sent to storePlayPoint, answerPoint plus
                    // removerPoint, for example 20 + 10 = 30.
                    resultBundle.putInt ( "rvalue" , this.activity.answerPoint + this.activity.removerPoint );
                    resultBundle.putParcelableArrayList ( "list" , this.activity.questions );
                    this.activity.startActivity ( ( new Intent ( this.activity , ResultActivityWithHistory.class ) ).putExtras ( resultBundle ) );
                } else {
                    // On failure nothing is saved and the activity stays open; the toast shows the
                    // server message followed by " Try Again".
                    Toast.makeText ( this.activity , storePointResponse.message + " Try Again" , Toast.LENGTH_SHORT ).show ();
                }

                return;
            default:
                PlayGameResponseModel playGameResponse = ( PlayGameResponseModel ) object;
                if ( playGameResponse.status ) {
                    BoyMessageModel boyMessages = playGameResponse.boyMessageModel;
                    // Each message text from the reply is copied into an activity field.
                    // removerValue is multiplied by the remaining remover count when the round is
                    // scored.
                    this.activity.msgK = boyMessages.q1truestr;
                    this.activity.msgL = boyMessages.q1falsestr;
                    this.activity.removerMessageB = boyMessages.q2true_q1truestr;
                    this.activity.removerMessageC = boyMessages.q2true_q1falsestr;
                    this.activity.msgA = boyMessages.q2false_q1truestr;
                    this.activity.msgB = boyMessages.q2false_q1falsestr;
                    this.activity.msgC = boyMessages.q3true_q2true_q1true_str;
                    this.activity.msgD = boyMessages.q3true_q2true_q1false_str;
                    this.activity.msgE = boyMessages.q3true_q2false_q1true_str;
                    this.activity.msgF = boyMessages.q3true_q2false_q1false_str;
                    this.activity.msgG = boyMessages.q3false_q2true_q1true_str;
                    this.activity.msgH = boyMessages.q3false_q2true_q1false_str;
                    this.activity.msgI = boyMessages.q3false_q2false_q1true_str;
                    this.activity.msgJ = boyMessages.q3false_q2false_q1false_str;
                    this.activity.msgM = boyMessages.canselectans_str;
                    this.activity.msgN = boyMessages.countdowntime_str;
                    this.activity.extraMessage = boyMessages.sofast_str;
                    this.activity.lastMessage = boyMessages.betrue_str;
                    this.activity.removerValue = boyMessages.removervalue;
                    // Once the game data is in, the loading text is cleared and the first banner
                    // layout is swapped for the second.
                    this.activity.loadingText.setText ( "" );
                    this.activity.bannerLayoutA.setVisibility ( View.GONE );
                    this.activity.bannerLayoutB.setVisibility ( View.VISIBLE );
                    Level level = playGameResponse.value;
                    // levelId is kept for the storePlayPoint call at the end of the round.
                    this.activity.levelId = level.level_id;
                    TextView levelText = this.activity.levelText;
                    app.base.ImageLoaderFactory.setText ( new StringBuilder () , level.title , "" , levelText );
                    // Questions are appended, so the list must be empty before this reply for
                    // index 0 to be this level's first question.
                    this.activity.questions.addAll ( level.question );
                    SoundQuizGamePrepareActivity.showQuestion ( this.activity , 0 );
                } else {
                    SoundQuizGamePrepareActivity errorActivity = this.activity;
                    // On failure the screen shows the error text and a dialog marked not
                    // cancelable. Its OK button's DialogActionListener, of type 6, receives this
                    // observer.
                    this.activity.loadingText.setText ( "" + errorActivity.strings.sound_loading_error );
                    compat.DialogBuilder dialogBuilder = new compat.DialogBuilder ( errorActivity );
                    dialog.AlertDialogParams dialogParams = dialogBuilder.params;
                    dialogParams.title = "Please Try Again!";
                    dialogParams.message = playGameResponse.message;
                    dialogBuilder.setNegativeButton ( "OK" , new DialogActionListener ( this , 6 ) );
                    dialogParams.cancelable = false;
                    dialogBuilder.show ();
                }
        }

    }
}
