// Settings of the service stand-ins in stubs/ (part of no library): finds a file on the class
// path, or else under stubs/ in the working directory, and reads the sign-in account.
package stubconfig;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import remoteconfig.RemoteConfig;

public final class Settings {

    public static URL find(String name) {
        URL url = Settings.class.getClassLoader().getResource(name);
        File file = new File("stubs", name);
        try {
            return url != null ? url : file.isFile() ? file.toURI().toURL() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static Properties load(String name) {
        Properties properties = new Properties();
        URL url = find(name);
        if (url != null) {
            try (InputStream in = url.openStream()) {
                properties.load(new java.io.InputStreamReader(in, "UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + name, e);
            }
        }
        return properties;
    }

    // id, name, email, photo_url; "{mainurl}" in the photo url becomes Remote Config's mainurl
    public static Properties account() {
        Properties account = load("stubconfig/account.properties");
        String photo = account.getProperty("photo_url", "");
        account.setProperty("photo_url", photo.replace("{mainurl}", RemoteConfig.getInstance().getString("mainurl")));
        return account;
    }
}
