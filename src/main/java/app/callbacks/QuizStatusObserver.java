/*
 * Handles the server's reply to a checked word. A failed reply only shows its message and brings
 * hiddenImage back. A good reply compares each slot's letter with the entry at the same index in
 * selectedAnswers and marks every slot as over and as right or wrong. It then shows the points
 * text, saves the user's new total under "point" in "luckysharedata", plays one of two sounds and
 * shows the next-level and exit texts.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.Responses.StoreWhatQuizResponseModel;
import com.tordalio.oothuu.model.WhatIsThisModel;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

/**
 * Answer of the word check: each slot is marked right or wrong against the correct letters, the
 * points text and the new total are shown and kept, and next level / exit are offered.
 */
public final class QuizStatusObserver implements Observer<StoreWhatQuizResponseModel> {
    public final WhatIsThisQuizActivity activity;

    public QuizStatusObserver(WhatIsThisQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(StoreWhatQuizResponseModel response) {
        WhatIsThisQuizActivity act = this.activity;
        if (!response.status) {
            Toast.makeText(act, "" + response.message, Toast.LENGTH_SHORT).show();
            act.hiddenImage.setVisibility(View.VISIBLE);
            return;
        }
        // solved starts false when the two lists differ in length. For example, 5 slots and 4
        // letters can never be solved, and slot 4 is marked wrong by the index check below.
        boolean solved = act.questions.size() == act.selectedAnswers.size();
        for (int i = 0; i < act.questions.size(); i++) {
            WhatIsThisModel slot = act.questions.get(i);
            slot.is_over = true;
            // Slot i counts as right only when selectedAnswers has an entry at i with an equal
            // name.
            slot.is_true = i < act.selectedAnswers.size() && ((WhatIsThisModel) act.selectedAnswers.get(i)).name.equals(slot.name);
            solved &= slot.is_true;
        }
        act.questionAdapter.notifyDataSetChanged();
        act.scoreText.setText("" + response.value.point_desc);
        SharedPreferences.Editor editor = act.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE).edit();
        editor.putInt("point", response.value.user.point);
        // commit writes to disk before returning, unlike apply.
        editor.commit();
        if (solved) {
            act.playSound(2131886089);
        } else {
            act.playSound(2131886090);
            // A wrong word also vibrates the device and shakes the question image.
            act.vibrate();
            act.questionImage.startAnimation(act.shakeAnimation);
        }
        act.nextLevelText.setVisibility(View.VISIBLE);
        act.exitText.setVisibility(View.VISIBLE);
    }
}
