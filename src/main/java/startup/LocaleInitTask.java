/*
 * Runs one of three locale startup jobs, chosen by the int mode. Mode 0 starts a single-thread
 * executor that runs mode 1 off the caller's thread. Mode 1 calls VersionSupport.write with a
 * fresh TaskRunner and the default listener. Any other mode syncs app locales on API 33 and above:
 * it checks a platform component's enabled state, seeds the system locale service from stored tags
 * when no live activity delegate reports locales, and enables the component so the work is not
 * repeated. It then sets ActivityDelegate.localesSynced on every path.
 */
package startup;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import appsupport.ActivityDelegate;
import appsupport.ActivityDelegateImpl;
import appsupport.LocaleListParser;
import appsupport.LocaleServiceHelper;

import collection.SetIterator;

import listener.ResultListener;

import locale.LocaleSet;
import locale.PlatformLocales;

import runner.TaskRunner;

import storage.LocaleStore;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleInitTask implements Runnable {

    public final int switching_field;

    public final Context context;

    public LocaleInitTask(Context context, int i) {
        this.switching_field = i;
        this.context = context;
    }

    public final void run() {
        int i = this.switching_field;
        Context context = this.context;
        switch (i) {
            case 0:
                // Core size 0, one thread at most and zero keep-alive, so the worker thread is
                // created for this task and can end as soon as the queue drains.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new LocaleInitTask(context, 1));
                return;
            case 1:
                TaskRunner taskRunner = new TaskRunner(0);
                ResultListener resultListener = VersionSupport.DEFAULT_LISTENER;
                VersionSupport.write(context, taskRunner, resultListener, false);
                return;
            default:
                int i2 = Build.VERSION.SDK_INT;
                if (i2 >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is PackageManager's enabled value; once the component has been
                    // enabled below, later runs skip the whole restore.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleSet localeSet;
                        // Uses the locales of the first live delegate that has a locale service.
                        resolved: {
                            if (i2 >= 33) {
                                Iterator it = ActivityDelegate.activeDelegates.iterator();
                                while (true) {
                                    // Delegates whose weak reference was cleared, or whose context
                                    // is null, are skipped. The first one with a context decides:
                                    // if its locale service is null, the loop ends and the set
                                    // stays EMPTY.
                                    SetIterator setIterator = (SetIterator) it;
                                    Object localeService;
                                    if (setIterator.hasNext()) {
                                        ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) setIterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((ActivityDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeService = delegateContext.getSystemService("locale");
                                    } else {
                                        localeService = null;
                                    }
                                    if (localeService != null) {
                                        LocaleList localeList = LocaleServiceHelper.getLocales(localeService);
                                        localeSet = new LocaleSet(new PlatformLocales(localeList));
                                        break resolved;
                                    }
                                    break;
                                }
                                // Also reached when no usable delegate remains, because
                                // localeService is then null.
                                localeSet = LocaleSet.EMPTY;
                            } else {
                                localeSet = ActivityDelegate.requestedLocales;
                                if (localeSet == null) {
                                    localeSet = LocaleSet.EMPTY;
                                }
                            }
                        }
                        // Stored tags are applied only when no delegate supplied locales, so
                        // locales the platform already reports are left in place.
                        if (localeSet.locales.isEmpty()) {
                            String e = LocaleStore.readTags(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleServiceHelper.setLocales(systemService, LocaleListParser.fromTags(e));
                            }
                        }
                        // Enabling comes after the restore, so if anything above throws, the
                        // component stays off and the next run tries again. Flag 1 is
                        // PackageManager's don't-kill-app flag, so the change does not stop the
                        // process.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path of this mode, including API levels below 33 where nothing else
                // happens.
                ActivityDelegate.localesSynced = true;
                return;
        }
    }
}
