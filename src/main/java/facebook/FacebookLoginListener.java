/*
 * Declares three callbacks a login screen implements: one carrying the FacebookResponse, and one
 * each for a failed or a cancelled login.
 */
package facebook;

import com.tordalio.oothuu.model.FacebookResponse;

/**
 * A login screen's own Facebook listener (ActivityHolder.callback): the account read from the
 * Graph "me" request, or the failed or cancelled login.
 */
public interface FacebookLoginListener {
    void onResponse2(FacebookResponse facebookResponse);

    void onLoginFailed();

    void onLoginCancelled();
}
