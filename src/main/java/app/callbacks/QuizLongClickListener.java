/*
 * Resets the word being built. All letter tiles are marked unselected, and every slot is cleared
 * to the " - " placeholder with id 0 and not ready. Then the tile list is redrawn, an unready slot
 * is selected again and hiddenImage is hidden.
 */
package app.callbacks;

import android.view.View;

import com.tordalio.oothuu.model.WhatIsThisAnswerModel;
import com.tordalio.oothuu.model.WhatIsThisModel;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;

/**
 * A long press on the typed word gives every placed tile back and empties the slots.
 */
public final class QuizLongClickListener implements View.OnLongClickListener {
    public final WhatIsThisQuizActivity activity;

    public QuizLongClickListener(WhatIsThisQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        WhatIsThisQuizActivity act = this.activity;
        for (WhatIsThisAnswerModel answer : act.answers) {
            answer.is_selected = false;
        }
        for (WhatIsThisModel slot : act.questions) {
            slot.name = " - ";
            slot.id = 0;
            slot.is_ready = false;
        }
        act.answerAdapter.notifyDataSetChanged();
        // Runs after the clearing, so every slot it sees is unready.
        act.selectFirstUnready();
        act.hiddenImage.setVisibility(View.GONE);
        // Returning true consumes the press, so no ordinary click follows the long press.
        return true;
    }
}
