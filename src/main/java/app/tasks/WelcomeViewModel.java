/*
 * Runs the launcher's version check. It reads the installed versionName and sends it with the
 * language through a freshly built ApiService. The answer goes to ResponseCallback together with
 * this view model and the context. _isLoading is raised here, and versionResponse is the field
 * that holds the answer.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.VersionCheckResponse;

import api.ApiClient;
import api.ApiService;
import common.ResponseCallback;

/**
 * Version check for the launcher: sends the installed version and the chosen language, and
 * publishes the loading state and the server's answer.
 */
public class WelcomeViewModel extends ViewModel {
    public final MutableLiveData<Boolean> _isLoading = new MutableLiveData<>();
    public final MutableLiveData<VersionCheckResponse> versionResponse = new MutableLiveData<>();

    /**
     * Does not store the language; it only starts a version check with it.
     */
    public final void setLanguage(Context context, String language) {
        checkVersion(context, language);
    }

    public final void checkVersion(Context context, String language) {
        _isLoading.setValue(true);
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry does not stop the check; the empty version is sent instead.
            version = "";
        }
        ApiService api = new ApiClient().getClient().create(ApiService.class);
        api.checkVersion(version, language).enqueue(new ResponseCallback(this, context));
    }
}
