/*
 * Pushes LiveData results into a games screen's views, with one observer per mode. Mode 0 toggles
 * the old-user panel from a Boolean. Mode 1 uses a daily-points response to fill the announcement
 * and top-winner lists, the winner names, points and avatars, and each game's counters and
 * progress bars. Any other mode toasts the message of a store-points response. Every write goes
 * through public fields of the activity, so the observer reads and replaces that activity's list
 * and view state directly.
 */
package listeners;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.AvailableDailyPointResponse;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.v20.GamesActivity;

import app.image.CircleTransform;

// LiveData observers for GamesActivity
public final class GamesDataObserver implements Observer {
    /**
     * Picks which of the three payload types onChanged casts to; a value of the wrong type for the
     * mode throws ClassCastException.
     */
    public final int mode;
    public final GamesActivity activity;

    public GamesDataObserver(GamesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                {
                    // Because of unboxing, a null LiveData value throws NullPointerException here;
                    // true shows the panel and false removes it from layout.
                    boolean visible = (Boolean) obj;
                    GamesActivity b1 = activity;
                    if (visible) {
                        b1.oldUserView.setVisibility(View.VISIBLE);
                    } else {
                        b1.oldUserView.setVisibility(View.GONE);
                    }
                    return;
                }
            case 1:
                {
                    AvailableDailyPointResponse response = (AvailableDailyPointResponse) obj;
                    // With status false nothing is touched, so the lists, texts and progress bars
                    // keep whatever the previous response set.
                    if (response.status) {
                        GamesActivity b1 = activity;
                        // Both lists are cleared before refilling so a repeated emission replaces
                        // rather than appends, and the adapter is notified only after both are
                        // refilled. scheduleLayoutAnimation replays the recycler's entry animation
                        // on its next layout.
                        b1.announcementList.clear();
                        b1.topWinners.clear();
                        b1.topWinners.addAll(response.topwinner);
                        b1.announcementList.addAll(response.announcement_data);
                        b1.announcementAdapter.notifyDataSetChanged();
                        b1.announcementRecycler.scheduleLayoutAnimation();
                        // topWinners must hold at least three winners. Fewer throws
                        // IndexOutOfBoundsException, and that is not caught here.
                        b1.firstWinnerPoints.setText(((UserModel) b1.topWinners.get(0)).point + "");
                        b1.firstWinnerName.setText(((UserModel) b1.topWinners.get(0)).lmu_name + "");
                        b1.secondWinnerPoints.setText(((UserModel) b1.topWinners.get(1)).point + "");
                        b1.secondWinnerName.setText(((UserModel) b1.topWinners.get(1)).lmu_name + "");
                        b1.thirdWinnerPoints.setText(((UserModel) b1.topWinners.get(2)).point + "");
                        b1.thirdWinnerName.setText(((UserModel) b1.topWinners.get(2)).lmu_name + "");
                        // Any exception in the nine image loads is swallowed, and the loads after
                        // the failing one are skipped. If guessgame.topUserLevel had only two
                        // entries, the sixth fetch throws and images six to nine keep their old
                        // content, yet the text and progress updates below still run.
                        try {
                            // Each avatar uses one drawable as both placeholder and error image.
                            // fit() defers the load until the target is measured and supplies the
                            // size that centerCrop() needs, and a CircleTransform is then applied
                            // to the bitmap.
                            RequestCreator request1 = Picasso.get().load(((UserModel) b1.topWinners.get(0)).lmu_phone);
                            request1.placeholder(2131165486);
                            request1.error(2131165486);
                            request1.fit();
                            request1.centerCrop();
                            request1.transform(new CircleTransform());
                            // Passing a null callback to into() means load success or failure is
                            // never reported to this code.
                            request1.into(b1.firstWinnerImage, null);
                            RequestCreator request2 = Picasso.get().load(((UserModel) b1.topWinners.get(1)).lmu_phone);
                            request2.placeholder(2131165486);
                            request2.error(2131165486);
                            request2.fit();
                            request2.centerCrop();
                            request2.transform(new CircleTransform());
                            request2.into(b1.secondWinnerImage, null);
                            RequestCreator request3 = Picasso.get().load(((UserModel) b1.topWinners.get(2)).lmu_phone);
                            request3.placeholder(2131165486);
                            request3.error(2131165486);
                            request3.fit();
                            request3.centerCrop();
                            request3.transform(new CircleTransform());
                            request3.into(b1.thirdWinnerImage, null);
                            // Images four to six come from the guess game's top levels and seven
                            // to nine from the quiz-guess game's, each taking entries 0, 1 and 2
                            // in order.
                            RequestCreator request4 = Picasso.get().load(response.guessgame.topUserLevel.get(0).user.lmu_phone);
                            request4.placeholder(2131165486);
                            request4.error(2131165486);
                            request4.fit();
                            request4.centerCrop();
                            request4.transform(new CircleTransform());
                            request4.into(b1.freeImage2, null);
                            RequestCreator request5 = Picasso.get().load(response.guessgame.topUserLevel.get(1).user.lmu_phone);
                            request5.placeholder(2131165486);
                            request5.error(2131165486);
                            request5.fit();
                            request5.centerCrop();
                            request5.transform(new CircleTransform());
                            request5.into(b1.freeImage3, null);
                            RequestCreator request6 = Picasso.get().load(response.guessgame.topUserLevel.get(2).user.lmu_phone);
                            request6.placeholder(2131165486);
                            request6.error(2131165486);
                            request6.fit();
                            request6.centerCrop();
                            request6.transform(new CircleTransform());
                            request6.into(b1.freeImage4, null);
                            RequestCreator request7 = Picasso.get().load(response.quizzguessgame.topUserLevel.get(0).user.lmu_phone);
                            request7.placeholder(2131165486);
                            request7.error(2131165486);
                            request7.fit();
                            request7.centerCrop();
                            request7.transform(new CircleTransform());
                            request7.into(b1.gameImage1, null);
                            RequestCreator request8 = Picasso.get().load(response.quizzguessgame.topUserLevel.get(1).user.lmu_phone);
                            request8.placeholder(2131165486);
                            request8.error(2131165486);
                            request8.fit();
                            request8.centerCrop();
                            request8.transform(new CircleTransform());
                            request8.into(b1.gameImage2, null);
                            RequestCreator request9 = Picasso.get().load(response.quizzguessgame.topUserLevel.get(2).user.lmu_phone);
                            request9.placeholder(2131165486);
                            request9.error(2131165486);
                            request9.fit();
                            request9.centerCrop();
                            request9.transform(new CircleTransform());
                            request9.into(b1.gameImage3, null);
                        } catch (Exception ignored) {
                        }
                        // Counters read point/max. For quizzguessgame point 3 and max 10 the title
                        // shows 3/10 Times, while the spin and find-image texts drop the Times
                        // suffix and show 3/10.
                        b1.awardTitleView.setText(response.quizzguessgame.point + "/" + response.quizzguessgame.max + " Times");
                        b1.awardDescView.setText(response.guessgame.point + "/" + response.guessgame.max + " Times");
                        b1.dailyRewardView.setText(response.getnow.point + "/" + response.getnow.max + " Times");
                        b1.dailyRewardButtonText.setText(response.spin.point + "/" + response.spin.max);
                        b1.findImageTitleView.setText(response.findimagegame.point + "/" + response.findimagegame.max);
                        // Maximums are set before progress because ProgressBar clamps progress to
                        // the current max. With an old max of 5, setting progress 8 first would
                        // store 5, and it would stay at 5 after the max rose to 10.
                        b1.dailyBonusProgress.setMax(response.guessgame.max);
                        b1.spinProgress.setMax(response.quizzguessgame.max);
                        b1.bonus2Progress.setMax(response.spin.max);
                        b1.dailyProgress.setMax(response.findimagegame.max);
                        b1.dailyProgressBonus.setMax(response.getnow.max);
                        // setProgress with an animate flag exists only from API 24, so older
                        // devices jump straight to the value; both branches write the same five
                        // values.
                        if (Build.VERSION.SDK_INT >= 24) {
                            b1.dailyBonusProgress.setProgress(response.guessgame.point, true);
                            b1.spinProgress.setProgress(response.quizzguessgame.point, true);
                            b1.bonus2Progress.setProgress(response.spin.point, true);
                            b1.dailyProgress.setProgress(response.findimagegame.point, true);
                            b1.dailyProgressBonus.setProgress(response.getnow.point, true);
                        } else {
                            b1.dailyBonusProgress.setProgress(response.guessgame.point);
                            b1.spinProgress.setProgress(response.quizzguessgame.point);
                            b1.bonus2Progress.setProgress(response.spin.point);
                            b1.dailyProgress.setProgress(response.findimagegame.point);
                            b1.dailyProgressBonus.setProgress(response.getnow.point);
                        }
                        // rewardTimeSeconds takes the getnow point count, the same value shown in
                        // dailyRewardView and its bar.
                        b1.rewardTimeSeconds = response.getnow.point;
                    }
                    return;
                }
            default:
                {
                    StorePointResponseModel model = (StorePointResponseModel) obj;
                    // Appending an empty string turns a null message into the text null instead of
                    // passing null to the toast.
                    String message = model.message + "";
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
