/*
 * Builds a Retrofit client for the backend, first trying to refresh the base URL from the remote
 * config key "mainurl" with a one-second minimum fetch interval. Any exception during that refresh
 * leaves the previous baseUrl in place. The Retrofit instance is created on the first call only
 * and then cached in retrofit, so a later URL change updates baseUrl but not the client that is
 * returned.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import configsettings.CacheConfig;

import remoteconfig.RemoteConfig;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public Retrofit retrofit = null;


    public final RemoteConfig remoteConfig = RemoteConfig.getInstance();

    public String baseUrl = "https://backend.example/";

    public final Retrofit getClient() {

        try{
            final long fetchSeconds = 1;

            CacheConfig cacheConfig = new CacheConfig();
            cacheConfig.minimumFetchInterval = fetchSeconds;
            remoteConfig.setConfigSettings(new CacheConfig(cacheConfig));

            remoteConfig.fetch();

            remoteConfig.getString("mainurl");


            this.baseUrl = remoteConfig.getString("mainurl");

            Log.d("Apiclientss","getClient:if "+this.baseUrl);


        }catch(Exception e){
            // keep the current base URL
        }

        if (retrofit == null) {

            // Custom OkHttpClient with timeout settings
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();


            Gson gson = new GsonBuilder().create();

            retrofit = new Retrofit.Builder()
                    .baseUrl(this.baseUrl + "api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

        }


        return retrofit;
    }
}
