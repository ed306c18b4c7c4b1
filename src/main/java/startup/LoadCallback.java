/*
 * Receives loader outcomes: a failure with no detail, or an int code with a Serializable payload.
 */
package startup;

import java.io.Serializable;

public interface LoadCallback {
    void onFailure2();

    void onResult(int i, Serializable serializable);
}
