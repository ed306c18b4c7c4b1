/*
 * Routes Retrofit results of the quiz game calls back into a QuizRepository, choosing by kind
 * which loading flag to lower and which LiveData to publish on. Every path lowers the flag before
 * posting a model. Every path posts some model, so observers get an answer even on HTTP errors or
 * network failures.
 */
package app.tasks;

import com.tordalio.oothuu.model.PlayGameResponseModel;
import com.tordalio.oothuu.model.StorePointResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Server answers of the quiz games on a QuizRepository. Kind 0: a game (playgamev41 /
 * playgame_quizzv41) ends loading and goes to playGameResponse. Kind 1: stored points end
 * isLoading and go to storePointResponse. A failed call posts a status=false model.
 */
public final class QuizCallback implements Callback {
    public final QuizRepository repository;
    /**
     * 0 selects the game path; any other value takes the store-points path.
     */
    public final int kind;

    public QuizCallback(QuizRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                repository.loading.postValue(Boolean.FALSE);
                if (response.isSuccessful()) {
                    // A successful response is published as its body, cast without checks, so a
                    // null body reaches observers as null.
                    repository.playGameResponse.postValue((PlayGameResponseModel) response.body());
                    return;
                }
                // HTTP errors get a fresh model carrying the response's status text, so observers
                // test status rather than null.
                PlayGameResponseModel failed = new PlayGameResponseModel();
                failed.status = false;
                failed.message = response.message();
                repository.playGameResponse.postValue(failed);
                return;
            }
            default: {
                repository.isLoading.postValue(Boolean.FALSE);
                if (response.isSuccessful()) {
                    repository.storePointResponse.postValue((StorePointResponseModel) response.body());
                    return;
                }
                StorePointResponseModel failed = new StorePointResponseModel();
                failed.status = false;
                failed.message = response.message();
                repository.storePointResponse.postValue(failed);
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0: {
                repository.loading.postValue(Boolean.FALSE);
                PlayGameResponseModel failed = new PlayGameResponseModel();
                failed.status = false;
                // A network or conversion failure puts the exception message in the model, and
                // that message may be null.
                failed.message = t.getMessage();
                repository.playGameResponse.postValue(failed);
                return;
            }
            default: {
                repository.isLoading.postValue(Boolean.FALSE);
                StorePointResponseModel failed = new StorePointResponseModel();
                failed.status = false;
                failed.message = t.getMessage();
                repository.storePointResponse.postValue(failed);
            }
        }
    }
}
