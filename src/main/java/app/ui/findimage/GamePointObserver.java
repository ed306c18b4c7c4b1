/*
 * Observes two streams for the find-image game, and the mode picks which. Mode 0 shows or hides
 * the activity's loading dialog from a Boolean. Other modes read the stored-point response. On
 * success the game activity is finished, and the result screen is started with the level name as
 * "message" and currentLevel as "point". On failure the server message is shown as a toast.
 */
package app.ui.findimage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.ui.V2.FindImageGameActivity;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;

public final class GamePointObserver implements Observer {
    public final int mode;
    public final FindImageGameActivity activity;

    public GamePointObserver(FindImageGameActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 toggles the loading dialog; any other mode handles the stored-point response.
    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                FindImageGameActivity activity = this.activity;
                if (bool.booleanValue()) {
                    activity.loadingDialog.show();
                    return;
                } else {
                    activity.loadingDialog.dismiss();
                    return;
                }
            default:
                StorePointResponseModel storePointResponseModel = (StorePointResponseModel) obj;
                if (storePointResponseModel.status) {
                    FindImageGameActivity activity2 = this.activity;
                    // finish() only schedules teardown, so the level name view and currentLevel
                    // can still be read just after it.
                    activity2.finish();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", activity2.levelNameView.getText().toString());
                    // The level is sent as text. For example, a currentLevel of 3 becomes "3".
                    bundle.putString("point", "" + activity2.currentLevel);
                    Intent intent = new Intent(activity2, FindImageGameResultActivity.class);
                    intent.putExtras(bundle);
                    activity2.startActivity(intent);
                    return;
                }
                Toast.makeText(this.activity, "" + storePointResponseModel.message, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
