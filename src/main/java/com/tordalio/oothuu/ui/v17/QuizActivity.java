/*
 * Runs one quiz session. onCreate restores the stored user and language, binds the views, and
 * registers listeners and LiveData observers on a QuizRepository view model. It then requests a
 * game through playGame. showQuestion renders one entry of questions: it highlights an option
 * view, fills answers from the question's JSON choices for the GameAdapter, and takes an image,
 * audio or no-media path, and only the no-media path starts the countdown directly. The lists,
 * views and timer are public fields, reachable by the listener and handler objects that receive
 * this activity.
 */
package com.tordalio.oothuu.ui.v17;

import app.util.holder.TaggedHolder;

import app.quiz.listeners.BackgroundTask;
import app.quiz.listeners.ClickListener;
import app.quiz.listeners.DelayedRunnable;
import app.quiz.listeners.DialogActionListener;
import app.quiz.listeners.DismissClickListener;
import app.quiz.listeners.QuizAnimatorListener;
import app.quiz.listeners.ResponseHandler;

import compat.DialogBuilder;

import app.image.CornerTransform;

import app.tasks.QuizRepository;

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
import android.view.ViewGroup;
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

import app.urls.UrlUtils;

import app.callbacks.MultiHandler;

import androidx.appcompat.app.AlertDialog;
import dialog.AlertDialogParams;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.game.GameAdapter;

import libraryversion.DispatchHolder;

