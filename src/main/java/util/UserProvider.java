/*
 * Builds a new UserModel on each call from the private preferences file and keeps no copy, so
 * values written later are read on the next call.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordalio.oothuu.model.UserModel;

/**
 * The signed-in user as the login stored it in "luckysharedata"; missing values become "" or 0.
 */
public final class UserProvider {
    public static UserModel get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE);
        UserModel user = new UserModel();
        // When a key is absent, strings fall back to "" and numbers to 0; getInt throws
        // ClassCastException if a key was saved with another type.
        user.lmu_phone = prefs.getString("phone", "");
        user.password = prefs.getString("password", "");
        user.facebook_id = prefs.getString("facebook_id", "");
        user.lmu_id = prefs.getInt("lmu_id", 0);
        user.point = prefs.getInt("point", 0);
        user.point_expire_date = prefs.getString("point_expire_date", "");
        user.lmu_name = prefs.getString("lmu_name", "");
        return user;
    }
}
