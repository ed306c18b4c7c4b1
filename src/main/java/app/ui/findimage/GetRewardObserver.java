/*
 * One Observer class serves four streams of the reward screen, chosen by mode. It works on shared
 * state held by the activity: the items list and its adapter, the loading dialog, the rewardTime
 * counter and a SharedPreferences counter. The list handler appends each page it receives. The
 * claim handler updates the counters and then shows the result dialog. The last two modes drive
 * the same loading dialog with different rules.
 */
package app.ui.findimage;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.SimpleResponse;
import com.tordalio.oothuu.model.UserRewardResponse;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;

import app.base.ImageLoaderFactory;

import app.effects.MessageToast;

import java.util.ArrayList;

public final class GetRewardObserver implements Observer {
    public final int mode;
    public final GetRewardNowActivity activity;

    public GetRewardObserver(GetRewardNowActivity getRewardNowActivity, int mode) {
        this.mode = mode;
        this.activity = getRewardNowActivity;
    }

    // Mode 0: reward list; 1: reward claim result; 2: loading dialog; otherwise loading dialog only while the list is empty.
    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                SimpleResponse simpleResponse = (SimpleResponse) obj;
                GetRewardNowActivity getRewardNowActivity = this.activity;
                if (simpleResponse.status) {
                    // The current last entry is dropped before the new page is appended. On an
                    // empty list nothing is removed.
                    if (getRewardNowActivity.items.size() > 0) {
                        ArrayList arrayList = getRewardNowActivity.items;
                        arrayList.remove(arrayList.size() - 1);
                    }
                    getRewardNowActivity.dialogShown = false;
                    getRewardNowActivity.items.addAll(simpleResponse.value);
                    getRewardNowActivity.adapter.notifyDataSetChanged();
                    // The layout animation is only scheduled when the page actually added items.
                    if (simpleResponse.value.size() > 0) {
                        getRewardNowActivity.recyclerView.scheduleLayoutAnimation();
                        return;
                    }
                    return;
                }
                Context applicationContext = getRewardNowActivity.getApplicationContext();
                Toast.makeText(applicationContext, "" + simpleResponse.message, Toast.LENGTH_LONG).show();
                return;
            case 1:
                UserRewardResponse userRewardResponse = (UserRewardResponse) obj;
                GetRewardNowActivity activity = this.activity;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("luckysharedataadscount", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The stored count goes down by one on every claim response. For example, 3
                // becomes 2, and a missing key is read as 0 and becomes -1. commit() writes
                // synchronously before the method goes on.
                editor.putInt("rewardadscount", sharedPreferences.getInt("rewardadscount", 0) - 1);
                editor.commit();
                // rewardTime goes down and is shown again whether or not the claim succeeded.
                activity.rewardTime--;
                ImageLoaderFactory.setIntText(new StringBuilder(), activity.rewardTime, "", activity.timeText);
                if (userRewardResponse.status) {
                    new MessageToast(activity.getApplicationContext(), 2131886089);
                    // Success passes the reward title and true. Failure passes an empty title and
                    // false.
                    activity.showRewardDialog(userRewardResponse.message, userRewardResponse.value.title, true);
                    return;
                } else {
                    new MessageToast(activity.getApplicationContext(), 2131886085);
                    activity.showRewardDialog(userRewardResponse.message, "", false);
                    return;
                }
            case 2:
                Boolean bool = (Boolean) obj;
                GetRewardNowActivity getRewardNowActivity2 = this.activity;
                if (bool.booleanValue()) {
                    getRewardNowActivity2.dialog.show();
                    return;
                } else {
                    getRewardNowActivity2.dialog.dismiss();
                    return;
                }
            default:
                Boolean bool2 = (Boolean) obj;
                GetRewardNowActivity getRewardNowActivity3 = this.activity;
                // The non-short-circuit & evaluates both sides. The dialog shows only while
                // loading and the list is empty. For example, loading true with 5 items dismisses
                // it.
                if (bool2.booleanValue() & (getRewardNowActivity3.items.size() == 0)) {
                    getRewardNowActivity3.dialog.show();
                    return;
                } else {
                    getRewardNowActivity3.dialog.dismiss();
                    return;
                }
        }
    }
}
