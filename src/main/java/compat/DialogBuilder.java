/*
 * Extends AppCompat's AlertDialog.Builder so callers fill the shared AlertDialogParams object and
 * then call create() or show(). create() copies every set field into the builder's own setters
 * just before building, and show() goes through create(), so the fields must be set before either
 * call.
 */
package compat;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialog.AlertDialogParams;

/**
 * AppCompat's AlertDialog.Builder with its parameters open as a field, as the screens set them.
 */
public class DialogBuilder extends AlertDialog.Builder {
    public final AlertDialogParams params = new AlertDialogParams();

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        if (params.title != null) setTitle(params.title);
        if (params.message != null) setMessage(params.message);
        if (params.iconId != 0) setIcon(params.iconId);
        if (params.view != null) setView(params.view);
        if (params.items != null) {
            if (params.singleChoice) setSingleChoiceItems(params.items, params.checkedItem, params.onClickListener);
            else setItems(params.items, params.onClickListener);
        }
        setCancelable(params.cancelable);
        return super.create();
    }
}
