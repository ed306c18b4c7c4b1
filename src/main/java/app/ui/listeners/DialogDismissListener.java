/*
 * Closes the given AlertDialog on click; kind is stored, but both branches call dismiss, so kind 0
 * and any other kind behave the same.
 */
package app.ui.listeners;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
   public final androidx.appcompat.app.AlertDialog dialog;
   public final int kind;

   public DialogDismissListener(androidx.appcompat.app.AlertDialog dialog, int kind) {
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
