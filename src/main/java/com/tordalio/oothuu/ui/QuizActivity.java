/*
 * Runs a quiz game. onCreate reads the stored user and language, prepares the answer list, media
 * player, loading dialog and header avatar, and attaches observers to the repository's question
 * list, loading flag and message. It then sets loading and requests the game from the API.
 * showQuestion displays the question at an index: it refills the answer list from the question's
 * JSON choices. Then, depending on the question URL, it starts the countdown at once, loads audio
 * in a background task, or loads an image through Picasso. Counters, timer and loader are public
 * fields, and most helper listeners are built with this activity. Pressing back asks for
 * confirmation.
 */
package com.tordalio.oothuu.ui;

import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.ClickListener;
import app.quiz.listeners.BackgroundTask;
import app.quiz.listeners.DelayedRunnable;
import app.quiz.listeners.QuizAnimatorListener;
import app.quiz.listeners.DialogActionListener;

import compat.DialogBuilder;

import app.tasks.QuizCallback;
import app.tasks.QuizRepository;

import app.image.CornerTransform;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.Question;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.game.GameAdapter;

import app.dispatch.MultiCallback;

import app.callbacks.QuizObserver;

import app.targets.DialogTarget;

import app.urls.UrlUtils;

public class QuizActivity extends AppCompatActivity {

    public static final int initialLevel = 0;

    public int totalQuestions = 0;

    /**
     * Only questionIndex is assigned explicitly; currentIndex starts at Java's default 0 as well.
     */
    public int currentIndex, questionIndex = 0;
    public boolean answered = false;

    /**
     * All counters start at Java's default 0.
     */
    public int attempts, correctCount, wrongCount, streak, skipCount;
    public boolean countdownRunning = false;

    public UserModel user;
    public ArrayList questions;
    public ArrayList answers;

    public QuizRepository viewModel;
    public AlertDialog loadingDialog;

    public StringResModel stringRes;

    public MediaPlayer mediaPlayer;
    public DelayedRunnable countdownTimer;

    //image
    public ImageView questionImage, closeImage, bannerImage;

    //text
    public TextView counterText, questionText, choiceTwo, choiceThree, choiceFour, choiceFive, choiceOne, nextLevelButton;
    public ProgressBar timerProgress, audioProgress;

    //recyclerview
    public RecyclerView answersList;
    public GameAdapter answerAdapter;

    public Animation slideAnimation;
    public String language;
    public LottieAnimationView celebrationAnimation;
    public BackgroundTask audioLoader;
    public TextView selectAnswerText, headerText;

    /**
     * Static and given the activity explicitly. i both selects a choice view to mark and indexes
     * questions. For i from 0 to 4 the matching choice view gets the answer_false background;
     * other values change none of them. questions.get throws IndexOutOfBoundsException when i is
     * not below the list size.
     */
    public static void showQuestion(QuizActivity activity, int i) {
        if(i == 0)
            activity.choiceOne.setBackgroundResource(R.drawable.answer_false_background_shape);

        if(i == 1)
            activity.choiceTwo.setBackgroundResource(R.drawable.answer_false_background_shape);

        if(i == 2)
            activity.choiceThree.setBackgroundResource(R.drawable.answer_false_background_shape);

        if(i == 3)
            activity.choiceFour.setBackgroundResource(R.drawable.answer_false_background_shape);

        if(i == 4)
            activity.choiceFive.setBackgroundResource(R.drawable.answer_false_background_shape);

        // The audio spinner is shown before the media type is known; the no-media branch below
        // hides it again.
        activity.nextLevelButton.setVisibility(View.INVISIBLE);
        activity.audioProgress.setVisibility(View.VISIBLE);

        Question question = (Question) activity.questions.get(i);
        activity.questionText.setText(question.question + "");
        // answers is the same list the GameAdapter was built with, so it is cleared and refilled
        // in place rather than replaced.
        activity.answers.clear();

        try {
            // Each choice needs both "answer" and "correct". A missing key or malformed JSON
            // throws JSONException, which is printed. The list then keeps the choices parsed so
            // far, the adapter is not notified, and the method still goes on to the media step.
            JSONArray array = new JSONArray(question.choice_array);

            for (int i3 = 0; i3 < array.length(); i3++) {
                JSONObject c = array.getJSONObject(i3);
                AnswerModel answer = new AnswerModel();
                answer.answer = c.getString("answer");
                answer.correct = c.getBoolean("correct");
                activity.answers.add(answer);
            }

            activity.answersList.scheduleLayoutAnimation();
            activity.answerAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // no media: start the countdown; audio is fetched in the background; anything else is shown as an image
        if (question.url.equals("")) {
            activity.questionImage.setVisibility(View.GONE);
            activity.audioProgress.setVisibility(View.GONE);
            activity.startCountdown();
        } else if (UrlUtils.getExtension(question.url).equals("mp3") || UrlUtils.getExtension(question.url).equals("m4a")) {
            activity.questionImage.setVisibility(View.GONE);
            // The task is stored in audioLoader. This branch does not start the countdown itself.
            activity.audioLoader = new BackgroundTask(activity, 2);
            activity.audioLoader.execute(new String[]{question.url});
        } else {
            activity.loadQuestionImage(question);
        }
    }


    /**
     * Replaces the default back behaviour, so back never leaves directly. The exit button goes to
     * a listener built with this activity, and the play-now button to one built without it.
     */
    @Override
    public final void onBackPressed() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.params.title = stringRes.canlosepoint + "";
        builder.setPositiveButton("" + stringRes.exit, new DialogActionListener(this, 15));
        builder.setNegativeButton("" + stringRes.playnow, new DismissClickListener(11));
        builder.show();
    }

