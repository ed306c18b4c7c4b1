/*
 * Groups many small callbacks into one class that implements several interfaces, with each method
 * switching on the kind fixed at construction. deliver forwards lifecycle events to a
 * StateListener, and apply either reads transport contexts from SQLite or tests whether a cursor
 * has rows. onCompleted acts only on a true result, turning on SDK parts or setting flags, mostly
 * guarded by CrashShield. describeEnvironment returns strings about the app and device, create
 * hands container construction to registrar methods, and onSuccess logs an installation ID.
 */
package app.util

import sdk.ApiRequest
import sdk.LogCategory
import sdk.RequestMethod
import sdk.SdkConfig
import sdk.UserSettings

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Base64

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar

import java.util.ArrayList

import org.json.JSONException

import appevents.ErrorFormatter
import appevents.EventMonitor
import appevents.EventMonitorListener
import autolog.LifecycleTracker
import bridge.BridgeCallback
import container.ComponentContainer
import core.Feature
import core.FeatureCallback
import core.FeatureManager
import core.ListenerRegistry
import core.Threads
import encoding.PriorityCodes
import factory.ComponentFactory
import inject.InstanceProvider
import listeners.ListenerNotification
import listeners.StateListener
import listeners.StateSource
import monitoring.Monitor
import persistence.QueryFunction
import platform.VersionExtractor
import reports.ReportCallback
import restrictions.RestrictionManager
import safety.CrashShield
import tasks.TaskRunnable
import tracking.Tracker
import transport.TransportContext

/**
 * kind is read by deliver, apply, onCompleted, describeEnvironment and create, and each of these
 * has an else branch that catches every kind it does not name.
 */
