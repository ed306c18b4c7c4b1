/*
 * Keeps no state; the MessageToast built with R.raw.click is not kept after construction.
 */
package app.tracking;

import android.content.Context;

import com.tordalio.oothuu.R;

import app.effects.MessageToast;

/**
 * Click feedback: constructing one plays the click sound.
 */
public final class ClickTracker {
    public ClickTracker(Context context) {
        new MessageToast(context, R.raw.click);
    }
}
