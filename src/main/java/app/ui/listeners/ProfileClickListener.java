/*
 * Handles two profile-screen buttons: kind 0 opens InviteActivity, and any other kind builds and
 * shows the invitation-code dialog. The dialog's views are inflated from a layout, several are
 * stored on ProfileActivityV41, and its texts come from the activity's strings object. The close
 * and done buttons dismiss it through DialogDismissListener. Confirm hands this listener and the
 * code field to MultiActionClickListener kind 0, which reads the activity back through
 * profileActivity to claim the code.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalio.oothuu.ui.InviteActivity;
import com.tordalio.oothuu.ui.v41.ProfileActivityV41;

public final class ProfileClickListener implements View.OnClickListener {
   public final int kind;
   public final ProfileActivityV41 profileActivity;

   public ProfileClickListener(ProfileActivityV41 profileActivity, int kind) {
      this.kind = kind;
      this.profileActivity = profileActivity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            Context ctx = this.profileActivity;
            ctx.startActivity(new Intent(ctx, InviteActivity.class));
            break;
         default:
            ProfileActivityV41 profileActivity = this.profileActivity;
            View view1 = LayoutInflater.from(profileActivity.getApplicationContext()).inflate(2131492968, null);
            TextView btn_invite_point_history_close = view1.findViewById(2131297141);
            // pointsLayout, historyLayout and infoText are written onto the activity so its other
            // code can reach views that exist only in this dialog.
            profileActivity.pointsLayout = (LinearLayout)view1.findViewById(2131296800);
            profileActivity.historyLayout = (LinearLayout)view1.findViewById(2131296799);
            Button btn_invite_point_history_done = view1.findViewById(2131296966);
            profileActivity.infoText = (TextView)view1.findViewById(2131297291);
            Button btn_invite_point_confirm = view1.findViewById(2131296516);
            EditText btn_invite_point_code = view1.findViewById(2131296496);
            TextView inviteDesc = view1.findViewById(2131296797);
            StringBuilder sb = new StringBuilder("");
            app.base.ImageLoaderFactory.setText(sb, profileActivity.strings.invite_code_desc_tv, "", inviteDesc);
            ((TextView)view1.findViewById(2131296798)).setText("" + profileActivity.strings.invite_code_num_tv);
            btn_invite_point_confirm.setText("" + profileActivity.strings.confirminvitebtn);
            btn_invite_point_code.setHint("" + profileActivity.strings.codeedt);
            // A new dialog is built on each click. It is not cancelable, so only its buttons close
            // it.
            androidx.appcompat.app.AlertDialog pointDialog = new compat.DialogBuilder(profileActivity).create();
            pointDialog.setView(view1);
            pointDialog.getWindow().setBackgroundDrawableResource(17170445);
            pointDialog.setCancelable(false);
            pointDialog.show();
            View.OnClickListener objectClickListener = new DialogDismissListener(pointDialog, 0);
            btn_invite_point_history_close.setOnClickListener(objectClickListener);
            View.OnClickListener objectClickListener1 = new DialogDismissListener(pointDialog, 1);
            btn_invite_point_history_done.setOnClickListener(objectClickListener1);
            // Passing this listener lets the confirm handler reach profileActivity and its
            // walletViewModel.
            objectClickListener = new MultiActionClickListener(0, this, btn_invite_point_code);
            btn_invite_point_confirm.setOnClickListener(objectClickListener);
      }

   }
}
