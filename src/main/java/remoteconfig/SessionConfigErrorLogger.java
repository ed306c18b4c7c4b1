/*
 * invoke builds a fresh copy through create with the message bound, runs that copy's body at once,
 * and returns the same G8.n_2.a value it passed in.
 */
package remoteconfig;

import android.util.Log;

// Kotlin suspend lambda: logs the error message of a failed remote config fetch
public final class SessionConfigErrorLogger extends L8.i implements S8.p_2 {
    public Object message;

    public SessionConfigErrorLogger(int arity, J8.f_2 completion) {
        super(arity, completion);
    }

    @Override
    public final J8.f_2 create(Object message, J8.f_2 completion) {
        SessionConfigErrorLogger continuation = new SessionConfigErrorLogger(2, completion);
        continuation.message = message;
        return continuation;
    }

    @Override
    public final Object invoke(Object message, Object completion) {
        // The cast accepts a String or null, and any other type throws ClassCastException; a null
        // message still logs, appearing as null in the concatenated text.
        SessionConfigErrorLogger continuation = (SessionConfigErrorLogger) create((String) message, (J8.f_2) completion);
        G8.n_2 result = G8.n_2.a;
        continuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        d2.d_2.q(result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) message);
        return G8.n_2.a;
    }
}
