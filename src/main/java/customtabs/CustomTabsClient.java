/*
 * Binds to a Custom Tabs service and opens sessions on it by writing binder transactions directly.
 * The service handle given to the constructor is what newSession talks to. newSession wraps the
 * caller's callback in a stub and asks the service to register it. It returns a CustomTabsSession
 * only when the service replies with a nonzero result, and null otherwise.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbcu;

import customtabsbinder.CustomTabsConstants;
import customtabsbinder.CustomTabsServiceInterface;
import customtabsbinder.CustomTabsServiceProxy;

public abstract class CustomTabsClient {

    public final ComponentName componentName;
    public final CustomTabsServiceInterface service;

    public CustomTabsClient(CustomTabsServiceInterface service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public static boolean bindCustomTabsService(Context context, String str, CustomTabsServiceConnection customTabsServiceConnection) {
        customTabsServiceConnection.setApplicationContext(context.getApplicationContext());
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // With a null or empty package name the intent stays implicit and is matched by its action
        // only.
        if (!TextUtils.isEmpty(str)) {
            intent.setPackage(str);
        }
        return context.bindService(intent, customTabsServiceConnection, 33);
    }

    public final CustomTabsSession newSession(zzbcu callback) {
        CustomTabsCallbackStub CustomTabsCallbackStub = new CustomTabsCallbackStub(callback);
        CustomTabsServiceInterface service = this.service;
        try {
            // The service must be the proxy type; any other implementation throws
            // ClassCastException, which is not caught here.
            CustomTabsServiceProxy proxy = (CustomTabsServiceProxy) service;
            proxy.getClass();
            boolean z = false;
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                obtain.writeStrongBinder(CustomTabsCallbackStub);
                if (!proxy.remote.transact(3, obtain, obtain2, 0)) {
                    int fallback = CustomTabsConstants.fallbackValue;
                }
                // readException rethrows any exception the remote side reported before the result
                // int is read.
                obtain2.readException();
                if (obtain2.readInt() != 0) {
                    z = true;
                }
            } finally {
                // Recycling in finally returns both parcels to the pool even when transact throws.
                obtain2.recycle();
                obtain.recycle();
            }
            if (z) {
                return new CustomTabsSession(service, CustomTabsCallbackStub, this.componentName);
            }
            return null;
        } catch (RemoteException unused) {
            // A RemoteException, such as one from a dead service process, yields null just like a
            // refused session.
            return null;
        }
    }
}
