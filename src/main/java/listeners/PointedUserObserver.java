/*
 * LiveData observer with two modes: mode 0 casts each value to PointedUserListResponse and checks
 * its status, and any other mode casts it to Boolean.
 */
package listeners;

import androidx.lifecycle.Observer;

import com.tordalio.oothuu.model.PointedUserListResponse;

public final class PointedUserObserver implements Observer {
    public final int mode;

    public PointedUserObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                {
                    PointedUserListResponse response = (PointedUserListResponse) obj;
                    if (response.status) {
                        response.value.equals(null);
                    }
                    return;
                }
            default:
                {
                    // A value of another type makes these casts throw ClassCastException, in
                    // either mode.
                    Boolean flag = (Boolean) obj;
                    return;
                }
        }
    }
}
