/*
 * Rebuilds an AdsModel from the private preferences file. Four keys, one per ad format, each hold
 * a JSON string that Gson parses into that format's model class. Every call opens the preferences
 * again and makes a new Gson, so nothing is cached between reads. The other four static methods
 * only return getAdsModel's result.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.BannerModel;
import com.tordalio.oothuu.model.InterstitialModel;
import com.tordalio.oothuu.model.NativeModel;
import com.tordalio.oothuu.model.RewardedModel;

/**
 * Reads back the ad units that the version check stored in "luckysharedataAdsss" as JSON.
 */
public final class AdsRepository {

    public static AdsModel getAdsModel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("luckysharedataAdsss", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        AdsModel model = new AdsModel();
        // An absent key gives null, and Gson.fromJson returns null for a null string, so that
        // format's field stays null.
        model.banner = gson.fromJson(prefs.getString("banner", null), BannerModel.class);
        model.inter = gson.fromJson(prefs.getString("inter", null), InterstitialModel.class);
        model.reward = gson.fromJson(prefs.getString("reward", null), RewardedModel.class);
        model.nativeModel = gson.fromJson(prefs.getString("native", null), NativeModel.class);
        return model;
    }

    public static AdsModel getAds(Context context) {
        return getAdsModel(context);
    }

    public static AdsModel load(Context context) {
        return getAdsModel(context);
    }

    public static AdsModel loadAds(Context context) {
        return getAdsModel(context);
    }

    public static AdsModel get(Context context) {
        return getAdsModel(context);
    }
}
