/*
 * Click handler for the sound quiz game flow and its ad toggles. Action 0 requests a new game
 * through the QuizRepository, and action 1 undoes a chosen answer. Action 2 ends the countdown
 * early. Action 3 moves to the next question or, after the last one, totals the score and sends it
 * to the server. Actions 4, 5 and the rest show or hide one of three ad views. Replies to the two
 * network calls arrive later through the enqueued callbacks, not in this method.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import app.tasks.QuizCallback;
import app.tasks.QuizRepository;
import app.util.holder.TaggedHolder;
import app.util2.AdLoader;

public final class SoundQuizControlListener implements View.OnClickListener {
    public final SoundQuizGamePrepareActivity activity;
    public final int actionId;

    public SoundQuizControlListener ( SoundQuizGamePrepareActivity activity , int actionId ) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick ( View view ) {
        SoundQuizGamePrepareActivity activity = this.activity;
        switch ( actionId ) {
            case 0:
                activity.playClickSound ();
                // The play button is disabled before the request so repeated taps cannot enqueue
                // several playGame calls.
                activity.playButton.setEnabled ( false );
                TextView loadingText = activity.loadingText;
                app.base.ImageLoaderFactory.setText ( new StringBuilder () , activity.strings.sound_loading_pre , "" , loadingText );
                QuizRepository quizRepository = activity.quizRepository;
                UserModel quizUser = activity.user;
                int quizUserId = quizUser.lmu_id;
                String quizPassword = quizUser.password;
                String quizKey = activity.language;
                // loading is set to true before the call so observers can show progress while the
                // request runs. The callback tagged 0 handles the reply.
                quizRepository.loading.setValue ( true );
                ( quizRepository.api.playGame ( quizUserId , quizPassword , quizKey ) ).enqueue ( new QuizCallback ( quizRepository , 0 ) );
                return;
            case 1:
                // An undo needs a selected answer, adReadyFlag false and at least one change left
                // in maxRemovers; if any check fails, the activity only vibrates.
                activity.levelView.startAnimation ( activity.fadeInAnim );
                activity.playClickSound ();
                if ( activity.answerSelected ) {
                    if ( !activity.adReadyFlag ) {
                        if ( activity.maxRemovers > 0 ) {
                            --activity.maxRemovers;
                            activity.answerSelected = false;
                            ( ( AnswerModel ) activity.answers.get ( activity.selectedIndex ) ).isSelected = false;
                            activity.gameAdapter.notifyDataSetChanged ();
                            activity.selectedIndex = 0;
                            activity.tapHintView.setVisibility ( View.GONE );
                            TextView changeCountText = activity.levelView;
                            app.base.ImageLoaderFactory.setNumber ( new StringBuilder () , activity.maxRemovers , "" , changeCountText );
                        } else {
                            activity.vibrate ();
                        }
                    } else {
                        activity.vibrate ();
                    }
                } else {
                    activity.vibrate ();
                }

                return;
            case 2:
                activity.playClickSound ();
                activity.tapHintView.setVisibility ( View.GONE );
                // onFinish is called directly so the timeout handling runs now. cancel then stops
                // the pending timer so it does not finish a second time.
                activity.countdownTimer.onFinish ();
                activity.countdownTimer.cancel ();
                return;
            case 3:
                // Answer state is cleared before the index moves, so the next question starts with
                // no selection and no message.
                activity.hiddenButton.setVisibility ( View.GONE );
                activity.messageView.setVisibility ( View.GONE );
                activity.messageView.setText ( "" );
                activity.answerSelected = false;
                activity.selectedIndex = 0;
                ++activity.questionIndex;
                QuizRepository repository;
                UserModel user;
                String password;
                if ( activity.questionIndex < activity.questions.size () ) {
                    activity.playClickSound ();
                    SoundQuizGamePrepareActivity.showQuestion ( activity , activity.questionIndex );
                } else {
                    SharedPreferences.Editor editor = activity.getApplicationContext ().getSharedPreferences ( "gtssharedataremovercount" , 0 ).edit ();
                    // Only this game's remover count goes back to 1: musicquizcount is
                    // written.
                    editor.putInt ( "musicquizcount" , 1 );
                    editor.commit ();
                    // Each of the three question scores counts 10 points. Example: scores of 1, 0
                    // and 1 give 20. With removerCount 2 and removerValue 5, removerPoint becomes
                    // 10 and a total of 30 is sent. When answerPoint is 0, removerPoint keeps its
                    // earlier value.
                    int answerPoint = ( activity.q1Score + activity.q2Score + activity.q3Score ) * 10;
                    activity.answerPoint = answerPoint;
                    if ( answerPoint > 0 ) {
                        activity.removerPoint = activity.removerCount * activity.removerValue;
                    }

                    repository = activity.quizRepository;
                    user = activity.user;
                    int userId = user.lmu_id;
                    password = user.password;
                    int totalPoint = answerPoint + activity.removerPoint;
                    int levelId = activity.levelId;
                    // This uses isLoading, a different live value from the loading set in action
                    // 0. levelId comes from the playGame reply, and TaggedHolder tag 14 handles
                    // this reply.
                    repository.isLoading.setValue ( true );
                    repository.api.storePlayPoint ( userId , password , totalPoint , levelId ).enqueue ( new TaggedHolder ( repository , 14 ) );
                }
                return;
            case 4:
                activity.playClickSound ();
                // Actions 4, 5 and the default all share the single adsHidden flag, so hiding one
                // ad view changes the state the other two toggles read next. Showing an ad loads a
                // fresh one.
                if ( !activity.adsHidden ) {
                    activity.adBadgeA.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165314 ) );
                    activity.adsHidden = true;
                    activity.bannerFrameB.removeAllViews ();
                } else {
                    ( new AdLoader ( 10 ) ).loadBannerAd ( activity , activity.bannerFrameB , activity.bannerAdUnitId );
                    activity.adBadgeA.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165477 ) );
                    activity.adsHidden = false;
                }

                return;
            case 5:
                activity.playClickSound ();
                if ( !activity.adsHidden ) {
                    activity.adBadgeB.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165313 ) );
                    activity.adsHidden = true;
                    activity.bannerFrame.removeAllViews ();
                } else {
                    ( new AdLoader ( 10 ) ).loadSecondBannerAd ( activity , activity.bannerFrame , activity.bannerAdUnitId );
                    activity.adBadgeB.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165477 ) );
                    activity.adsHidden = false;
                }

                return;
            default:
                activity.playClickSound ();
                if ( !activity.adsHidden ) {
                    activity.adBadgeC.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165313 ) );
                    activity.adsHidden = true;
                    ( ( com.google.android.ads.nativetemplates.TemplateView ) activity.findViewById ( 2131297339 ) ).setVisibility ( View.GONE );
                } else {
                    activity.loadNativeAd ( ( com.google.android.ads.nativetemplates.TemplateView ) activity.findViewById ( 2131297339 ) , activity.bannerAdUnitId );
                    activity.adBadgeC.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165477 ) );
                    activity.adsHidden = false;
                }
        }

    }
}
