// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig),
// under the name the app calls: serves the values of remoteconfig/defaults.properties, with
// "mainurl" taken from the system property "mainurl" when it is set.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Properties;

import configsettings.CacheConfig;
import stubconfig.Settings;

public final class RemoteConfig {
    private static RemoteConfig instance;
    public final Properties values = Settings.load("remoteconfig/defaults.properties");
    public CacheConfig configSettings = new CacheConfig();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettings(CacheConfig settings) {
        configSettings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Nothing is fetched here, and activate and fetchAndActivate always give true, where the
     * library gives false when nothing new was activated.
     */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        String mainurl = System.getProperty("mainurl");
        return key.equals("mainurl") && mainurl != null ? mainurl : values.getProperty(key, "");
    }
}
