/*
 * An empty click handler that still makes each preview picture clickable, so the picture itself
 * absorbs the tap.
 */
package listeners;

import android.view.View;

/**
 * Click on a picture of the find-the-pair preview: the pictures are only shown, a tap changes
 * nothing.
 */
public final class PreviewImageClickListener implements View.OnClickListener {
    public final int kind;

    public PreviewImageClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
