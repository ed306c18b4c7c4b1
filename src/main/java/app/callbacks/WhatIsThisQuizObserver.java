/*
 * Takes the response for a picture-quiz level and sets up the quiz screen from it. On success it
 * switches to the level layout and parses the correct-answer JSON into selected answers, adding
 * one blank slot for each. It then parses the answer-choice JSON into the choice list and loads
 * the quiz media from the configured source. On failure it restores the play button and layout and
 * shows a blocking error dialog.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.Responses.WhatQuizResponseModel;
import com.tordalio.oothuu.model.WhatIsThisAnswerModel;
import com.tordalio.oothuu.model.WhatIsThisModel;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

import app.quiz.listeners.DismissClickListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dialog.AlertDialogParams;
import compat.DialogBuilder;

public final class WhatIsThisQuizObserver implements Observer<WhatQuizResponseModel> {
    public final WhatIsThisQuizActivity activity;

    public WhatIsThisQuizObserver(WhatIsThisQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WhatQuizResponseModel result) {
        JSONArray array;
        WhatQuizResponseModel response = result;
        this.activity.levelLabelText.setText("");
        if (response.status) {
            // 8 and 0 are View.GONE and View.VISIBLE: the play layout hides and the level layout
            // shows.
            this.activity.playLayout.setVisibility(8);
            this.activity.levelCompleteLayout.setVisibility(0);
            this.activity.quizResponse = result;
            try {
                // Each entry needs an int id and a string name. A bad entry throws JSONException,
                // which ends this loop, skips the adapter refresh below and keeps the entries
                // already added.
                array = new JSONArray(this.activity.quizResponse.value.what_quiz.correct_json);
                // Example: a correct_json with three entries grows selectedAnswers and questions
                // by three each.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    WhatIsThisModel item = new WhatIsThisModel();
                    item.id = jsonObject.getInt("id");
                    item.name = jsonObject.getString("name");
                    this.activity.selectedAnswers.add(item);
                    // one empty placeholder slot per correct answer
                    List<WhatIsThisModel> arrayList = this.activity.questions;
                    arrayList.add(new WhatIsThisModel(0, " - ", false, false, false, false));
                }
                this.activity.questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Parsed in its own try, so a failure in the correct-answer list does not stop the
                // choices from loading.
                array = new JSONArray(this.activity.quizResponse.value.what_quiz.answer_json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    List<WhatIsThisAnswerModel> arrayList2 = this.activity.answers;
                    arrayList2.add(new WhatIsThisAnswerModel(jsonObject.getInt("id"), jsonObject.getString("name"), false));
                }
                this.activity.answerAdapter.notifyDataSetChanged();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // Any value other than "firebase" loads from url, the same as "server"; a null
            // loadMediaType would throw NullPointerException here.
            if (this.activity.loadMediaType.equals("server")) {
                this.activity.loadQuiz(this.activity.quizResponse.value.what_quiz.url);
            } else if (this.activity.loadMediaType.equals("firebase")) {
                this.activity.loadQuizImage(this.activity.quizResponse.value.what_quiz.firestorageref);
            } else {
                this.activity.loadQuiz(this.activity.quizResponse.value.what_quiz.url);
            }
        } else {
            // Re-enabling the play button and showing the play layout returns the screen to its
            // pre-play state.
            this.activity.playButton.setEnabled(true);
            this.activity.playLayout.setVisibility(0);
            this.activity.levelCompleteLayout.setVisibility(8);
            final DialogBuilder builder = new DialogBuilder(this.activity);
            AlertDialogParams params = (AlertDialogParams) builder.params;
            params.message = response.message + "";
            params.title = "Something Wrong!";
            builder.setPositiveButton("OK", new DismissClickListener(18));
            params.cancelable = false;
            builder.show();
        }
    }
}
