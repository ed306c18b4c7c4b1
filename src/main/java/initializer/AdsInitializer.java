/*
 * Constructing it builds a MessageToast from the context and the raw spin resource, then keeps
 * nothing.
 */
package initializer;

import android.content.Context;

import com.tordalio.oothuu.R;

import app.effects.MessageToast;

/**
 * Plays the spin sound when the confetti of the older spin wheel screen starts, as the current
 * screen does.
 */
public final class AdsInitializer {
    public AdsInitializer(Context context) {
        new MessageToast(context, R.raw.spin);
    }
}
