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

/**
 * Second click handler for the same screen. actionId 0 to 5 select actions, and any other value
 * toggles the native ad.
 */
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
                // The start button is disabled before the request so a repeat tap cannot enqueue a
                // second game load. It is not re-enabled here.
                activity.startButton.setEnabled ( false );
                TextView loadingText = activity.loadingText;
                h.D_2.s ( new StringBuilder () , activity.messages.sound_loading_pre , "" , loadingText );
                QuizRepository quizRepository = activity.repository;
                UserModel quizUser = activity.user;
                int quizUserId = quizUser.lmu_id;
                String quizPassword = quizUser.password;
                String quizKey = activity.quizKey;
                quizRepository.quizLoading.j ( true );
                ( quizRepository.api.playSoundQuiz ( quizUserId , quizPassword , quizKey ) ).enqueue ( new QuizCallback ( quizRepository , 0 ) );
                return;
            case 1:
                activity.changeCountText.startAnimation ( activity.clickAnimation );
                activity.playClickSound ();
                // Changing an answer needs a selected answer, no lock and a change left. Each
                // failing check only vibrates.
                if ( activity.answerSelected ) {
                    if ( !activity.answerLocked ) {
                        if ( activity.changeCount > 0 ) {
                            --activity.changeCount;
                            activity.answerSelected = false;
                            ( ( AnswerModel ) activity.answers.get ( activity.selectedIndex ) ).isSelected = false;
                            activity.answerAdapter.d ();
                            // 0 is also a valid index, so answerSelected, not selectedIndex, tells
                            // whether a selection exists.
                            activity.selectedIndex = 0;
                            activity.submitButton.setVisibility ( View.GONE );
                            TextView changeCountText = activity.changeCountText;
                            h.D_2.r ( new StringBuilder () , activity.changeCount , "" , changeCountText );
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
                activity.submitButton.setVisibility ( View.GONE );
                // onFinish runs the end-of-time handling at once. cancel then stops the real timer
                // so onFinish is not called again at expiry.
                activity.countDownTimer.onFinish ();
                activity.countDownTimer.cancel ();
                return;
            case 3:
                activity.reportButton.setVisibility ( View.GONE );
                activity.boyMessageText.setVisibility ( View.GONE );
                activity.boyMessageText.setText ( "" );
                activity.answerSelected = false;
                activity.selectedIndex = 0;
                ++activity.questionIndex;
                QuizRepository repository;
                UserModel user;
                String password;
                // questionIndex is advanced first, so reaching questions.size() means the last
                // question was answered.
                if ( activity.questionIndex < activity.questions.size () ) {
                    activity.playClickSound ();
                    SoundQuizGamePrepareActivity.showQuestion ( activity , activity.questionIndex );
                } else {
                    SharedPreferences.Editor editor = activity.getApplicationContext ().getSharedPreferences ( "gtssharedataremovercount" , 0 ).edit ();
                    // clear() wipes every key in this preferences file before musicquizcount is
                    // written.
                    editor.clear ();
                    editor.putInt ( "musicquizcount" , 1 );
                    editor.commit ();
                    // Example: results 1, 0, 1 give 20. With 2 removers left and removerValue 5,
                    // removerPoint is 10, so 30 is stored. When answerPoint is 0, removerPoint
                    // keeps its earlier value.
                    int answerPoint = ( activity.q1Result + activity.q2Result + activity.q3Result ) * 10;
                    activity.answerPoint = answerPoint;
                    if ( answerPoint > 0 ) {
                        activity.removerPoint = activity.removerCount * activity.removerValue;
                    }

                    repository = activity.repository;
                    user = activity.user;
                    int userId = user.lmu_id;
                    password = user.password;
                    int totalPoint = answerPoint + activity.removerPoint;
                    int levelId = activity.levelId;
                    repository.pointLoading.j ( true );
                    repository.api.storePoint ( userId , password , totalPoint , levelId ).enqueue ( new TaggedHolder ( repository , 14 ) );
                }
                return;
            case 4:
                activity.playClickSound ();
                // Case 4, case 5 and the default all read and write the same adsHidden flag.
                // Showing again loads a fresh ad each time.
                if ( !activity.adsHidden ) {
                    activity.bannerCloseButton.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165314 ) );
                    activity.adsHidden = true;
                    activity.bannerContainer.removeAllViews ();
                } else {
                    ( new AdLoader ( 10 ) ).loadBannerAd ( activity , activity.bannerContainer , activity.adConfig );
                    activity.bannerCloseButton.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165477 ) );
                    activity.adsHidden = false;
                }

                return;
            case 5:
                activity.playClickSound ();
                if ( !activity.adsHidden ) {
                    activity.secondBannerCloseButton.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165313 ) );
                    activity.adsHidden = true;
                    activity.secondBannerContainer.removeAllViews ();
                } else {
                    ( new AdLoader ( 10 ) ).loadSecondBannerAd ( activity , activity.secondBannerContainer , activity.adConfig );
                    activity.secondBannerCloseButton.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165477 ) );
                    activity.adsHidden = false;
                }

                return;
            default:
                activity.playClickSound ();
                if ( !activity.adsHidden ) {
                    activity.nativeCloseButton.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165313 ) );
                    activity.adsHidden = true;
                    ( ( com.google.android.ads.nativetemplates.TemplateView ) activity.findViewById ( 2131297339 ) ).setVisibility ( View.GONE );
                } else {
                    activity.loadNativeAd ( ( com.google.android.ads.nativetemplates.TemplateView ) activity.findViewById ( 2131297339 ) , activity.adConfig );
                    activity.nativeCloseButton.setImageDrawable ( activity.getApplicationContext ().getDrawable ( 2131165477 ) );
                    activity.adsHidden = false;
                }
        }

    }
}
