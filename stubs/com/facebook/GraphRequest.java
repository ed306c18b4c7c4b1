// Stand-in for the Facebook SDK's GraphRequest (the /me request): answers on the main thread with
// the asked fields of the account in stubconfig/account.properties, when the token is its user's.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Properties;

import stubconfig.Settings;

public class GraphRequest {
    public static final String TAG = "GraphRequest";
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            Properties account = Settings.account();
            // A token for any other account gives a null object and a response with no error
            // attached, whereas the SDK's failed requests carry a FacebookRequestError.
            if (accessToken != null && account.getProperty("id", "").equals(accessToken.getUserId())) {
                me = new JSONObject();
                try {
                    for (String field : parameters.getString("fields", "id,name").split(",\\s*")) {
                        me.put(field, field.equals("picture") ? new JSONObject().put("data", new JSONObject().put("url", account.getProperty("photo_url")))
                                : account.getProperty(field));
                    }
                } catch (Exception e) {
                    me = null;
                }
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
