/*
 * Both paths clear loading first, so an observer of dailyResponse never sees the spinner still
 * running; the view model's two holders are the only state touched.
 */
package viewmodel;

import com.tordalio.oothuu.model.DailyPointResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of a spin request: loading ends, then the drawn point, or a status=false model with the
 * reason, goes to dailyResponse.
 */
public final class SpinResponseCallback implements Callback<DailyPointResponse> {
    public final SpinViewModel viewModel;

    public SpinResponseCallback(SpinViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<DailyPointResponse> call, Response<DailyPointResponse> response) {
        viewModel.loading.setValue(Boolean.FALSE);
        // An HTTP success with no body is treated as a failure, so dailyResponse never receives
        // null from this callback.
        if (response.isSuccessful() && response.body() != null) {
            viewModel.dailyResponse.setValue(response.body());
            return;
        }
        DailyPointResponse failed = new DailyPointResponse();
        failed.status = false;
        // Concatenating with an empty string always yields a String: a null message becomes the
        // text "null" rather than a null field.
        failed.message = "" + response.message();
        viewModel.dailyResponse.setValue(failed);
    }

    @Override
    public final void onFailure(Call<DailyPointResponse> call, Throwable t) {
        viewModel.loading.setValue(Boolean.FALSE);
        DailyPointResponse failed = new DailyPointResponse();
        failed.status = false;
        failed.message = "" + t.getMessage();
        viewModel.dailyResponse.setValue(failed);
    }
}
