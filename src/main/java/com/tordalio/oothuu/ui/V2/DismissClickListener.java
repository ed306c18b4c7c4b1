/*
 * Dialog button handler that closes the clicked dialog, whatever button index it receives.
 */
package com.tordalio.oothuu.ui.V2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
