/*
 * One raw Callback class serves two requests, told apart by kind; every answer first clears
 * loading, then kind 0 fills userLiveData and any other kind fills storeResponse. Because the type
 * is raw, bodies are cast to the model the kind expects, and a failed kind 0 call publishes
 * nothing.
 */
package viewmodels;

import android.content.Context;

import com.tordalio.oothuu.model.AvailableDailyPointResponse;
import com.tordalio.oothuu.model.StorePointResponseModel;

import app.tasks.PointViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers of PointViewModel's requests. Kind 0: the daily numbers of the games screen. Kind 1: a
 * stored free point, whose new total is kept in the prefs as the other point answers do.
 */
public final class PointsCallback implements Callback {
    public final PointViewModel viewModel;
    public final int kind;
    /**
     * Read only when a successful non-zero-kind answer has status true, to reach the prefs; the
     * two-argument constructor leaves it null.
     */
    public final Context context;

    public PointsCallback(PointViewModel viewModel, int kind) {
        this(viewModel, kind, null);
    }

    public PointsCallback(PointViewModel viewModel, int kind, Context context) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onResponse(Call call, Response response) {
        viewModel.loading.setValue(false);
        switch (kind) {
            case 0:
                if (response.isSuccessful()) {
                    viewModel.userLiveData.setValue((AvailableDailyPointResponse) response.body());
                }
                return;
            default:
                StorePointResponseModel model = (StorePointResponseModel) response.body();
                // An unsuccessful answer becomes a new model holding the HTTP message; the prefs
                // are written only when the server accepted the request, e.g. a stored free point
                // whose answer carries 15 puts 15 under "point".
                if (!response.isSuccessful()) {
                    model = new StorePointResponseModel();
                    model.message = response.message();
                } else if (model.status) {
                    // commit writes synchronously, so the stored total is in place before
                    // storeResponse is set below.
                    context.getSharedPreferences("luckysharedata", Context.MODE_PRIVATE).edit().putInt("point", model.value.point).commit();
                }
                viewModel.storeResponse.setValue(model);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        viewModel.loading.setValue(false);
        if (kind != 0) {
            StorePointResponseModel model = new StorePointResponseModel();
            model.message = t.getMessage();
            viewModel.storeResponse.setValue(model);
        }
    }
}
