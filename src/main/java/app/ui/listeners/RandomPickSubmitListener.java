/*
 * Handles two click types on the random-pick screen. Type 0 claims the prize for the current user,
 * and any other type posts the text in etInput as a chat message. Both write directly through the
 * activity's Firebase database reference and update the visible views.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.tordalio.oothuu.model.UserComment;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;

import app.effects.MessageToast;
import network.ApiCallback;

public final class RandomPickSubmitListener implements View.OnClickListener {

    public final int clickType;
    public final RandomPickActivity activity;

    public RandomPickSubmitListener(RandomPickActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RandomPickActivity act = activity;
        switch (clickType) {
            case 0:
                new MessageToast(act.getApplicationContext(), 2131886089);
                act.ivCard.setVisibility(View.VISIBLE);
                act.ivCard.startAnimation(act.animZoom);
                act.btnAccept.setEnabled(false);
                act.tvStatus.setVisibility(View.GONE);
                act.tvContact.setVisibility(View.VISIBLE);
                // The prize is copied from initModel, so onDataChange must have stored a model
                // before this click. The user is then saved under alreadywinners/<lmu_id>, and
                // init/user/ready is set true without waiting for that first write to finish.
                act.user.prize = act.initModel.prize;
                act.database.child("alreadywinners").child("" + act.user.lmu_id)
                        .setValue(act.user).addOnCompleteListener(new ApiCallback(this, 8));
                act.database.child("init/user").child("ready").setValue(Boolean.TRUE);
                break;

            default:
                // An empty input only logs "No comment". Text made only of spaces is not empty, so
                // it is posted.
                if (!act.etInput.getText().toString().equals("")) {
                    UserComment comment = new UserComment();
                    comment.comment = "" + act.etInput.getText();
                    comment.lmu_name = act.user.lmu_name;
                    comment.lmu_id = act.user.lmu_id;
                    comment.url = act.user.url;
                    // push() creates a new unique child under message, so each comment is stored
                    // as a separate entry and never replaces an earlier one.
                    act.database.child("message").push().setValue(comment);
                    act.etInput.setText("");
                    act.ivPick.setVisibility(View.GONE);
                    Log.d("RandomPickClick", "comment");
                } else {
                    Log.d("RandomPickClick", "No comment");
                }
                break;
        }
    }
}
