/*
 * Retrofit calls onResponse for every HTTP answer, error codes included, and onFailure when no
 * answer comes back, such as on a network or parsing error. Only the second case is handled in
 * this class, by building a body of its own.
 */
package common;

import android.content.Context;

import com.tordalio.oothuu.model.VersionCheckResponse;

import app.tasks.DispatchTask;
import app.tasks.WelcomeViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the version check: a response is stored and published by DispatchTask kind 0; a
 * failed call publishes a "fail" answer, so the launcher offers to try again.
 */
public final class ResponseCallback implements Callback<VersionCheckResponse> {
    public final WelcomeViewModel viewModel;
    public final Context context;

    public ResponseCallback(WelcomeViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onResponse(Call<VersionCheckResponse> call, Response<VersionCheckResponse> response) {
        new DispatchTask(this, response, context, 0).run();
    }

    @Override
    public void onFailure(Call<VersionCheckResponse> call, Throwable t) {
        viewModel._isLoading.setValue(false);
        VersionCheckResponse body = new VersionCheckResponse();
        body.status = "fail";
        // getMessage() may return null, so the published fail answer can carry a null message.
        body.message = t.getMessage();
        viewModel.versionResponse.setValue(body);
    }
}
