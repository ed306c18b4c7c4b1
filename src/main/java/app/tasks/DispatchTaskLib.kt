// Library kinds moved out of DispatchTask (kinds 1-11 and else: WorkManager, emoji, fragments, Unity, tasks, messaging, remote config, Facebook login handlers), kept out of the build.
package app.tasks

import emoji.EmojiInitTask
import logging.Logger
import work.ExecutionListener
import work.WorkItem
import work.WorkProcessor
import app.util.StringUtils
import futures.ListenableTask
import common.FontProvider
import helpers.WorkNameHelper
import errors.ActivityHolder
import errors.ServiceException
import callbacks.InitCallback
import adapters.ContinuationAdapter
import handlers.NativeResultHandler
import handlers.RequestInfo
import handlers.WebLoginHandler
import personalization.PersonalizationListener
import containers.ConfigContainer
import analytics.AnalyticsConnector
import providers.InstanceProvider
import receivers.ReceiverHelper
import effects.AnimationInfo
import androidx.emoji2.text.i
import androidx.emoji2.text.k_2
import androidx.emoji2.text.o_2
import androidx.fragment.app.W_2
import androidx.fragment.app.d_2
import androidx.fragment.app.h_2
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of many unrelated jobs. kind picks the branch, and target, payload and extra are cast
 * to the types that branch needs, so a kind paired with the wrong objects fails with
 * ClassCastException at run time.
 */