public class QuizActivity extends AppCompatActivity {
    public int currentIndex = 0;
    public ArrayList questions;
    public ArrayList answers;
    public MediaPlayer mediaPlayer;
    public boolean answered = false;
    public TextView selectAnswerText;
    public ImageView soundImage, questionImage, answerImage;
    public LottieAnimationView lottieView;
    public static final int NO_ANSWER = 0;
    public QuizRepository quizViewModel;
    public ProgressBar questionProgress;
    public ProgressBar timerProgress;
    public String language;
    public UserModel userModel;
    public StringResModel stringRes;
    public AlertDialog loadingDialog;
    public DelayedRunnable countDownTimer;
    public int secondsLeft = 0;
    public int q1Score=0, q2Score=0, q3Score=0,position,q4Score=0,q5Score=0;
    public Animation shakeAnimation;
    public TextView option1Button, option2Button, option3Button, option4Button, option5Button, nextButton,levelText;
    public TextView questionText, hintText;
    public RecyclerView answerRecyclerView;
    public GameAdapter answerAdapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quiz);
        answerRecyclerView = findViewById(R.id.rv_answer);
        // QuizRepository is obtained as an activity-scoped ViewModel; its api, loading and
        // LiveData fields are used directly at the end of onCreate.
        quizViewModel = (QuizRepository) new ViewModelProvider((ViewModelStoreOwner) this).get(QuizRepository.class);
        // Initialize the loadingDialog
        View inflate = LayoutInflater.from(this).inflate(R.layout.game_loading_bar, (ViewGroup) null);
        DialogBuilder materialAlertDialogBuilder = new DialogBuilder((Context) this);
        loadingDialog = materialAlertDialogBuilder.create();
        loadingDialog.setView(inflate);
        ImageLoaderFactory.styleDialog(this.loadingDialog, android.R.color.transparent, false);

        Context context = (Context) getApplicationContext();
        userModel = new UserModel();
        // Same luckysharedata keys and defaults as the profile screen; when nothing was saved,
        // playGame receives lmu_id 0 and an empty password.
        SharedPreferences pref = context.getSharedPreferences("luckysharedata", context.MODE_PRIVATE);
        userModel.lmu_phone =(pref.getString("phone", ""));
        userModel.password =(pref.getString("password", ""));
        userModel.facebook_id =(pref.getString("facebook_id", ""));
        userModel.lmu_id =(pref.getInt("lmu_id",0));
        userModel.point =(pref.getInt("point",0));
        userModel.point_expire_date =(pref.getString("point_expire_date",""));
        userModel.lmu_name =(pref.getString("lmu_name",""));

        stringRes = RewardRepository.loadStrings(getApplicationContext());
        // The language comes from a separate preferences file, lucky, defaults to eng, and is
        // passed to playGame as the API language.
        language = getApplicationContext().getSharedPreferences("lucky", Context.MODE_PRIVATE).getString("lang", "eng");
        questions = new ArrayList();
        answers = new ArrayList();


        soundImage = findViewById(R.id.sound_image);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        selectAnswerText = findViewById(R.id.selectanswer);
        levelText = findViewById(R.id.leveltext);
        answerImage = findViewById(R.id.answer_img);
        lottieView = findViewById(R.id.lottie_view);
        answerAdapter = new GameAdapter(answers);
        answerRecyclerView.setAdapter(answerAdapter);
        questionImage = findViewById(R.id.question_image);
        hintText = findViewById(R.id.answer_detail);
        questionText = findViewById(R.id.questionXXX);
        option1Button = findViewById(R.id.option1);
        // Fields and view ids are crossed: option3Button holds R.id.option2, option4Button
        // option3, option5Button option4 and option2Button option5. showQuestion follows this same
        // pairing, so rebinding one side means changing the other.
        option3Button = findViewById(R.id.option2);
        option4Button = findViewById(R.id.option3);
        option5Button = findViewById(R.id.option4);
        option2Button = findViewById(R.id.option5);
        timerProgress = findViewById(R.id.time_progress);
        questionProgress = findViewById(R.id.question_progress);
        nextButton = findViewById(R.id.next);
        // stringRes must be loaded before these labels are set; onBackPressed later reads its
        // canlosepoint, exit and playnow texts.
        ImageLoaderFactory.appendAndSetText(new StringBuilder(), stringRes.nextlevel, "", nextButton);
        selectAnswerText.setText(stringRes.selectanswer + "");
        // Load user image
        RequestCreator request = ImageLoaderFactory.createRequest(Picasso.get(), userModel.lmu_phone, R.drawable.bg_user_img, R.drawable.bg_user_img);
        // fit() makes Picasso wait until answerImage is measured and scale to that size; the
        // request is built from lmu_phone with bg_user_img for both drawable arguments and no
        // callback.
        request.fit();
        ImageLoaderFactory.applyDefaults(request);
        request.into(answerImage, null);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        // Lottie animation events go to QuizAnimatorListener with code 0, and next-button clicks
        // go to ClickListener with code 0.
        lottieView.addAnimatorListener(new QuizAnimatorListener(this, 0));
        // Set up the next button
        nextButton.setOnClickListener(new ClickListener(this, 0));

        // ResponseHandler instances with codes 0, 1 and 2 observe playStatus, gameStatus and
        // userPoints; all three are registered before the playGame request is queued.
        quizViewModel.playStatus.observe(this, new ResponseHandler(this, 0));
        // Set up the adapter
        answerAdapter.callback = new TaggedHolder((Object) this, 2);
        quizViewModel.gameStatus.observe(this, new ResponseHandler(this, 1));
        quizViewModel.userPoints.observe(this, new ResponseHandler(this, 2));
        QuizRepository quizViewModel = this.quizViewModel;
        UserModel userModel = this.userModel;
        int userId = userModel.lmu_id;
        String password = userModel.password;
        String apiLang = language;
        // setValue runs on the main thread here, marking loading true before the asynchronous
        // playGame call is queued with DispatchHolder code 15 as its callback.
        quizViewModel.loading.setValue(true);
        quizViewModel.api.playGame(userId, password, apiLang).enqueue(new DispatchHolder(quizViewModel, 15));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!mediaPlayer.equals(null)) {
            // stop followed by reset puts the player back in its idle state as the activity is
            // destroyed.
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    /**
     * super.onBackPressed is never called, so back alone does not close the quiz; the dialog warns
     * with canlosepoint, exit goes to DialogActionListener code 1, and playnow goes to
     * DismissClickListener.
     */
    @Override
    public final void onBackPressed() {
        DialogBuilder builder = new DialogBuilder(this);
        ((AlertDialogParams) builder.params).message = stringRes.canlosepoint;
        builder.setPositiveButton(stringRes.exit, new DialogActionListener(this,1));
        builder.setNegativeButton(stringRes.playnow, new DismissClickListener(0));
        builder.show();
    }

    /**
     * Each call builds a fresh DelayedRunnable with code 0, overwrites countDownTimer and starts
     * it.
     */
    public final void startTimer() {
        countDownTimer = new DelayedRunnable(this, 0);
        countDownTimer.start();
    }
    /**
     * Makes questionImage visible and loads question.url through Picasso with bg_question_image
     * for both drawable arguments and CornerTransform(20); MultiHandler code 2 gets the load
     * result together with the question.
     */
    public final void showImage(Question question)
    {
        questionImage.setVisibility(View.VISIBLE);
        RequestCreator request = ImageLoaderFactory.createRequest(Picasso.get(), question.url, R.drawable.bg_question_image, R.drawable.bg_question_image);
        request.transform(new CornerTransform(20));
        request.into(questionImage, new MultiHandler(2,this,question));
    }
    /**
     * Shows questions[position]; position must be within the list or get throws
     * IndexOutOfBoundsException. Per the mapping in onCreate, position 0 marks the option1 view,
     * 1 the option2 view and so on; positions above 4 mark none.
     */
    public static void showQuestion(QuizActivity activity, int position) {

        // Each branch tests its own value, so at most one view gets edittext500, and earlier
        // highlights are not cleared here; for example, position 3 highlights option5Button, which
        // is bound to R.id.option4.
        if (position == 0)
            activity.option1Button.setBackgroundResource(R.drawable.edittext500);

        if (position == 1)
            activity.option3Button.setBackgroundResource(R.drawable.edittext500);

        if (position == 2)
            activity.option4Button.setBackgroundResource(R.drawable.edittext500);

        if (position == 3)
            activity.option5Button.setBackgroundResource(R.drawable.edittext500);

        if (position == 4)
            activity.option2Button.setBackgroundResource(R.drawable.edittext500);

        activity.nextButton.setVisibility(View.INVISIBLE);
        // Get the question data from the object list
        activity.questionProgress.setVisibility(View.VISIBLE);

        // questions is a raw list, so an element that is not a Question fails here with
        // ClassCastException.
        Question question = (Question) activity.questions.get(position);
        // Set the question text
        ImageLoaderFactory.appendAndSetText(new StringBuilder(), question.question, "", activity.questionText);
        // Clear the answer list
        activity.answers.clear();
        // choice_array must be a JSON array of objects with a string answer and a boolean correct;
        // for example, [{"answer":"Red","correct":true},{"answer":"Blue","correct":false}] yields
        // two AnswerModel rows. A JSONException skips the layout animation and
        // notifyDataSetChanged, and any entries added before the bad element stay in answers.
        try {
            // Convert the JSON string to a JSON array
            JSONArray jsonArray = new JSONArray(question.choice_array);
            // Loop through the JSON array
            for (int i = 0; i < jsonArray.length(); i++) {
                // Get the JSON object from the array
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AnswerModel answer = new AnswerModel();
                // Get the answer and correct values from the JSON object
                answer.answer = jsonObject.getString("answer");
                answer.correct = jsonObject.getBoolean("correct");
                // Add the answer to the list
                activity.answers.add(answer);
            }
            activity.answerRecyclerView.scheduleLayoutAnimation();
            activity.answerAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // Handle the exception
            e.printStackTrace();
        }
        // Check if the question has a URL
        if (question.url.equals("")) {
            // If the question has no URL, hide the image
            activity.questionImage.setVisibility(View.GONE);
            // With no media to wait for, the progress bar is hidden and the countdown starts at
            // once.
            activity.questionProgress.setVisibility(View.GONE);
            activity.startTimer();
        } else if (UrlUtils.getExtension(question.url).equals("mp3") || UrlUtils.getExtension(question.url).equals("m4a")) {
            // An extension from UrlUtils.getExtension that equals mp3 or m4a exactly sends the url
            // to BackgroundTask, with questionImage hidden and questionProgress left visible; any
            // other non-empty url, such as one ending in png, goes to showImage.
            activity.questionImage.setVisibility(View.GONE);
            BackgroundTask task = new BackgroundTask(activity, 0);
            task.execute(new String[]{question.url});
        } else
            activity.showImage(question);

    }

}
