// Library kind moved out of MultiActionClickListener (kind 3: Firebase In-App Messaging dismiss click), kept out of the build.
package app.ui.listeners;

import android.app.Activity;

public final class MultiActionClickListenerLib implements View.OnClickListener {
   public final void onClick(View view) {
      Object target = this.target;
      Object host = this.activity;
      // Only kind 3 is handled; any other kind leaves the switch without doing anything.
      switch(this.kind) {
         case 3: {
            // host must be a W5.e_2 and target an Activity, or the casts throw ClassCastException.
            W5.e_2 messageDisplay = (W5.e_2)host;
            U5.s_2 callbacks = messageDisplay.z;
            // Callbacks are notified only when set. z is cleared afterwards, so a repeated click
            // skips this step.
            if (callbacks != null) {
               U5.q dismissType = U5.q.CLICK;
               ((e6.o_2)callbacks).f(dismissType);
            }

            // The log call, c with target cast to Activity, and the clearing of y and z run on
            // every kind-3 click, whether or not callbacks were set.
            Y5.c_2.a("Dismissing fiam");
            messageDisplay.c((Activity)target);
            messageDisplay.y = null;
            messageDisplay.z = null;
            break;
         }
      }
   }
}
