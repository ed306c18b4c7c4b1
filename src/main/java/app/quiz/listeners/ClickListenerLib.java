// Library kinds moved out of ClickListener (kinds 3, 4, 5, 6, 7, 22: date picker, ad overlay, alert dialog, action mode, toolbar, navigation menu), kept out of the build.
package app.quiz.listeners;

import android.os.Message;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.datepicker.j_2;
import m.m_2;

import n.S0_2;


/**
 * action selects the branch, and target is cast to the type that branch expects, so a mismatched
 * pair throws ClassCastException on click.
 */
public final class ClickListenerLib implements View.OnClickListener {
    public final void onClick(View view) {
        switch (action) {
            case 3: {
                j_2 dialog = (j_2) target;
                int i = dialog.r0;
                // Toggles r0 between 1 and 2 through S; any other value leaves the dialog
                // unchanged.
                if (i == 2) {
                    dialog.S(1);
                    return;
                } else {
                    if (i == 1) dialog.S(2);
                    return;
                }
            }
            case 4: {
                d3.h_2 handler = (d3.h_2) target;
                // K is set to 2 before finish() is called on handler.a.
                handler.K = 2;
                handler.a.finish();
                return;
            }
            case 5: {
                h.d_2 holder = (h.d_2) target;
                Message msg;
                // Each of the three views maps to its own stored Message, and Message.obtain sends
                // a copy, so the stored original can be sent again on a later click.
                if (view == holder.k && (msg = holder.m) != null) {
                    msg = Message.obtain(msg);
                } else if (view == holder.o && (msg = holder.q) != null) {
                    msg = Message.obtain(msg);
                } else {
                    msg = (view == holder.s && (msg = holder.u) != null) ? Message.obtain(msg) : null;
                }
                if (msg != null) {
                    msg.sendToTarget();
                }
                // This message goes out on every click, even when the view matched none of the
                // three buttons.
                holder.K.obtainMessage(1, holder.b).sendToTarget();
                return;
            }
            case 6: {
                l.b_2 holder = (l.b_2) target;
                holder.a();
                return;
            }
            case 7: {
                Toolbar toolbar = (Toolbar) target;
                S0_2 s0 = toolbar.d0;
                // Nothing is collapsed unless the toolbar's d0 exists and holds an item.
                m_2 item = (s0 == null) ? null : s0.b;
                if (item != null) {
                    item.collapseActionView();
                }
                return;
            }
            case 22: {
                m_2 item = ((u4.c_2) view).getItemData();
                u4.e_2 popup = (u4.e_2) target;
                // The item is checked only when popup.T.q returns false for it.
                if (!popup.T.q(item, popup.S_3, 0)) {
                    item.setChecked(true);
                }
                return;
            }
        }
    }
}
