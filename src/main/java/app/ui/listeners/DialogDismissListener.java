package app.ui.listeners;

import android.view.View;

/**
 * Both kinds do the same thing: dismiss the dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
   public final h.e_2 dialog;
   public final int kind;

   public DialogDismissListener(h.e_2 dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            this.dialog.dismiss();
            break;
         default:
            this.dialog.dismiss();
      }

   }
}
