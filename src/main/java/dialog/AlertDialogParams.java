/*
 * Holds plain mutable dialog settings and no logic. DialogBuilder reads them in create(), skipping
 * null text, a zero iconId and null items, while cancelable is always applied.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * What a DialogBuilder shows: callers set these fields before create() or show().
 */
public class AlertDialogParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public int iconId;
    public View view;
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    public int checkedItem = -1;
    public boolean singleChoice;
}
