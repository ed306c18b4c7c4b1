// Library kinds moved out of DialogActionListener (kinds 9, 10, 11: ads SDK debug dialogs), kept out of the build.
package app.quiz.listeners;

import android.net.Uri;
import e3.M_2;

import java.util.concurrent.atomic.AtomicInteger;


/**
 * action selects the branch, and target is cast to the type that branch expects.
 */
public final class DialogActionListenerLib implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            // Kind 9 stores the clicked button or item index in a shared AtomicInteger so another
            // thread can read it.
            case 9:
                ((AtomicInteger) target).set(which);
                break;
            case 10:
                ((e3.g_2) target).b();
                break;
            case 11:
                // Kind 11 passes target's a and a fixed support Uri to M_2.q.
                M_2.q(((e3.i) target).a, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
        }
    }
}