    /**
     * Used for any non-empty URL that is not mp3 or m4a. The view is made visible first, because
     * showQuestion hides it for the other media types.
     */
    public final void loadQuestionImage(Question question) {
        this.questionImage.setVisibility(View.VISIBLE);

        RequestCreator imageRequest = ImageLoaderFactory.loadImage(Picasso.get(),
                question.url, R.drawable.image_placeholder, R.drawable.image_placeholder);

        // Applies a CornerTransform with 15 before the load starts.
        imageRequest.transform(new CornerTransform(15));

        // The result goes to a DialogTarget that also receives the question. The countdown is not
        // started in this method.
        imageRequest.into(this.questionImage, new DialogTarget(5, this, question));
    }

    /**
     * Each call creates and starts a new DelayedRunnable and stores it in countdownTimer, setting
     * countdownRunning to true first.
     */
    public final void startCountdown() {
        this.countdownRunning = true;

        this.countdownTimer = new DelayedRunnable(this, 8);
        this.countdownTimer.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_game);

        answersList = findViewById(R.id.answersRecyclerView);
        viewModel = (QuizRepository) new ViewModelProvider((ViewModelStoreOwner) this).get(QuizRepository.class);

        View contentView = LayoutInflater.from(this).inflate(R.layout.progress_layout, null);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setView(contentView);
        ImageLoaderFactory.styleDialog(alertDialog, android.R.color.transparent, false);
        // Built once and stored in loadingDialog; onCreate does not show it.
        this.loadingDialog = alertDialog;

        // Missing keys default to empty strings and 0, and those values are sent with the game
        // request below.
        SharedPreferences shares = getApplicationContext().getSharedPreferences("luckysharedata", Context.MODE_PRIVATE); // MODE_PRIVATE

        UserModel user = new UserModel();
        user.lmu_phone = shares.getString("phone", "");
        user.password = shares.getString("password", "");
        user.facebook_id = shares.getString("facebook_id", "");
        user.lmu_id = shares.getInt("lmu_id", 0);
        user.point = shares.getInt("point", 0);
        user.point_expire_date = shares.getString("point_expire_date", "");
        user.lmu_name = shares.getString("lmu_name", "");

        this.user = user;

        this.stringRes = RewardRepository.load(getApplicationContext());
        // The language comes from a separate preferences file and defaults to "eng".
        this.language = getApplicationContext().getSharedPreferences("lucky", MODE_PRIVATE).getString("lang", "eng");

        // Both lists must exist before the adapter below is built, and before showQuestion can
        // fill them.
        this.questions = new ArrayList();
        this.answers = new ArrayList();
        this.mediaPlayer = new MediaPlayer();
        // The stream type is set right after creation, before any data source is loaded.
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        this.closeImage = findViewById(R.id.close_button);
        this.selectAnswerText = findViewById(R.id.select_answer);
        this.headerText = findViewById(R.id.header_text);
        this.bannerImage = findViewById(R.id.banner_imageview);
        this.celebrationAnimation = findViewById(R.id.congratultions_animation);

        // The adapter is given the answers list itself, which showQuestion clears and refills.
        answerAdapter = new GameAdapter(answers);
        answersList.setAdapter(answerAdapter);

        this.questionImage = findViewById(R.id.question_imageview);

        //textview
        this.counterText = findViewById(R.id.counter);
        this.questionText = findViewById(R.id.question);
        this.choiceTwo = findViewById(R.id.choiceTwo);
        this.choiceThree = findViewById(R.id.choiceThree);
        this.choiceFour = findViewById(R.id.choiceFour);
        this.choiceFive = findViewById(R.id.choiceFive);
        this.choiceOne = findViewById(R.id.choiceOne);

        //progressbar
        this.timerProgress = findViewById(R.id.timerProgressBar);
        this.audioProgress = findViewById(R.id.audioProgressBar);

        this.nextLevelButton = findViewById(R.id.next_text);

        this.nextLevelButton.setText("" + stringRes.nextlevel);
        this.selectAnswerText.setText("" + stringRes.selectanswer);


        // The stored lmu_phone value is passed as the image argument. The request is fitted, made
        // circular, then started with no callback.
        RequestCreator imageRequest = ImageLoaderFactory.loadImage(Picasso.get(), this.user.lmu_phone, 2131165472, 2131165472);
        imageRequest.fit();

        ImageLoaderFactory.applyCircle(imageRequest);

        imageRequest.into(this.bannerImage, null);

        // Loaded from the application context and kept in slideAnimation; it is not started here.
        this.slideAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.right_to_left);
        // The listener on the celebration animation is built with this activity.
        this.celebrationAnimation.addAnimatorListener(new QuizAnimatorListener(this, 4));

        nextLevelButton.setOnClickListener(new ClickListener(this, 25));

        viewModel.questionList.observe(this, new QuizObserver(this, 0));

        // Set between the observer registrations. All of them are in place before the request is
        // sent.
        answerAdapter.callback = new MultiCallback(this, 13);

        viewModel.loading.observe(this, new QuizObserver(this, 1));

        viewModel.message.observe(this, new QuizObserver(this, 2));

        // Loading is flagged before the request is enqueued. The callback is given the repository,
        // whose live data the observers above watch.
        viewModel.loading.setValue(true);
        viewModel.apiService.playGameQuizz(this.user.lmu_id, this.user.password, this.language).enqueue(new QuizCallback(viewModel, 0));
    }

}
