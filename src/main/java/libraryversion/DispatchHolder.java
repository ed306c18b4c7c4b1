/*
 * Routes callbacks from ads, Firebase tasks, database child events, Retrofit calls and list
 * selection to one target object, choosing the branch by the integer kind fixed at construction.
 * Each callback casts target to the type its kind expects, so a holder whose kind and target don't
 * match throws ClassCastException when that callback fires. Retrofit results become response
 * models posted to the target's loading and result holders, and failures produce models with
 * status false. In the random pick flow, a fetched quiz opens a timed true/false dialog, and child
 * events append comments to the activity's list.
 */
package libraryversion;

import app.quiz.listeners.DelayedRunnable;

import registry.ResponseTask;

import app.quiz.listeners.DismissClickListener;

import compat.DialogBuilder;

import randompick.ChoiceClickListener;
import app.ui.listeners.RandomPickCountdownTimer;
import app.ui.listeners.RandomPickInitCallback;

import viewmodel.FindImageViewModel;
import app.tasks.InviteViewModel;
import app.tasks.QuizRepository;
import viewmodel.OldUserViewModel;
import viewmodel.SpinResponseCallback;
import viewmodel.SpinViewModel;
import app.tasks.QuizViewModel;

import androidx.appcompat.app.AlertDialog;
import dialog.AlertDialogParams;

import app.game.SelectionListener;

