// Inlined library code moved out of LoginActivityWithGmail, kept out of the build.
package com.tordalio.oothuu;

import com.google.android.gms.tasks.Tasks;
import d5.f_2;
import d5.l_2;
import e5.d_2;
import e5.x_2;

class LoginActivityWithGmailLib {
    static void refreshSession(FirebaseAuth mAuth) {
        l_2 currentUser = mAuth.f;
        Task task;
        // Without a current user, or when x() on it is false, the task comes from zza on mAuth.e.
        // Otherwise the current user's y is cleared and an already completed task is built from
        // it.
        if (currentUser == null || !currentUser.x()) {
            f_2 mediation = new f_2(mAuth);
            task = mAuth.e.zza(mAuth.a,
                    mediation, mAuth.i_2);
        } else {
            d_2 linkingUser = (d_2) mAuth.f;
            linkingUser.y = false;
            task = Tasks.forResult(new x_2(linkingUser));
        }
    }
}
