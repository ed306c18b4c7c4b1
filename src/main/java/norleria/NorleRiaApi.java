/*
 * Creates, once when the class loads, the shared Api descriptor "NorleRia.API" from a
 * ClientBuilder built with 3 and a new ClientKey.
 */
package norleria;

import auth.ClientBuilder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzal;

public abstract class NorleRiaApi {
    public static final Api api;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ClientBuilder clientBuilder = new ClientBuilder(3);
        api = new Api("NorleRia.API", clientBuilder, clientKey);
        new zzal();
    }
}
