package listeners;

import T7.A_2;
import T7.G_2;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.AvailableDailyPointResponse;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.ui.v20.GamesActivity;

import transform.AvatarTransformation;

// LiveData observers for GamesActivity
public final class GamesDataObserver implements Observer {
    /**
     * Mode 0 observes a Boolean for the old-user view, and mode 1 the daily point response. Any
     * other mode shows a store-point result as a toast.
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
                    // Unboxing a null value throws NullPointerException.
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
                    // A false status leaves every view unchanged.
                    if (response.status) {
                        GamesActivity b1 = activity;
                        // Clearing before adding makes each update replace the lists rather than
                        // append to them.
                        b1.adapter.clear();
                        b1.positionData.clear();
                        b1.positionData.addAll(response.topwinner);
                        b1.adapter.addAll(response.announcement_data);
                        b1.recyclerAdapter.d();
                        b1.recycler.scheduleLayoutAnimation();
                        // positionData must hold at least three winners. Fewer throws
                        // IndexOutOfBoundsException, and that is not caught here.
                        b1.pointname.setText(((UserModel) b1.positionData.get(0)).point + "");
                        b1.username.setText(((UserModel) b1.positionData.get(0)).lmu_name + "");
                        b1.spinPoint.setText(((UserModel) b1.positionData.get(1)).point + "");
                        b1.spinUsername.setText(((UserModel) b1.positionData.get(1)).lmu_name + "");
                        b1.quizVSPoint.setText(((UserModel) b1.positionData.get(2)).point + "");
                        b1.quizVSUsername.setText(((UserModel) b1.positionData.get(2)).lmu_name + "");
                        // Any failure in the avatar loads is swallowed, including a topUserLevel
                        // list shorter than three. Later avatars in the sequence are skipped, but
                        // the counters below still update.
                        try {
                            // Every avatar request repeats the same setup. Only the source user's
                            // lmu_phone and the target view differ.
                            G_2 request1 = A_2.d().e(((UserModel) b1.positionData.get(0)).lmu_phone);
                            request1.d(2131165486);
                            request1.b(2131165486);
                            request1.c = true;
                            request1.a();
                            request1.e(new AvatarTransformation());
                            request1.c(b1.profileImg, null);
                            G_2 request2 = A_2.d().e(((UserModel) b1.positionData.get(1)).lmu_phone);
                            request2.d(2131165486);
                            request2.b(2131165486);
                            request2.c = true;
                            request2.a();
                            request2.e(new AvatarTransformation());
                            request2.c(b1.quizVSProfile, null);
                            G_2 request3 = A_2.d().e(((UserModel) b1.positionData.get(2)).lmu_phone);
                            request3.d(2131165486);
                            request3.b(2131165486);
                            request3.c = true;
                            request3.a();
                            request3.e(new AvatarTransformation());
                            request3.c(b1.spinVSProfile, null);
                            G_2 request4 = A_2.d().e(response.guessgame.topUserLevel.get(0).user.lmu_phone);
                            request4.d(2131165486);
                            request4.b(2131165486);
                            request4.c = true;
                            request4.a();
                            request4.e(new AvatarTransformation());
                            request4.c(b1.dailyVSProfile1, null);
                            G_2 request5 = A_2.d().e(response.guessgame.topUserLevel.get(1).user.lmu_phone);
                            request5.d(2131165486);
                            request5.b(2131165486);
                            request5.c = true;
                            request5.a();
                            request5.e(new AvatarTransformation());
                            request5.c(b1.dailyVSProfile2, null);
                            G_2 request6 = A_2.d().e(response.guessgame.topUserLevel.get(2).user.lmu_phone);
                            request6.d(2131165486);
                            request6.b(2131165486);
                            request6.c = true;
                            request6.a();
                            request6.e(new AvatarTransformation());
                            request6.c(b1.dailyVSProfile3, null);
                            G_2 request7 = A_2.d().e(response.quizzguessgame.topUserLevel.get(0).user.lmu_phone);
                            request7.d(2131165486);
                            request7.b(2131165486);
                            request7.c = true;
                            request7.a();
                            request7.e(new AvatarTransformation());
                            request7.c(b1.gamePlayUserProfile1, null);
                            G_2 request8 = A_2.d().e(response.quizzguessgame.topUserLevel.get(1).user.lmu_phone);
                            request8.d(2131165486);
                            request8.b(2131165486);
                            request8.c = true;
                            request8.a();
                            request8.e(new AvatarTransformation());
                            request8.c(b1.gamePlayUserProfile2, null);
                            G_2 request9 = A_2.d().e(response.quizzguessgame.topUserLevel.get(2).user.lmu_phone);
                            request9.d(2131165486);
                            request9.b(2131165486);
                            request9.c = true;
                            request9.a();
                            request9.e(new AvatarTransformation());
                            request9.c(b1.gamePlayUserProfile3, null);
                        } catch (Exception ignored) {
                        }
                        // Counters read as point/max, e.g. point 3 and max 5 give "3/5 Times". The
                        // spin and find-image counters leave out the suffix.
                        b1.quizGuessTimesText.setText(response.quizzguessgame.point + "/" + response.quizzguessgame.max + " Times");
                        b1.guessTimesText.setText(response.guessgame.point + "/" + response.guessgame.max + " Times");
                        b1.getNowTimesText.setText(response.getnow.point + "/" + response.getnow.max + " Times");
                        b1.spinCountText.setText(response.spin.point + "/" + response.spin.max);
                        b1.bonus2.setText(response.findimagegame.point + "/" + response.findimagegame.max);
                        // These lines pair the bars with games, not the view names:
                        // dailyBonusProgress shows guessgame, spinProgress quizzguessgame,
                        // bonus2Progress spin and dailyProgress findimagegame. Max is set first so
                        // a point above the old max is not clamped.
                        b1.dailyBonusProgress.setMax(response.guessgame.max);
                        b1.spinProgress.setMax(response.quizzguessgame.max);
                        b1.bonus2Progress.setMax(response.spin.max);
                        b1.dailyProgress.setMax(response.findimagegame.max);
                        b1.dailyProgressBonus.setMax(response.getnow.max);
                        // The animated setProgress overload exists only from API 24.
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
                        int leftSpinCount = response.spin.point;
                        // Only the get-now count is stored on the activity.
                        b1.getNowPoint = response.getnow.point;
                    }
                    return;
                }
            default:
                {
                    StorePointResponseModel model = (StorePointResponseModel) obj;
                    // Appending an empty string turns a null message into the text "null" instead
                    // of failing.
                    String message = model.message + "";
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
