// Library kind moved out of ResultObserver (kind 1: DialogFragment view-lifecycle observer), kept out of the build.
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

/**
 * Only kind 1 is handled; owner must be a DialogFragment, and a non-null value must be a
 * LifecycleOwner, or the casts throw.
 */
public final class ResultObserverLib implements Observer {
    public final void onChanged(Object obj) {
        switch (this.switching_field) {
            case 1:
                // Nothing happens for a null owner or when u0 is false.
                if (((LifecycleOwner) obj) != null) {
                    DialogFragment dialogFragment = (DialogFragment) this.owner;
                    if (dialogFragment.u0) {
                        // The view from M() is used without a null check, so M() must return a
                        // view whenever u0 is true.
                        View findViewById = dialogFragment.M();
                        // A view from M() that already has a parent is rejected rather than moved.
                        if (findViewById.getParent() != null) {
                            throw new IllegalStateException("DialogFragment can not be attached to a container view");
                        } else if (dialogFragment.y0 != null) {
                            // Level 3 is Log.DEBUG.
                            if (Log.isLoggable("FragmentManager", 3)) {
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.y0);
                            }
                            // The view becomes y0's content only when y0 exists; with y0 null the
                            // method returns and the view stays unattached.
                            dialogFragment.y0.setContentView(findViewById);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
