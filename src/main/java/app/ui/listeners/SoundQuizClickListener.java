/*
 * Click handler for the sound quiz screen's helper buttons, with the action chosen by the id given
 * at construction. Actions 1 and 2 flip the sound and vibration settings, update their icons and
 * persist them. Action 3 shows a rewarded ad if one is loaded, and action 0 opens a report dialog.
 * Every other id spends one answer remover. All state read and written belongs to the one activity
 * passed in.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import listeners.DialogDismissListener;

public final class SoundQuizClickListener implements View.OnClickListener {
    public final SoundQuizGamePrepareActivity activity;
    public final int actionId;

    public SoundQuizClickListener ( SoundQuizGamePrepareActivity activity , int actionId ) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick ( View view ) {
        SoundQuizGamePrepareActivity activity = this.activity;
        switch ( this.actionId ) {
            case 3:
                activity.playClickSound ();
                // This field is null until an ad has loaded into the activity. The activity is
                // passed both as the host and as the reward listener, so the reward callback goes
                // to it.
                com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd rewardedAd = activity.interstitialAd;
                if ( rewardedAd != null ) {
                    rewardedAd.show ( activity , activity );
                } else {
                    Toast.makeText ( activity , "Reward Ads not ready." , Toast.LENGTH_SHORT ).show ();
                }

                return;
            case 0:
                compat.DialogBuilder dialogBuilder = new compat.DialogBuilder ( activity );
                // The inflated layout becomes the dialog's custom view. The send button passes the
                // typed text and the dialog to an ActivityClickListener of type 2, and the cancel
                // text only dismisses the dialog.
                View dialogView = LayoutInflater.from ( activity ).inflate ( 2131493108 , null );
                EditText reportInput = ( EditText ) dialogView.findViewById ( 2131296496 );
                Button sendButton = ( Button ) dialogView.findViewById ( 2131296516 );
                TextView cancelText = ( TextView ) dialogView.findViewById ( 2131297141 );
                dialogBuilder.params.view = dialogView;
                androidx.appcompat.app.AlertDialog reportDialog = dialogBuilder.create ();
                reportDialog.getWindow ().setBackgroundDrawableResource ( 17170445 );
                sendButton.setOnClickListener ( new ActivityClickListener ( activity , reportInput , reportDialog , 2 ) );
                cancelText.setOnClickListener ( new DialogDismissListener ( reportDialog , 2 ) );
                reportDialog.show ();
                activity.hiddenButton.setVisibility ( View.GONE );
                activity.playClickSound ();
                break;
            case 1:
                // Each toggle flips the in-memory flag and the icon together, then stores the new
                // value so it survives restarts. Mode 0 is MODE_PRIVATE, and commit writes
                // synchronously before the click sound plays.
                if ( activity.soundEnabled ) {
                    activity.soundToggle.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165326 ) );
                    activity.soundEnabled = false;
                } else {
                    activity.soundToggle.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165327 ) );
                    activity.soundEnabled = true;
                }

                SharedPreferences.Editor soundEditor = activity.getApplicationContext ().getSharedPreferences ( "luckysharedata" , 0 ).edit ();
                soundEditor.putBoolean ( "soundbool" , activity.soundEnabled );
                soundEditor.commit ();
                activity.playClickSound ();
                break;
            case 2:
                // vibrate runs only on the switch to enabled, after the flag has been set to true.
                if ( activity.vibrationEnabled ) {
                    activity.vibrationToggle.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165324 ) );
                    activity.vibrationEnabled = false;
                } else {
                    activity.vibrationToggle.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165323 ) );
                    activity.vibrationEnabled = true;
                    activity.vibrate ();
                }

                SharedPreferences.Editor vibrationEditor = activity.getApplicationContext ().getSharedPreferences ( "luckysharedata" , 0 ).edit ();
                vibrationEditor.putBoolean ( "vibrationbool" , activity.vibrationEnabled );
                vibrationEditor.commit ();
                activity.playClickSound ();
                return;
            default:
                activity.playClickSound ();
                // A remover is spent only while no answer is selected and at least one remover is
                // left; otherwise the activity vibrates and the count stays the same. Example:
                // removerCount 2 becomes 1, the counter shows 1, and one wrong answer is marked
                // removed.
                activity.coinsViewA.startAnimation ( activity.fadeInAnim );
                if ( !activity.answerSelected ) {
                    if ( activity.removerCount > 0 ) {
                        --activity.removerCount;
                        TextView removerCountText = activity.coinsViewA;
                        // The counter view animated above also shows the remaining remover count.
                        app.base.ImageLoaderFactory.setNumber ( new StringBuilder () , activity.removerCount , "" , removerCountText );
                        // remove the first wrong answer that is still shown
                        if ( !( ( AnswerModel ) activity.answers.get ( 0 ) ).correct & !( ( AnswerModel ) activity.answers.get ( 0 ) ).isremoved ) {
                            ( ( AnswerModel ) activity.answers.get ( 0 ) ).isremoved = true;
                        } else if ( !( ( AnswerModel ) activity.answers.get ( 1 ) ).correct & !( ( AnswerModel ) activity.answers.get ( 1 ) ).isremoved ) {
                            ( ( AnswerModel ) activity.answers.get ( 1 ) ).isremoved = true;
                        } else if ( !( ( AnswerModel ) activity.answers.get ( 2 ) ).correct & !( ( AnswerModel ) activity.answers.get ( 2 ) ).isremoved ) {
                            ( ( AnswerModel ) activity.answers.get ( 2 ) ).isremoved = true;
                        } else if ( !( ( AnswerModel ) activity.answers.get ( 3 ) ).correct & !( ( AnswerModel ) activity.answers.get ( 3 ) ).isremoved ) {
                            ( ( AnswerModel ) activity.answers.get ( 3 ) ).isremoved = true;
                        }

                        // The chain above checks indexes 0 to 3 in order and marks only the first
                        // answer that is neither correct nor already removed. Example: for
                        // [correct, wrong-removed, wrong, wrong], only index 2 is marked. The
                        // refresh then redraws the marked row.
                        activity.gameAdapter.notifyDataSetChanged ();
                    } else {
                        activity.vibrate ();
                    }
                } else {
                    activity.vibrate ();
                }
        }

    }
}
