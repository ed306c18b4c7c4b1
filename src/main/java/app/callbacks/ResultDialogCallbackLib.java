// Library callbacks moved out of ResultDialogCallback (the TaskCompletionSource<String> result callback and the Firebase sessions event upload), kept out of the build.
package app.callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;
import app.callback.ResultCallback;

/**
 * One callback type is used in two ways: the result methods complete a task, and uploadSession
 * sends an event. Each method casts target to the type it needs, so a target of another type
 * throws ClassCastException.
 */
public final class ResultDialogCallbackLib implements ResultCallback {

    /**
     * onError and onSuccess need a TaskCompletionSource<String> target. TaskCompletionSource
     * throws IllegalStateException if the task was already completed.
     */
    @Override
    public void onError(String s) {
        // The error text becomes the task's exception message, so a listener on the task reads it
        // through getMessage.
        Exception e = new Exception(s);
        ((TaskCompletionSource<String>)target).setException(e);
    }

    /**
     * Completes the task with s as its result. Only one of onError and onSuccess can complete a
     * given task.
     */
    @Override
    public void onSuccess(String s) {
        ((TaskCompletionSource<String>)target).setResult(s);
    }

    // Sends the session event through the transport, encoded as JSON
    public void uploadSession(z6.F_2 event) {
        // Here target must be a j6.b_2. The transport is fetched from it on every call, not kept
        // in a field.
        final F2.f_2 publishTransport =
                ((F2.f_2) ((j6.b_2)target).get());
        // The event is sent under the "FIREBASE_APPQUALITY_SESSION" name with "json" encoding.
        final F2.c_2 encoding = new F2.c_2("json");
        // transform is passed together with the event name and the encoding when the sender is
        // requested.
        s7.e_2 transform = new s7.e_2(this,7);
        ((I2.s_2) publishTransport).a("FIREBASE_APPQUALITY_SESSION", encoding, transform).a(
                new F2.a_2(event, F2.d_2.DEFAULT, null), new C4.D_2(1));
    }
}
