/*
 * Shared login ViewModel. Each login overload builds a Retrofit call through a new ApiService and
 * passes it to send, which raises loading, runs the call asynchronously, then lowers loading and
 * posts a LoginResponse to loginMessage. A successful answer with status true is saved with
 * saveUser before it is posted, so observers that read the prefs after loginMessage fires see the
 * new values.
 */
package login;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordalio.oothuu.model.LoginCheck;
import com.tordalio.oothuu.model.LoginResponse;
import com.tordalio.oothuu.model.UserModel;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's login for every login screen: loading while the request runs, then the server's
 * answer in loginMessage. A user the server accepts is kept in prefs "luckysharedata".
 */
public class LoginHelper extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<LoginResponse> loginMessage = new MutableLiveData<>();
    // observed by the login screens; no server call here answers with a LoginCheck
    public final MutableLiveData<LoginCheck> loginState = new MutableLiveData<>();

    // loginluckymanv41, used by the older login screens
    public final void login(String facebookId, String password, Context context, String name, String language) {
        send(api().loginLuckyMan(facebookId, password, name, language), context);
    }

    // loginluckymanv44, which also sends the photo url
    public final void login(String facebookId, String password, Context context, String name, String language, String url) {
        send(api().loginLuckyManV44(facebookId, password, name, language, url), context);
    }

    /**
     * Phone login reuses the overload that sends the url.
     */
    public final void loginWithPhone(String facebookId, String password, Context context, String name, String language, String url) {
        login(facebookId, password, context, name, language, url);
    }

    /**
     * The test account goes through the overload without a url.
     */
    public final void loginWithTestAccount(String facebookId, String password, Context context, String name, String language) {
        login(facebookId, password, context, name, language);
    }

    /**
     * Called once per login, so the client and the service proxy are built again each time.
     */
    public static ApiService api() {
        return new ApiClient().getClient().create(ApiService.class);
    }

    public final void send(Call<LoginResponse> call, Context context) {
        // setValue needs the main thread, so send must be called from it. loading turns true
        // before the request is queued.
        loading.setValue(true);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                loading.setValue(false);
                LoginResponse body = response.body();
                // Retrofit leaves body null when the HTTP status is unsuccessful, so a new
                // LoginResponse is posted carrying only the HTTP status message.
                if (body == null) {
                    body = new LoginResponse();
                    body.message = response.message();
                } else if (body.status) {
                    saveUser(context, body.value);
                }
                loginMessage.setValue(body);
            }

            // Network or conversion failures post a response holding only the throwable's message,
            // which may be null.
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loading.setValue(false);
                LoginResponse body = new LoginResponse();
                body.message = t.getMessage();
                loginMessage.setValue(body);
            }
        });
    }

    /**
     * commit writes synchronously, so the values are stored before loginMessage is set. Only these
     * seven keys are written; other entries in the prefs file stay as they were.
     */
    public static void saveUser(Context context, UserModel user) {
        SharedPreferences.Editor editor = context.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE).edit();
        editor.putInt("lmu_id", user.lmu_id);
        editor.putString("facebook_id", user.facebook_id);
        editor.putString("password", user.password);
        editor.putString("phone", user.lmu_phone);
        editor.putInt("point", user.point);
        editor.putString("point_expire_date", user.point_expire_date);
        editor.putString("lmu_name", user.lmu_name);
        editor.commit();
    }
}