class Dispatcher(
    @JvmField val kind: Int
) : FailureListener, ComponentFactory, InstanceProvider, VersionExtractor, QueryFunction, ListenerNotification,
    OnSuccessListener<Any?>, FeatureCallback {

    /**
     * Kinds 8 to 11 map to start, end, cancel and pause, and any other kind resumes. Only pause is
     * called without the source.
     */
    override fun deliver(listener: StateListener, source: StateSource) {
        when (kind) {
            8 -> listener.onStart(source)
            9 -> listener.onEnd(source)
            10 -> listener.onCancel(source)
            11 -> listener.onPause()
            else -> listener.onResume()
        }
    }

    /**
     * Kind 6 expects an SQLiteDatabase and returns a list. Every other kind expects a Cursor and
     * returns true when it holds at least one row.
     */
    override fun apply(o: Any?): Any {
        when (kind) {
            6 -> {
                val database = o as SQLiteDatabase
                // The join keeps only contexts that have at least one event, and distinct
                // collapses them. For example, a context with three events yields one row, and a
                // context with none yields no row.
                val cursor = database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val backendContexts: MutableList<Any> = ArrayList()
                try {
                    // Column 0 (_id) is selected but not read. Columns 1 to 3 fill the backend
                    // name, the priority and the extras.
                    while (cursor.moveToNext()) {
                        backendContexts.add(
                            TransportContext.builder().apply {
                                setBackendName(cursor.getString(1))
                                priority = PriorityCodes.fromValue(cursor.getInt(2))
                                // A null extras column stays null. Otherwise it is Base64-decoded
                                // with flag 0, the default alphabet.
                                extras = cursor.getString(3)?.let { Base64.decode(it, 0) }
                            }.build()
                        )
                    }
                } finally {
                    // Closing in finally releases the cursor even if building a row throws. The
                    // result is then not returned and the exception propagates.
                    cursor.close()
                }
                return backendContexts
            }
            else -> {
                return (o as Cursor).count > 0
            }
        }
    }

    override fun onFailure(e: Exception) {
    }

    /**
     * Every branch does nothing when task is false.
     */
    override fun onCompleted(task: Boolean) {
        when (kind) {
            20 -> {
                // Event logging must also be enabled. Each of the three feature checks gets its
                // own ReportCallback instance.
                if (task && UserSettings.isEventLoggingEnabled()) {
                    FeatureManager.checkFeature(ReportCallback(15), Feature.CrashReport)
                    FeatureManager.checkFeature(ReportCallback(16), Feature.ErrorReport)
                    FeatureManager.checkFeature(ReportCallback(17), Feature.AnrReport)
                }
            }
            21 -> {
                // The CrashShield check skips the work for a class already flagged, and any
                // throwable is passed to CrashShield instead of propagating to the caller.
                if (task && !CrashShield.isCrashing(EventMonitor::class.java)) {
                    try {
                        val listener = EventMonitorListener()
                        // The listener is registered before start so it is already present when
                        // the registry starts.
                        ListenerRegistry.listeners.add(listener)
                        ListenerRegistry.start()
                    } catch (error: Throwable) {
                        CrashShield.handleThrowable(EventMonitor::class.java, error)
                    }
                }
            }
            22 -> {
                if (task) {
                    SdkConfig.firstRemoteFlag = true
                }
            }
            23 -> {
                if (task) {
                    SdkConfig.secondRemoteFlag = true
                }
            }
            24 -> {
                if (task) {
                    SdkConfig.thirdRemoteFlag = true
                }
            }
            25 -> {
                if (task && !CrashShield.isCrashing(LifecycleTracker::class.java)) {
                    try {
                        // The inner catch swallows every Exception, so only Errors reach the outer
                        // CrashShield handler.
                        try {
                            SdkConfig.executor().execute(TaskRunnable(5))
                        } catch (e: Exception) {
                            // ignored
                        }
                    } catch (error: Throwable) {
                        CrashShield.handleThrowable(LifecycleTracker::class.java, error)
                    }
                }
            }
            26 -> {
                if (task) {
                    if (!CrashShield.isCrashing(RestrictionManager::class.java)) {
                        try {
                            // refresh runs first so that names and rules are read after it.
                            RestrictionManager.refresh()
                            val set = RestrictionManager.names
                            // active is true when either collection has entries, and null counts
                            // as empty. For example, names null with rules holding one entry gives
                            // true, while both empty gives false.
                            RestrictionManager.active =
                                !(set == null || set.isEmpty()) || !(RestrictionManager.rules?.isEmpty() ?: true)
                        } catch (error: Throwable) {
                            CrashShield.handleThrowable(RestrictionManager::class.java, error)
                        }
                    }
                }
            }
            27 -> {
                if (task) {
                    val category = LogCategory.APP_EVENTS
                    try {
                        val callback = BridgeCallback(0)
                        // The request path is the application id followed by
                        // /cloudbridge_settings, and the response goes to BridgeCallback(0).
                        val request = ApiRequest(
                            null,
                            SdkConfig.applicationId() + "/cloudbridge_settings",
                            null,
                            RequestMethod.GET,
                            callback
                        )
                        // The returned value is discarded.
                        SdkConfig.isLoggingEnabled(category)
                        request.executeAsync()
                    } catch (e: JSONException) {
                        ErrorFormatter.format(e)
                        SdkConfig.isLoggingEnabled(category)
                    }
                }
            }
            // The enabled field is set before enable() is called.
            28 -> {
                if (task) {
                    if (!CrashShield.isCrashing(Monitor::class.java)) {
                        try {
                            Monitor.enabled = true
                            Monitor.enable()
                        } catch (error: Throwable) {
                            CrashShield.handleThrowable(Monitor::class.java, error)
                        }
                    }
                }
            }
            else -> {
                // Handles kind 29 and any other kind not listed above.
                if (task) {
                    if (!CrashShield.isCrashing(Tracker::class.java)) {
                        try {
                            Threads.runSafely(TaskRunnable(11))
                        } catch (error: Throwable) {
                            CrashShield.handleThrowable(Tracker::class.java, error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every branch returns an empty string instead of null when data is missing.
     */
    fun describeEnvironment(context: Context): String {
        when (kind) {
            14 -> return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
            // minSdkVersion is read only on API 24 and above, and older devices get an empty
            // string.
            15 -> return context.applicationInfo?.let {
                if (Build.VERSION.SDK_INT >= 24) it.minSdkVersion.toString() else ""
            } ?: ""
            16 -> {
                // The checks run in order and the first match wins, so a device reporting both
                // television and watch features returns "tv". The embedded feature is only queried
                // on API 26 and above.
                return when {
                    context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                    context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                    context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                    else -> if (
                        Build.VERSION.SDK_INT >= 26 &&
                        context.packageManager.hasSystemFeature("android.hardware.type.embedded")
                    ) "embedded" else ""
                }
            }
            else -> return context.packageManager.getInstallerPackageName(context.packageName)
                ?.let(FirebaseCommonRegistrar::a) ?: ""
        }
    }

    /**
     * Kinds 3 to 5 go to the transport registrar, and every other kind goes to the ABT registrar.
     */
    override fun create(container: ComponentContainer): Any {
        when (kind) {
            3 -> return TransportRegistrar.c(container)
            4 -> return TransportRegistrar.b(container)
            5 -> return TransportRegistrar.a(container)
            else -> return AbtRegistrar.a(container)
        }
    }

    override fun get(): Any {
        throw IllegalStateException()
    }

    override fun onSuccess(o: Any?) {
        // A null ID is allowed and appears as "null" in the log message.
        val installationId = o as String?
        EventMonitor.logInfo("Starting InAppMessaging runtime with Installation ID $installationId")
    }
}
