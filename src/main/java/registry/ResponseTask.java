/*
 * Applies a stored Retrofit response to the PointViewModel behind a DispatchHolder when the task
 * runs. It uses setValue, which LiveData allows only on the main thread, so the task must be run
 * there.
 */
package registry;

import com.tordalio.oothuu.model.TopUserPointResponse;

import app.tasks.PointViewModel;
import libraryversion.DispatchHolder;
import retrofit2.Response;

/**
 * Runs a server answer later on the main thread. Kind 5: the top users page that DispatchHolder
 * kind 12 received; loading ends and the page (or a status=false model) goes to userPoints.
 */
public final class ResponseTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ResponseTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // target is the DispatchHolder, not the view model itself, and payload must be a Response.
        PointViewModel viewModel = (PointViewModel) ((DispatchHolder) target).target;
        Response response = (Response) payload;
        // loading is cleared before userPoints changes, on success and on failure alike.
        viewModel.loading.setValue(Boolean.FALSE);
        if (response.isSuccessful()) {
            viewModel.userPoints.setValue((TopUserPointResponse) response.body());
            return;
        }
        // An error answer becomes a model with status false and the HTTP message, so observers of
        // userPoints still receive a model.
        TopUserPointResponse failed = new TopUserPointResponse();
        failed.status = false;
        failed.message = "" + response.message();
        viewModel.userPoints.setValue(failed);
    }
}