class DispatchTaskLib(val target: Any?, val payload: Any?, val extra: Any?, val kind: Int ) : Runnable {
    override fun run() {
        when (kind) {
            1 ->  {
                // Reports a finished WorkItem: it waits for the item's future, drops the item from
                // the processor, logs the result and notifies the listeners.
                val workProcessor = target as WorkProcessor
                val listenableTask = payload as ListenableTask
                val workItem = extra as WorkItem
                var needsReschedule = true

                try {
                    // needsReschedule starts as true, so if get() is interrupted or fails with
                    // ExecutionException the item is still reported with reschedule = true.
                    needsReschedule = listenableTask.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }

                // Removal, logging and listener calls all happen under the processor lock. Other
                // threads wait until every listener returns, while a listener on this thread can
                // take the lock again because synchronized is reentrant.
                synchronized(workProcessor.lock) {
                    // The ID is taken from the finished item's own work spec, so it names that
                    // item even when a newer one has replaced it.
                    val generationalId = WorkNameHelper.generationalIdOf(workItem.workSpec)
                    val workSpecId: String = generationalId.workSpecId

                    // If the WorkItem has been replaced, do not clean it up
                    if (workProcessor.findWorkItem(workSpecId) == workItem) {
                        // Only the exact WorkItem that finished is removed. A newer item
                        // registered under the same ID stays in place.
                        workProcessor.removeWorkItem(workSpecId)
                    }
                    // The line is logged even when the item was not removed because it had been
                    // replaced.
                    Logger.getInstance().log(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName +
                                " " + workSpecId + " executed; reschedule = " + needsReschedule)

                    // Notify the listeners.
                    for (executionListener in workProcessor.executionListeners as ArrayList<ExecutionListener>) {
                        // Every listener gets the same ID and flag. A listener that throws stops
                        // the remaining ones from being notified and leaves run through the lock.
                        executionListener.onExecuted(generationalId, needsReschedule)
                    }
                }

                return
            }
            2 -> {
                // Sets the emoji loader's executor, then starts loading with a k_2 that holds
                // initCallback and the same executor.
                val emojiInitTask = target as EmojiInitTask
                val initCallback = payload as InitCallback
                val threadPoolExecutor = extra as ThreadPoolExecutor

                try {
                    val fontProviderConfig = FontProvider.createConfig(emojiInitTask.context)
                    // A null config is turned into an exception, so this case takes the same
                    // failure path below as any other error.
                    if (fontProviderConfig == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    // The same metadataLoader is cast to both i and o_2. A loader of another type
                    // throws here, and the error is reported through the catch below.
                    val metadataLoader = fontProviderConfig.metadataLoader as i
                    val fontMetadataLoader = metadataLoader as o_2
                    synchronized(fontMetadataLoader.d) {
                        // f is assigned under the loader's lock d, before a(...) starts the load.
                        fontMetadataLoader.f = threadPoolExecutor
                    }
                    (fontProviderConfig.metadataLoader as i).a(k_2(initCallback, threadPoolExecutor))
                } catch (throwable: Throwable) {
                    // On any failure the callback is told first and the executor is then shut
                    // down. On success the executor is left running and is handed to the loader.
                    initCallback.onFailed(throwable)
                    // shutdown stops new tasks but lets running ones finish. If the failure came
                    // after f was set, the loader already holds this executor.
                    threadPoolExecutor.shutdown()
                }

                return
            }
            3 -> {
                // Applies state for payload only while it is still pending in target's list.
                val activities = target as MutableList<W_2>
                val attachedFragment = payload as W_2

                // State is applied only while the entry is still in the list. Removing it means a
                // second run for the same entry does nothing.
                if (activities.contains(attachedFragment)) {
                    activities.remove(attachedFragment)
                    // The entry is removed before applyState runs, so it is gone from the list
                    // even if applyState throws.
                    StringUtils.applyState(attachedFragment.c.W, attachedFragment.a)
                }

                return
            }
            4 -> {
                val activity = target as h_2
                // The view transition on payload is ended before animationInfo.complete() is
                // called, and payload may be null.
                val animationInfo: AnimationInfo = extra as d_2
                val container = payload as View?
                activity.a.endViewTransition(container)
                animationInfo.complete()
                return
            }
            5 -> {
                // Kinds 5, 6 and 7 pass their three objects unchanged to a static helper.
                return  LoadOperationState.b(
                    target as LoadOperationState,
                    payload as UnityAds.UnityAdsLoadError,
                    extra as String
                )
            }
            6 -> {
                return  SdkProperties.a(
                    target as IUnityAdsInitializationListener,
                    payload as UnityAds.UnityAdsInitializationError,
                    extra as String
                )
            }
            7 -> {
                // This WebView is the Unity services class imported above, not
                // android.webkit.WebView.
                return  WebView.a(
                    target as WebView,
                    payload as String,
                    extra as ValueCallback<String?>?
                )
            }
            8 -> {
                // The callable must return a Task. Its continuation runs on executor, with a
                // kind-4 ContinuationAdapter holding taskCompletionSource.
                val callable = target as Callable<*>
                val executor = payload as Executor
                // Because of erasure, the type argument in this cast is not checked at run time.
                val taskCompletionSource = extra as TaskCompletionSource<Any>
                try {
                    (callable.call() as Task<*>).continueWith(
                        executor,
                        ContinuationAdapter<Any, Void>(
                            4,
                            taskCompletionSource
                        )
                    )
                } catch (e: Exception) {
                    // Only exceptions thrown while calling the callable or casting its result to
                    // Task complete the source here. Whatever the returned task does later is
                    // passed to the continuation.
                    taskCompletionSource.setException(e)
                }
                return
            }
            9 -> {
                // The Task of taskCompletionSource completes once handleIntent ends, which lets a
                // caller wait for the intent to be handled.
                val intent = payload as Intent
                val taskCompletionSource = extra as TaskCompletionSource<Any?>
                val receiverHelper = target as ReceiverHelper
                try {
                    receiverHelper.handleIntent(intent)
                } finally {
                    // The source completes with null even when handleIntent throws. The exception
                    // still propagates out of run.
                    taskCompletionSource.setResult(null)
                }
                return
            }
            10 -> {
                // Reports to analytics which arm of the experiment under sharePrefKey is active,
                // using the metadata and configs in optionsObject.
                val personalizationListener = target as PersonalizationListener
                // sharePrefKey is the key looked up both in the metadata and in the configs.
                val sharePrefKey = payload as String
                val optionsObject = extra as ConfigContainer
                // fetch supplies both the analytics provider and the map of choice IDs already
                // logged.
                val fetch = personalizationListener.personalization

                // If the provider yields null, no analytics connector is available and nothing is
                // logged.
                val analyticsConnector = (fetch.analyticsProvider as InstanceProvider<*>).get() as AnalyticsConnector?
                if (analyticsConnector != null) {
                    val activeExperiments =
                        optionsObject.personalizationMetadata
                    // Both the personalization metadata and the configs must hold at least one key
                    // before any event is logged.
                    if (activeExperiments.length() >= 1) {

                        val armSettings = optionsObject.configs // JSONObject
                        if (armSettings.length() >= 1) {

                            // optJSONObject returns null when the key is absent or its value is
                            // not a JSON object. Either way nothing is logged.
                            val parameterArmBucket = activeExperiments.optJSONObject(sharePrefKey)
                            if (parameterArmBucket != null) {

                                val parameterArmChoiceID = parameterArmBucket.optString("choiceId")
                                // optString returns "" for a missing choiceId, so an arm without
                                // one is never recorded or logged.
                                if (!parameterArmChoiceID.isEmpty()) {

                                    // The cast does not copy, so entries written here stay in
                                    // fetch's map for later runs.
                                    val loggedChoiceIds = fetch.loggedChoiceIds as MutableMap<String, String>
                                    // The duplicate check and the update of loggedChoiceIds share
                                    // one lock. Concurrent runs for the same key and choice ID
                                    // therefore log the assignment only once. The analytics calls
                                    // below run after the lock is released.
                                    synchronized(loggedChoiceIds) {

                                        // If this experiment has already been assigned the same arm ID.
                                        if (parameterArmChoiceID == loggedChoiceIds[sharePrefKey]) {
                                            // Returning here releases the lock and ends run. For
                                            // example, if key k last logged choice a, a run with a
                                            // returns here, and a run with b logs and stores b.
                                            return
                                        }

                                        // The choice is stored before the events are sent, so if
                                        // logEvent throws, later runs still treat it as logged.
                                        loggedChoiceIds[sharePrefKey] = parameterArmChoiceID
                                    }

                                    // Logs the assignment of this experiment instance to the fp (personalization) events namespace.

                                    val analyticsPayloadPersonalizationEvent =
                                        StringUtils.bundleOf(
                                            "arm_key",
                                            sharePrefKey
                                        )
                                    // arm_value is read from configs, not from the bucket, and
                                    // optString gives an empty string if configs lacks the key.
                                    analyticsPayloadPersonalizationEvent.  putString(
                                        "arm_value",
                                        armSettings.optString(sharePrefKey)
                                    )
                                    // personalizationId and group come from the bucket and become
                                    // empty strings when missing.
                                    analyticsPayloadPersonalizationEvent.  putString(
                                        "personalization_id",
                                        parameterArmBucket.optString("personalizationId")
                                    )
                                    // armIndex falls back to -1 when the bucket lacks it.
                                    analyticsPayloadPersonalizationEvent.  putInt(
                                        "arm_index",
                                        parameterArmBucket.optInt("armIndex", -1)
                                    )
                                    analyticsPayloadPersonalizationEvent.  putString(
                                        "group",
                                        parameterArmBucket.optString("group")
                                    )

                                    // The assignment event is logged first, then the "_fpc" event
                                    // carrying only the choice ID.
                                    analyticsConnector.logEvent(analyticsPayloadPersonalizationEvent, "fp", "personalization_assignment")


                                    val analyticsPayloadArmActive = Bundle()
                                    analyticsPayloadArmActive.putString("_fpid", parameterArmChoiceID)
                                    analyticsConnector.logEvent(analyticsPayloadArmActive, "fp", "_fpc")
                                }
                            }
                        }
                    }
                }


                return
            }
            11 -> {
                // Only ActivityHolder is caught, so any other exception from validateResult or
                // finishRequest propagates out of run.
                val route = target as WebLoginHandler
                val destination = payload as RequestInfo
                val savedState = extra as Bundle
                try {
                    // If validateResult or the success-path finishRequest throws ActivityHolder,
                    // finishRequest is called again with no state and with that error.
                    route.validateResult(destination, savedState)
                    // finishRequest receives the state and a null error only when validateResult
                    // did not throw.
                    route.finishRequest(destination, savedState, null)
                } catch (throwable: ActivityHolder) {
                    route.finishRequest(destination, null, throwable)
                }
                return
            }
            else -> {
                // Every kind other than 0 to 11, including negative values, takes this branch.
                val instance = target as NativeResultHandler
                // The else branch reads the same three types as kind 11 but reports through
                // NativeResultHandler's methods.
                val destination = payload as RequestInfo
                val savedState = extra as Bundle
                try {
                    // handleSuccess runs only after processExtras succeeds. A ServiceException or
                    // ActivityHolder from either call is reported once through handleError.
                    instance.processExtras(destination, savedState)
                    instance.handleSuccess(destination, savedState)
                } catch (e: ServiceException) {
                    // The error code is passed on as a string. An ActivityHolder below has no type
                    // or code, so both are null there.
                    val navError = e.requestError
                    instance.handleError(
                        destination,
                        navError.errorType,
                        navError.errorMessage(),
                        navError.errorCode.toString()
                    )
                } catch (e: ActivityHolder) {
                    // e.message may be null and is passed on unchanged.
                    instance.handleError(destination, null, e.message, null)
                }
                return
            }
        }
    }
}
