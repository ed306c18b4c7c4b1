/*
 * Holds one Custom Tabs session and sends messages to the service over raw binder transactions.
 * The only constructor sets sessionId to null, so buildSessionBundle always returns an empty
 * bundle, and sendMessage ships that bundle with each message. Sends are serialized on lock, and
 * remote failures are swallowed without telling the caller.
 */
package customtabs;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import customtabsbinder.CustomTabsCallback;
import customtabsbinder.CustomTabsConstants;
import customtabsbinder.CustomTabsServiceInterface;
import customtabsbinder.CustomTabsServiceProxy;

public final class CustomTabsSession {
    public final CustomTabsCallback callback;
    public final ComponentName componentName;
    public final PendingIntent sessionId;
    public final Object lock = new Object();
    public final CustomTabsServiceInterface service;

    public CustomTabsSession(
            CustomTabsServiceInterface CustomTabsServiceInterface,
            CustomTabsCallbackStub CustomTabsCallbackStub,
            ComponentName componentName
    ) {
        this.service = CustomTabsServiceInterface;
        this.callback = CustomTabsCallbackStub;
        this.componentName = componentName;
        this.sessionId = null;
    }

    public final Bundle buildSessionBundle() {
        Bundle bundle = new Bundle();
        PendingIntent pendingIntent = this.sessionId;
        if (pendingIntent != null) {
            bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent);
        }
        return bundle;
    }

    /**
     * Writes the interface token, the callback binder, the message text, a 1 marking a non-null
     * bundle and then the bundle itself, as transaction code 8; the reply int is read and dropped.
     */
    public final void sendMessage(String message) {
        Bundle buildSessionBundle = buildSessionBundle();
        synchronized (this.lock) {
            try {
                CustomTabsServiceProxy CustomTabsServiceProxy = (CustomTabsServiceProxy) this.service;
                // The constructor accepts only a CustomTabsCallbackStub, so this cast succeeds;
                // the service cast above throws ClassCastException for anything but the proxy.
                CustomTabsCallbackStub CustomTabsCallbackStub = (CustomTabsCallbackStub) this.callback;
                CustomTabsServiceProxy.getClass();
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    obtain.writeStrongBinder(CustomTabsCallbackStub);
                    obtain.writeString(message);
                    obtain.writeInt(1);
                    buildSessionBundle.writeToParcel(obtain, 0);
                    if (!CustomTabsServiceProxy.remote.transact(8, obtain, obtain2, 0)) {
                        int fallback = CustomTabsConstants.fallbackValue;
                    }
                    obtain2.readException();
                    obtain2.readInt();
                } finally {
                    // Both parcels are recycled in finally, even if transact or readException
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            } catch (RemoteException unused) {
            }
        }
    }
}
