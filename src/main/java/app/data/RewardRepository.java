/*
 * Rebuilds a StringResModel by reflection from the "luckysharestringdata" preferences. Every
 * public String or int field is filled from the key with the same name, and istesting is read from
 * its own key. The five other static methods all return load's result, so every caller gets a new
 * model on each call.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordalio.oothuu.model.StringResModel;

import java.lang.reflect.Field;

/**
 * Reads back the display strings that the version check stored in "luckysharestringdata",
 * one key per StringResModel field.
 */
public final class RewardRepository {

    public static StringResModel load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("luckysharestringdata", Context.MODE_PRIVATE);
        StringResModel model = new StringResModel();
        try {
            for (Field field : StringResModel.class.getFields()) {
                // A missing String key gives null and a missing int key gives 0. Fields of any
                // other type keep their defaults.
                if (field.getType() == String.class) field.set(model, prefs.getString(field.getName(), null));
                else if (field.getType() == int.class) field.setInt(model, prefs.getInt(field.getName(), 0));
            }
        } catch (IllegalAccessException e) {
            // Wraps the checked reflection error, so load needs no throws clause.
            throw new IllegalStateException(e);
        }
        // Read after the loop from a key whose spelling differs from the field name.
        model.istesting = prefs.getBoolean("iststingkey", false);
        return model;
    }

    public static StringResModel loadStrings(Context context) {
        return load(context);
    }

    public static StringResModel getStrings(Context context) {
        return load(context);
    }

    public static StringResModel getStringRes(Context context) {
        return load(context);
    }

    public static StringResModel get(Context context) {
        return load(context);
    }

    public static StringResModel from(Context context) {
        return load(context);
    }
}