import ads.loader.InterstitialCallbacks;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.FindImageGameResponseModel;
import com.tordalio.oothuu.model.PlayGameResponseModel;
import com.tordalio.oothuu.model.Responses.SeasonListResponseModel;
import com.tordalio.oothuu.model.Responses.ShowInviteHistoryResponse;
import com.tordalio.oothuu.model.Responses.WhatQuizResponseModel;
import com.tordalio.oothuu.model.TrueFalseQuizModel;
import com.tordalio.oothuu.model.UserComment;
import com.tordalio.oothuu.ui.v20.GamesActivity;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DispatchHolder implements InterstitialCallbacks, OnCompleteListener, SelectionListener, Callback, ChildEventListener {
    /**
     * Selects the branch in each switching callback; the values tested are 2, 4 and 11 to 15, and
     * any other value falls to that method's default branch.
     */
    public final int kind;
    /**
     * The object acted on; its required type depends on kind and on which callback fires, e.g.
     * kind 2 needs a GamesActivity for the ad callbacks.
     */
    public Object target;

    public DispatchHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void reset() {
    }

    private final void release() {
    }

    @Override
    public final void onAdClosed() {
        // Kind 2 shows the games screen's loading dialog; any other kind treats target as the spin
        // wheel screen and swaps the Play animation for the progress bar.
        switch (this.kind) {
            case 2:
                ((GamesActivity) this.target).loadingDialog.show();
                return;
            default:
                SpinWheelActivity spinWheelActivity = (SpinWheelActivity) this.target;
                // Play is disabled while loading, so it can't be pressed again.
                spinWheelActivity.playNowButton.setEnabled(false);
                spinWheelActivity.stopAnimations();
                spinWheelActivity.progressBar.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onAdFailed() {
        // Undoes what onAdClosed set up for the same kind: kind 2 dismisses the loading dialog,
        // others restore Play, hide the progress bar and then show a dialog with the adsdesc text.
        switch (this.kind) {
            case 2:
                ((GamesActivity) this.target).loadingDialog.dismiss();
                return;
            default:
                SpinWheelActivity spinWheelActivity = (SpinWheelActivity) this.target;
                // Play is re-enabled and its animation restarted.
                spinWheelActivity.playNowButton.setEnabled(true);
                spinWheelActivity.playNowButton.startAnimation(spinWheelActivity.spinAnimation);
                spinWheelActivity.progressBar.setVisibility(View.GONE);
                // The builder's params are edited in place, so the message and the cancelable flag
                // must be set before show is called.
                DialogBuilder dialogBuilder = new DialogBuilder(spinWheelActivity);
                String str = spinWheelActivity.strings.adsdesc;
                AlertDialogParams alertDialogParams = dialogBuilder.params;
                alertDialogParams.message = str;
                dialogBuilder.setPositiveButton("OK", new DismissClickListener(8));
                alertDialogParams.cancelable = false;
                dialogBuilder.show();
                return;
        }
    }

    @Override
    public final void refresh() {
        // Kind 2 closes the loading dialog and only then runs the pending action; other kinds
        // start the daily-point request for the current user and language.
        switch (this.kind) {
            case 2:
                GamesActivity gamesActivity = (GamesActivity) this.target;
                gamesActivity.loadingDialog.dismiss();
                gamesActivity.pendingAction.proceed();
                return;
            default:
                SpinWheelActivity spinWheelActivity = (SpinWheelActivity) this.target;
                spinWheelActivity.playNowButton.setEnabled(false);
                spinWheelActivity.stopAnimations();
                spinWheelActivity.progressBar.setVisibility(View.GONE);
                SpinViewModel spinViewModel = spinWheelActivity.spinViewModel;
                spinViewModel.loading.setValue(Boolean.TRUE);
                // The request runs asynchronously. Its result arrives through a SpinResponseCallback.
                spinViewModel.apiService.getDailyPoint(spinWheelActivity.user.lmu_id, spinWheelActivity.language).enqueue(new SpinResponseCallback(spinViewModel));
                return;
        }
    }

    @Override
    public final void onAdReady() {
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 4 only shows a short ready toast on the timer's activity and ignores the task;
        // every other kind treats the task as the quiz fetch of RandomPickInitCallback.
        switch (this.kind) {
            case 4:
                Toast.makeText(((RandomPickCountdownTimer) this.target).activity, "Ready! Please Wait...", Toast.LENGTH_SHORT).show();
                return;
            default:
                boolean isSuccessful = task.isSuccessful();
                RandomPickInitCallback randomPickInitCallback = (RandomPickInitCallback) this.target;
                if (isSuccessful) {
                    RandomPickActivity randomPickActivity2 = randomPickInitCallback.activity;
                    // The task result is cast to DataSnapshot and mapped onto TrueFalseQuizModel
                    // by Firebase's bean mapping, so the stored field names must match the
                    // model's.
                    TrueFalseQuizModel trueFalseQuizModel = ((DataSnapshot) task.getResult()).getValue(TrueFalseQuizModel.class);
                    String str = randomPickInitCallback.activity.initModel.quiz;
                    // Resets the activity's question position to 0 before the new dialog is built.
                    randomPickActivity2.currentIndex = 0;
                    // Inflated with no parent because the view becomes the dialog's custom
                    // content.
                    View inflate = LayoutInflater.from(randomPickActivity2.getApplicationContext()).inflate(2131493126, null);
                    ((ConstraintLayout) inflate.findViewById(2131297361)).startAnimation(randomPickActivity2.animSlide);
                    TextView textView = (TextView) inflate.findViewById(2131297319);
                    TextView textView2 = (TextView) inflate.findViewById(2131297059);
                    TextView textView3 = (TextView) inflate.findViewById(2131296533);
                    TextView textView4 = (TextView) inflate.findViewById(2131297318);
                    TextView textView5 = (TextView) inflate.findViewById(2131297427);
                    Button button = (Button) inflate.findViewById(2131297426);
                    Button button2 = (Button) inflate.findViewById(2131296532);
                    // Each answer's label and button get the same localized text; the "" + form
                    // turns a null value into the text "null".
                    textView3.setText("" + randomPickActivity2.stringRes.correct);
                    button2.setText("" + randomPickActivity2.stringRes.correct);
                    textView5.setText("" + randomPickActivity2.stringRes.wrong);
                    button.setText("" + randomPickActivity2.stringRes.wrong);
                    textView.setText("" + trueFalseQuizModel.question);
                    textView2.setText("" + trueFalseQuizModel.reason);
                    DialogBuilder dialogBuilder = new DialogBuilder(randomPickActivity2);
                    dialogBuilder.params.cancelable = false;
                    dialogBuilder.params.view = inflate;
                    // Listener argument 0 goes with the button labeled correct and 1 with the one
                    // labeled wrong; each listener receives both buttons.
                    button2.setOnClickListener(new ChoiceClickListener(randomPickActivity2, button2, button, 0));
                    button.setOnClickListener(new ChoiceClickListener(randomPickActivity2, button2, button, 1));
                    AlertDialog dialog = dialogBuilder.create();
                    // Non-cancelable is set on the builder and again on the created dialog, so
                    // back presses and outside taps can't close the question.
                    dialog.setCancelable(false);
                    // A transparent window background lets the inflated layout's own background
                    // show instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    // The countdown starts only after the dialog is showing and receives the
                    // dialog, the views, the quiz model and the quiz string read earlier.
                    new RandomPickCountdownTimer(randomPickActivity2, textView4, button2, button, textView2, trueFalseQuizModel, textView3, textView5, str, dialog).start();
                    return;
                }
                // A failed fetch opens no dialog and only shows a "Quiz Error" toast.
                Toast.makeText(randomPickInitCallback.activity, "Quiz Error", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Kind 12 goes straight to the delayed runnable at the end; 15 is handled before the
        // switch, and 11, 13, 14 and the default each clear loading and post a failure model
        // carrying the throwable's message.
        int i = this.kind;
        if (i != 12) {
            if (i == 15) {
                QuizRepository quizRepository = (QuizRepository) this.target;
                quizRepository.loading.postValue(Boolean.FALSE);
                PlayGameResponseModel playGameResponseModel = new PlayGameResponseModel();
                playGameResponseModel.status = false;
                // Unlike the other kinds this stores getMessage() directly, so a throwable without
                // a message leaves message null instead of the text "null".
                playGameResponseModel.message = th.getMessage();
                quizRepository.playGameResponse.postValue(playGameResponseModel);
                return;
            }
            switch (i) {
                case 11:
                    FindImageViewModel findImageViewModel = (FindImageViewModel) this.target;
                    findImageViewModel.loading.postValue(Boolean.FALSE);
                    FindImageGameResponseModel findImageGameResponseModel = new FindImageGameResponseModel(false, "" + th.getMessage());
                    findImageViewModel.result.postValue(findImageGameResponseModel);
                    return;
                case 12:
                    break;
                case 13:
                    InviteViewModel inviteViewModel = (InviteViewModel) this.target;
                    inviteViewModel.loading.postValue(Boolean.FALSE);
                    Log.d("Referral", "onFailure: " + th.getMessage());
                    ShowInviteHistoryResponse showInviteHistoryResponse = new ShowInviteHistoryResponse();
                    showInviteHistoryResponse.status = false;
                    showInviteHistoryResponse.message = "" + th.getMessage();
                    inviteViewModel.result.postValue(showInviteHistoryResponse);
                    return;
                case 14:
                    OldUserViewModel oldUserViewModel = (OldUserViewModel) this.target;
                    oldUserViewModel.loading.postValue(Boolean.FALSE);
                    SeasonListResponseModel seasonListResponseModel = new SeasonListResponseModel();
                    seasonListResponseModel.status = false;
                    seasonListResponseModel.message = "" + th.getMessage();
                    oldUserViewModel.result.postValue(seasonListResponseModel);
                    return;
                default:
                    // Any kind not matched above, for example 0, is treated as a QuizViewModel
                    // request.
                    QuizViewModel quizViewModel = (QuizViewModel) this.target;
                    quizViewModel.loading.postValue(Boolean.FALSE);
                    WhatQuizResponseModel whatQuizResponseModel = new WhatQuizResponseModel();
                    whatQuizResponseModel.status = false;
                    whatQuizResponseModel.message = "" + th.getMessage();
                    quizViewModel.result.postValue(whatQuizResponseModel);
                    return;
            }
        }
        // Only kind 12 gets here. The runnable runs after 2000 ms on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 4), 2000L);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Same routing as onFailure; a successful HTTP status posts the parsed body as is, and any
        // other status posts a model with status false.
        int i = this.kind;
        if (i != 12) {
            if (i == 15) {
                QuizRepository quizRepository = (QuizRepository) this.target;
                quizRepository.loading.postValue(Boolean.FALSE);
                if (response.isSuccessful()) {
                    // isSuccessful means a 2xx code; the posted body can still be null, for
                    // example for a 204 with no content.
                    quizRepository.playGameResponse.postValue((PlayGameResponseModel) response.body());
                    return;
                }
                PlayGameResponseModel playGameResponseModel = new PlayGameResponseModel();
                playGameResponseModel.status = false;
                // message() is the HTTP reason phrase, not the error text the server sent.
                playGameResponseModel.message = response.message();
                quizRepository.playGameResponse.postValue(playGameResponseModel);
                return;
            }
            switch (i) {
                case 11:
                    FindImageViewModel findImageViewModel = (FindImageViewModel) this.target;
                    findImageViewModel.loading.postValue(Boolean.FALSE);
                    if (response.isSuccessful()) {
                        findImageViewModel.result.postValue((FindImageGameResponseModel) response.body());
                        return;
                    }
                    FindImageGameResponseModel findImageGameResponseModel = new FindImageGameResponseModel(false, "" + response.message());
                    findImageViewModel.result.postValue(findImageGameResponseModel);
                    return;
                case 12:
                    break;
                case 13:
                    InviteViewModel inviteViewModel = (InviteViewModel) this.target;
                    // Kind 13 clears loading after posting the result, whereas the other branches
                    // clear it first.
                    if (response.isSuccessful()) {
                        inviteViewModel.result.postValue((ShowInviteHistoryResponse) response.body());
                    } else {
                        ShowInviteHistoryResponse showInviteHistoryResponse = new ShowInviteHistoryResponse();
                        showInviteHistoryResponse.status = false;
                        // Concatenating errorBody() uses its toString and does not read the error
                        // content.
                        showInviteHistoryResponse.message = "" + response.errorBody();
                        inviteViewModel.result.postValue(showInviteHistoryResponse);
                        // Logs the HTTP status code for the failed invite-history request.
                        Log.d("Referral", "onResponse: else condition" + response.code());
                    }
                    inviteViewModel.loading.postValue(Boolean.FALSE);
                    return;
                case 14:
                    OldUserViewModel oldUserViewModel = (OldUserViewModel) this.target;
                    oldUserViewModel.loading.postValue(Boolean.FALSE);
                    if (response.isSuccessful()) {
                        oldUserViewModel.result.postValue((SeasonListResponseModel) response.body());
                        return;
                    }
                    SeasonListResponseModel seasonListResponseModel = new SeasonListResponseModel();
                    seasonListResponseModel.status = false;
                    seasonListResponseModel.message = "" + response.message();
                    oldUserViewModel.result.postValue(seasonListResponseModel);
                    return;
                default:
                    QuizViewModel quizViewModel = (QuizViewModel) this.target;
                    quizViewModel.loading.postValue(Boolean.FALSE);
                    if (response.isSuccessful()) {
                        quizViewModel.result.postValue((WhatQuizResponseModel) response.body());
                        return;
                    }
                    WhatQuizResponseModel whatQuizResponseModel = new WhatQuizResponseModel();
                    whatQuizResponseModel.status = false;
                    // As with kind 13, the message is the error body's string form, not its
                    // content.
                    whatQuizResponseModel.message = "" + response.errorBody();
                    quizViewModel.result.postValue(whatQuizResponseModel);
                    return;
            }
        }
        // Kind 12 defers handling: after 2000 ms on the main thread a ResponseTask built with 5
        // receives this holder and the response.
        new Handler(Looper.getMainLooper()).postDelayed(new ResponseTask(5, this, response), 2000L);
    }

    @Override
    public final void onItemSelected(int i) {
        // kind is not checked here; target is always treated as the sound quiz prepare screen.
        SoundQuizGamePrepareActivity soundQuizGamePrepareActivity = (SoundQuizGamePrepareActivity) this.target;
        // Only the first pick counts; later taps do nothing until something clears answerSelected.
        if (!soundQuizGamePrepareActivity.answerSelected) {
            soundQuizGamePrepareActivity.playClickSound();
            // The index from the list is stored and used to flag that answer, so it must be a
            // valid position in answers.
            soundQuizGamePrepareActivity.selectedIndex = i;
            soundQuizGamePrepareActivity.answerSelected = true;
            ((AnswerModel) soundQuizGamePrepareActivity.answers.get(i)).isSelected = true;
            // A full refresh makes the adapter redraw the newly selected state.
            soundQuizGamePrepareActivity.gameAdapter.notifyDataSetChanged();
            // Submit is shown unless it was hidden.
            if (!soundQuizGamePrepareActivity.adReadyFlag) {
                soundQuizGamePrepareActivity.tapHintView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Kind 6: each comment sent to the random pick room's "message" joins the list.
     */
    @Override
    public final void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        RandomPickActivity randomPickActivity = (RandomPickActivity) this.target;
        // Each child is mapped to UserComment and appended in the order the database reports
        // additions, then the whole list is redrawn.
        randomPickActivity.userList.add(snapshot.getValue(UserComment.class));
        randomPickActivity.userAdapter.notifyDataSetChanged();
    }

    /**
     * Edits, removals and moves are ignored, so the displayed comment list only grows while
     * listening.
     */
    @Override
    public final void onChildChanged(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public final void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public final void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // A cancelled listener, such as one denied by database rules, only shows the database
        // error message as a toast.
        Toast.makeText((RandomPickActivity) this.target, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
