// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings and its Builder),
// under the name the app calls: new CacheConfig() is the builder, new CacheConfig(builder) builds.
package configsettings;

public final class CacheConfig {
    public long minimumFetchInterval = 43200L;

    public CacheConfig() {
    }

    public CacheConfig(CacheConfig builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }
}
