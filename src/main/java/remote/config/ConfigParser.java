/*
 * Turns a JSONObject into a RemoteConfig, given an e_2 listener; failures surface as
 * JSONException.
 */
package remote.config;

import i3.e_2;

import org.json.JSONException;
import org.json.JSONObject;

public interface ConfigParser {
    RemoteConfig parse(e_2 listener, JSONObject json) throws JSONException;
}
