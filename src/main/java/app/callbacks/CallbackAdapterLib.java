// Library kinds moved out of CallbackAdapter (kinds 0, 8, 9, 17, the CountDownLatch awaiter kinds, menu presenter, channel source and activity-delegate callbacks), kept out of the build.
package app.callbacks;

import channel.ChannelSource;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import reactive.Listener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.concurrent.CountDownLatch;

import menu.NavigationItem;
import menu.MenuItemBase;
import menu.MenuPresenterCallback;

import widget.ActionPresenter;
import org.json.JSONObject;
import login.ResultCallback;
import consent.ResultFailure;

import coroutines.TaskContinuation;

import disposables.Event;

import observers.Holder;

import notify.Notifier;

import settings.Settings2;

import util.FileUtils;


/**
 * One object serves many callback interfaces. kind picks the branch where methods share a name,
 * and target holds whatever the chosen callback acts on: a latch, a listener holder, a presenter,
 * a file, an activity or a descriptor.
 */
public final class CallbackAdapterLib
implements MenuPresenterCallback, Listener, ChannelSource, OnFailureListener, OnCanceledListener, ResultCallback {
    @Override
    public void onFinished() {
        ((Listener) ((Holder) this.target).listener).onFinished();
    }

    @Override
    public void onAttach(Event event) {
        Notifier.attach((Holder) this.target, event);
    }

    /**
     * A NavigationItem first closes its whole root menu with false. The presenter's own callback
     * is then told which item closed, if a callback is set.
     */
    @Override
    public void onCloseMenu(MenuItemBase menuItemBase, boolean bl) {
        if (menuItemBase instanceof NavigationItem) {
            ((NavigationItem) menuItemBase).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((ActionPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menuItemBase, bl);
        }
    }

    /**
     * Returns false for the presenter's root menu without recording anything. Any other item is
     * cast to NavigationItem and its id is kept in openSubMenuId before the callback decides; the
     * result is false when there is no callback.
     */
    @Override
    public boolean onTabReselected(MenuItemBase menuItemBase) {
        ActionPresenter presenter = (ActionPresenter) this.target;
        if (menuItemBase == presenter.menu) {
            return false;
        }
        presenter.openSubMenuId = ((NavigationItem) menuItemBase).item.id;
        MenuPresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onTabReselected(menuItemBase);
        }
        return false;
    }

    @Override
    public FileChannel openChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.target;
        // A stat size of -1 counts as not a file, and the descriptor is closed before throwing so
        // it is not left open. Otherwise the AutoCloseInputStream takes the descriptor and closes
        // it together with the stream.
        if (parcelFileDescriptor.getStatSize() == -1L) {
            parcelFileDescriptor.close();
            throw new IllegalArgumentException("Not a file: " + parcelFileDescriptor);
        }
        return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
    }

    @Override
    public Activity getActivity() {
        return (Activity) this.target;
    }

    /**
     * Returns the JSON stored in target. The result is null when the file is absent or when
     * reading or parsing throws; a failure is logged, not rethrown.
     */
    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject jSONObject = null;
        FileInputStream stream = null;
        try {
            File file = (File) this.target;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            stream = new FileInputStream(file);
            String string = FileUtils.readAll(stream);
            jSONObject = new JSONObject(string);
        } catch (Exception exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
        } finally {
            // Runs on every exit, including the early return where stream is still null.
            FileUtils.closeQuietly(stream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onComplete(Task task) {
        // Only kind 0 acts. The exception is checked first: with one, the continuation resumes
        // with ResultFailure; a cancelled task without one calls cancel(null); otherwise the
        // task's result resumes it.
        switch (this.kind) {
            case 0: {
                Exception exception = task.getException();
                TaskContinuation continuation = (TaskContinuation) this.target;
                if (exception == null) {
                    if (task.isCanceled()) {
                        continuation.cancel(null);
                    } else {
                        continuation.resumeWith(task.getResult());
                    }
                } else {
                    continuation.resumeWith(ResultFailure.create(exception));
                }
                return;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ((Listener) ((Holder) this.target).listener).onError(throwable);
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onSuccess(Object result) {
        Object holder = this.target;
        // Kind 9 passes the result to the holder's listener. Every other kind only counts the
        // latch down and ignores the result, the same as onFailure and onCanceled do.
        switch (this.kind) {
            case 9: {
                ((Listener) ((Holder) holder).listener).onSuccess(result);
                return;
            }
            default: {
                ((CountDownLatch) holder).countDown();
                return;
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) this.target).startActivityForResult(intent, requestCode);
    }


    public CallbackAdapter(Settings2 settings) {
        this.kind = 8;
        // For kind 8 the target is the Crashlytics settings file under filesDir, which
        // readCachedSettings reads.
        this.target = new File((File) settings.filesDir, "com.crashlytics.settings.json");
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                // Kind 17 keeps a Handler on the main looper instead of a latch.
                this.target = new Handler(Looper.getMainLooper());
                return;
            default:
                // A count of 1 means the first countDown, whether from success, failure or cancel,
                // releases every await.
                this.target = new CountDownLatch(1);
                return;
        }
    }
}
