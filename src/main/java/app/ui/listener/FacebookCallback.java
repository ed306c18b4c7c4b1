/*
 * Three callbacks for a request's start, its failure and its FacebookResponse result.
 */
package app.ui.listener;

import com.tordalio.oothuu.model.FacebookResponse;

public interface FacebookCallback {
     void onResponse2(FacebookResponse responseData);
     void onStarted();
     void onFailed();
}
