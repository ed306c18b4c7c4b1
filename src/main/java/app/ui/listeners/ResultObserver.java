/*
 * Observes LiveData results and updates the screen held in owner, with the int mode choosing both
 * the expected payload type and the owner's class. Most modes take a StorePointResponseModel and
 * show its message as a short toast on one of several result activities. Mode 2 takes an
 * OldUserBySeasonResponseModel and refills AdActivityV31's list. A mismatched mode, owner or
 * payload fails with ClassCastException at the cast.
 */
package app.ui.listeners;

import app.util.StringUtils;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.Responses.OldUserBySeasonResponseModel;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.ui.AdActivityV31;
import com.tordalio.oothuu.ui.QuizResultActivity;
import com.tordalio.oothuu.ui.ResultActivity;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.V2.FindImageGameResultActivity;
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42;

import app.base.ImageLoaderFactory;

public final class ResultObserver implements Observer {

    public final int switching_field;

    /**
     * Held as Object so one observer class can serve unrelated activities; each branch casts it to
     * the class its mode expects.
     */
    public final Object owner;

    public ResultObserver(Object obj, int i) {
        this.switching_field = i;
        this.owner = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.switching_field) {
            case 0:
                StorePointResponseModel storePointResponseModel = (StorePointResponseModel) obj;
                String str = "";
                // The toast text comes from StringUtils.concat over the response message and an
                // empty string; duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText((QuizResultActivityV42) this.owner, StringUtils.concat(new StringBuilder(), storePointResponseModel.message, str), 0).show();
                return;
            case 2:
                OldUserBySeasonResponseModel oldUserBySeasonResponseModel = (OldUserBySeasonResponseModel) obj;
                // On a true status the list is rebuilt in order: cleared and announced to the
                // adapter, made visible, captioned with the message through infoText, then filled
                // from value and announced again.
                if (oldUserBySeasonResponseModel.status) {
                    ((AdActivityV31) this.owner).items.clear();
                    ((AdActivityV31) this.owner).adapter.notifyDataSetChanged();
                    ((AdActivityV31) this.owner).listLayout.setVisibility(0);
                    ImageLoaderFactory.appendAndSetText(new StringBuilder(), oldUserBySeasonResponseModel.message, "", ((AdActivityV31) this.owner).infoText);
                    ((AdActivityV31) this.owner).items.addAll(oldUserBySeasonResponseModel.value);
                    ((AdActivityV31) this.owner).adapter.notifyDataSetChanged();
                    return;
                }
                ((AdActivityV31) this.owner).listLayout.setVisibility(8);
                return;
            case 3:
                StorePointResponseModel storePointResponseModel2 = (StorePointResponseModel) obj;
                String str2 = "";
                Toast.makeText((QuizResultActivity) this.owner, StringUtils.concat(new StringBuilder(), storePointResponseModel2.message, str2), 0).show();
                return;
            case 4:
                StorePointResponseModel storePointResponseModel3 = (StorePointResponseModel) obj;
                String str3 = "";
                Toast.makeText((ResultActivity) this.owner, StringUtils.concat(new StringBuilder(), storePointResponseModel3.message, str3), 0).show();
                return;
            case 5:
                StorePointResponseModel storePointResponseModel4 = (StorePointResponseModel) obj;
                String str4 = "";
                Toast.makeText((ResultActivityWithHistory) this.owner, StringUtils.concat(new StringBuilder(), storePointResponseModel4.message, str4), 0).show();
                return;
            // Every mode not matched above, 1 included, expects a FindImageGameResultActivity
            // owner.
            default:
                StorePointResponseModel storePointResponseModel5 = (StorePointResponseModel) obj;
                String str5 = "";
                Toast.makeText((FindImageGameResultActivity) this.owner, StringUtils.concat(new StringBuilder(), storePointResponseModel5.message, str5), 0).show();
                return;
        }
    }
}
