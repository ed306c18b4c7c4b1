// Library kinds moved out of MultiHandler (kinds 0, 7, 8, 10, 11, 12, 15, 18, 20, 21, 22, 26, 28, 29 and their helpers), kept out of the build.
package app.callbacks;

import adconfig.AdSettings;
import adlog.AdLog;
import adparams.ExtrasBuilder;
import adparams.ParamBuilder;
import adrequest.AdRequestFuture;
import alerts.Strings;
import analytics.AnalyticsLog;
import analytics.AnalyticsRuntime;
import analytics.EventInterceptor;
import balancing.RotatingBalancer;
import balancing.StateRef;
import callbacks.ProviderCallback;
import checks.Expect;
import collection.IndexedMap;
import collection.LongMap;
import collection.SimpleMap;
import compat.ActivityStarter;
import dbcore.DataRepo;
import dbcore.EventSubscription;
import dbcore.ListenTree;
import dbcore.QueuedTask;
import dberror.StatusError;
import enums.Ordinals;
import frames.FrameError;
import future.ResultFuture;
import guard.Guard;
import app.util.holder.TaggedHolder;
import app.util.StringUtils;
import keys.ClassTriple;
import loading.FetchResult;
import loading.StatusRunnable;
import locks.KeyLock;
import locks.KeyLockPool;
import mediation.MediationConfig;
import mediation.ParameterSource;
import operation.FailureState;
import operation.SuccessState;
import operation.TrackedOperation;
import providers.DeferredProvider;
import recycler.ItemHolder;
import recycler.ItemInfo;
import recycler.ItemRecord;
import refs.MutableRef;
import resources.FileUtils;
import rpc.AddressGroup;
import rpc.AttributeKey;
import rpc.AttributeSet;
import rpc.ChannelLink;
import rpc.ConnectState;
import rpc.StateInfo;
import rpc.StateListener;
import snapshot.ChildName;
import snapshot.DataNode;
import snapshot.NamedEntry;
import snapshot.NodeIndex;
import snapshot.PriorityOrder;
import snapshot.SortedNode;
import sorted.NodeSet;
import sql.SqlQuery;
import state.OperationState;
import sync.RequestCallback;
import tasks.TaskTracker;
import text.TextJoin;
import textinput.EditTextWatcher;
import textinput.WatcherEditableFactory;
import timing.Dependency;
import transport.HttpTransport;
import transport.SettingKey;
import view.ChangeComparator;
import view.ViewChange;
import view.ViewQuery;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.K_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.B_2;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.common.internal.I_2;
import com.google.android.gms.internal.ads.zzapl;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.firebase_auth_api.zzacl;
import com.google.android.gms.internal.measurement.zzdh;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.RecaptchaActivity;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.w_2;


/**
 * One class covers many unrelated callbacks. Each constructor sets kind and fills owner and
 * payload with the objects that a group of methods casts them back to. A method may therefore only
 * be called on an instance built by the matching constructor; for example, the kind 20 constructor
 * stores the Logger and Level that all the frame log methods read.
 */
public final class MultiHandlerLib implements RequestCallback, ParameterSource,
        OnCompleteListener, EventInterceptor, TrackedOperation, zzapl, StateListener {
    /**
     * Every state goes to the owner's h first. A SuccessState then completes the ResultFuture with
     * itself, and a FailureState completes it with its cause. Other states, such as the
     * IN_PROGRESS sent at construction, reach only h.
     */
    public void handleEvent(OperationState event) {
        B_2 liveData = (B_2) owner;
        liveData.h(event);
        ResultFuture repo = (ResultFuture) payload;
        if (event instanceof SuccessState) {
            repo.setResult((SuccessState) event);
        } else if (event instanceof FailureState) {
            repo.setError(((FailureState) event).cause);
        }
    }

    /**
     * For a group size i3 of one or more, returns how many full groups of i3 fit in i2: i5 counts
     * up and goes back to 0 each time it reaches i3. With 7 and 3 it runs 1,2,3 twice and returns
     * 2, and the last single item is not counted.
     */
    public static int countFrames(int i2, int i3) {
        int i5 = 0;
        int i6 = 0;
        for (int i7 = 0; i7 < i2; ++i7) {
            ++i5;
            if (i5 == i3) {
                ++i6;
                i5 = 0;
            } else if (i5 > i3) {
                ++i6;
                i5 = 1;
            }
        }
        if (i5 + 1 > i3) {
            ++i6;
        }
        return i6;
    }

    // Hex dump of the buffer, cut to the first 64 bytes.
    public static String bufferPreview(okio.g_2 buffer) {
        long j2 = buffer.b;
        // The threshold and the cut are both 64, so a buffer of exactly 64 bytes is printed whole
        // with no "...", while one of 65 bytes gets the marker.
        if (j2 <= 64) {
            return buffer.c0().n();
        } else {
            int i2 = (int) Math.min(j2, 64);
            okio.j_2 prefix;
            prefix = i2 == 0 ? okio.j_2.e : new w_2(buffer, i2);
            return prefix.n() + "...";
        }
    }

    /**
     * Returns null both when no row has the key and when its long_value is NULL. The cursor is
     * closed and the query released in finally, after the return value is fixed, so an exception
     * while reading still frees both.
     */
    public Long readLongPreference(String str) {
        SqlQuery query = SqlQuery.obtain(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, str);
        WorkDatabase db = (WorkDatabase) this.owner;
        db.b();
        Long l2 = null;
        Cursor cursor = db.n(query, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    l2 = cursor.getLong(0);
                }
            }
            return l2;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * c() runs before the try, so if it throws neither p() nor k() runs. Once inside, p() follows
     * only an insert that returns normally, while k() runs in every case: an insert that throws
     * skips p() but still reaches k().
     */
    public void runInTransaction(PreferenceEntry entry) {
        WorkDatabase db = (WorkDatabase) this.owner;
        db.b();
        db.c();
        try {
            ((InsertAdapter) this.payload).insert(entry);
            db.p();
        } finally {
            db.k();
        }
    }

    /**
     * Forwards an analytics event to the zzdh in owner. A RemoteException is caught, so the caller
     * never sees it. It is logged through the runtime's error logger after checkInitialized when
     * payload has a runtime, and dropped when there is none.
     */
    public void dispatchEvent(String str, String str2, Bundle bundle, long j2) {
        try {
            ((zzdh) this.owner).zza(str, str2, bundle, j2);
        } catch (RemoteException e) {
            AnalyticsRuntime runtime = ((AppMeasurementDynamiteService) this.payload).a;
            if (runtime != null) {
                AnalyticsLog log = runtime.logger;
                AnalyticsRuntime.checkInitialized(log);
                log.error.log("Event interceptor threw exception", e);
            }
        }
    }

    public void clearEntries() {
        ((SparseIntArray) this.owner).clear();
    }

    /**
     * Every log method checks this first, so its message, including the buffer preview, is built
     * only when owner's Logger would log at payload's Level.
     */
    public boolean isLoggable2() {
        return ((Logger) this.owner).isLoggable((Level) this.payload);
    }

    /**
     * Logs one DATA frame as direction, stream id, end flag, length and a byte preview. byteCount
     * is printed as given and is not compared with the buffer.
     */
    public void logData(int direction, int streamId, okio.g_2 buffer, int byteCount, boolean endStream) {
        if (isLoggable2()) {
            String message =
                    StringUtils
                            .directionName(direction)
                            + " DATA: streamId="
                            + streamId
                            + " endStream="
                            + endStream
                            + " length="
                            + byteCount
                            + " bytes="
                            + bufferPreview(buffer);
            ((Logger) this.owner).log((Level) this.payload, message);
        }
    }

    /**
     * Builds the GO_AWAY line in a StringBuilder; the preview of debugData is appended last, after
     * its length.
     */
    public void logGoAway(int direction, int lastGoodStreamId,
                          FrameError errorCode, okio.j_2 debugData) {
        if (isLoggable2()) {
            StringBuilder append =
                    new StringBuilder()
                            .append(StringUtils.directionName(direction))
                            .append(" GO_AWAY: lastStreamId=")
                            .append(lastGoodStreamId)
                            .append(" errorCode=")
                            .append(errorCode)
                            .append(" length=")
                            .append(debugData.A())
                            .append(" bytes=");
            okio.g_2 buffer = new okio.g_2();
            debugData.F(buffer);
            String txt = append.append(bufferPreview(buffer)).toString();
            ((Logger) this.owner).log((Level) this.payload, txt);
        }
    }

    /**
     * ack=false is fixed text, so this line never reports an ack; payload prints as a decimal
     * long.
     */
    public void logPing(int direction, long payload) {
        if (isLoggable2()) {
            String str =
                    StringUtils.directionName(direction) + " PING: ack=false bytes=" + payload;
            ((Logger) this.owner).log((Level) this.payload, str);
        }
    }

    public void logRstStream(int direction, int streamId,
                             FrameError errorCode) {
        if (isLoggable2()) {
            String txt =
                    StringUtils.directionName(direction)
                            + " RST_STREAM: streamId="
                            + streamId
                            + " errorCode="
                            + errorCode;
            ((Logger) this.owner).log((Level) this.payload, txt);
        }
    }

    /**
     * Walks every SettingKey and keeps only the ones settings.isSet reports, reading each value
     * from settings.data as an int array at the key's index. The EnumMap prints them in enum
     * order, whatever order they were set in.
     */
    public void logSettings(
            int direction, DialogBuilder settings) {
        if (isLoggable2()) {
            StringBuilder append =
                    new StringBuilder()
                            .append(StringUtils.directionName(direction))
                            .append(" SETTINGS: ack=false settings=");
            EnumMap<SettingKey, Integer> settingsMap =
                    new EnumMap<>(SettingKey.class);
            for (SettingKey setting : SettingKey.values()) {
                if (settings.isSet(setting.index)) {
                    settingsMap.put(setting, ((int[]) settings.data)[setting.index]);
                }
            }
            String txt = append.append(settingsMap.toString()).toString();
            ((Logger) this.owner).log((Level) this.payload, txt);
        }
    }

    public void logWindowUpdate(int direction, long windowSizeIncrement,
                                int streamId) {
        if (isLoggable2()) {
            String txt =
                    StringUtils.directionName(direction)
                            + " WINDOW_UPDATE: streamId="
                            + streamId
                            + " windowSizeIncrement="
                            + windowSizeIncrement;
            ((Logger) this.owner).log((Level) this.payload, txt);
        }
    }

    /**
     * Status 0 posts a QueuedTask of kind 7 that carries the result; any other status posts a
     * StatusRunnable with that status and 0. Both go through payload's Handler, so the work runs
     * on that handler's thread, not the caller's.
     */
    public void postMessage(FetchResult message) {
        int what = message.status;
        Handler handler = (Handler) this.payload;
        TaggedHolder holder = (TaggedHolder) this.owner;
        if (what == 0) {
            handler.post(new QueuedTask(7, holder, message.result));
        } else {
            handler.post(new StatusRunnable(what, 0, holder));
        }
    }

    /**
     * Takes the pre or post info for key and clears that bit: flag 4 returns preInfo and flag 8
     * returns postInfo. The record leaves the map and goes back to the pool only when neither bit
     * of 12 remains. With flags 12, taking 4 leaves 8 and keeps the record; taking 8 next leaves
     * 0, frees the record and returns postInfo. A missing key or an unset bit gives null.
     */
    public ItemInfo takeFlaggedValue(ItemHolder key, int flag) {
        SimpleMap infos = (SimpleMap) this.owner;
        int index = infos.indexOf(key);
        if (index < 0) {
            return null;
        }
        ItemRecord info = (ItemRecord) infos.valueAt(index);
        if (info != null && (info.flags & flag) != 0) {
            info.flags &= ~flag;
            ItemInfo ret;
            if (flag == 4) {
                ret = info.preInfo;
            } else if (flag == 8) {
                ret = info.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
            if ((info.flags & 12) == 0) {
                infos.removeAt(index);
                // The record's fields are cleared before release, so a reused record starts empty.
                info.flags = 0;
                info.preInfo = null;
                info.postInfo = null;
                ItemRecord.POOL.release(info);
            }
            return ret;
        }
        return null;
    }

    /**
     * The put happens inside payload's monitor, so it is ordered with any other code that locks
     * the same map. The three classes together form one ClassTriple key.
     */
    public void putMultiClassCache(
            Class cls, Class cls2, Class cls3, List list) {
        synchronized ((IndexedMap) this.payload) {
            ((IndexedMap) this.payload)
                    .put(new ClassTriple(cls, cls2, cls3), list);
        }
    }

    /**
     * Gives up one holder of the key's lock. The count drops and, when it reaches 0, the lock
     * leaves the map and goes to the pool, all under this object's monitor. The mutex is unlocked
     * only after that block, so the monitor is not held while unlocking. With holders 2 the lock
     * stays mapped at 1; with holders 1 it is removed and pooled.
     */
    public void releaseLock(String safeKey) {
        KeyLock lock;
        synchronized (this) {
            Object found = ((HashMap) this.owner).get(safeKey);
            Expect.notNull(found, "Argument must not be null");
            lock = (KeyLock) found;
            // Releasing more times than acquired throws here, before the count can go negative.
            if (lock.holders < 1) {
                throw new IllegalStateException(
                        "Cannot release a lock that is not held, safeKey: "
                                + safeKey + ", interestedThreads: " + lock.holders);
            }
            int i3 = lock.holders - 1;
            lock.holders = i3;
            if (i3 == 0) {
                KeyLock removed = (KeyLock) ((HashMap) this.owner)
                        .remove(safeKey);
                // The removed lock must equal this one; any other object found under safeKey
                // throws instead of being pooled.
                if (!removed.equals(lock)) {
                    throw new IllegalStateException(
                            "Removed the wrong lock, expected to remove: "
                                    + lock + ", but actually removed: " + removed
                                    + ", safeKey: " + safeKey);
                }
                ((KeyLockPool) this.payload).offer(removed);
            }
        }
        lock.mutex.unlock();
    }

    public void clearFlag(ItemHolder key) {
        ItemRecord info = (ItemRecord) ((SimpleMap) this.owner).getOrDefault(key, null);
        if (info != null) {
            // -2 has every bit set except the lowest, so only bit 1 is cleared: 9 becomes 8, and
            // the bits 4 and 8 used by the pre and post methods stay as they were.
            info.flags &= -2;
        }
    }

    /**
     * The LongMap is scanned from its last index down, and only the first match by reference,
     * which is the highest index holding key, is marked. That slot becomes DELETED and garbage is
     * set; the arrays are not shifted here. The key's record is then removed, emptied and pooled
     * as in takeFlaggedValue.
     */
    public void removeEntry(ItemHolder key) {
        LongMap records = (LongMap) this.payload;
        int count = records.size();
        for (int i2 = count - 1; i2 >= 0; --i2) {
            if (key == records.valueAt(i2)) {
                Object[] values = records.values;
                if (values[i2] != LongMap.DELETED) {
                    values[i2] = LongMap.DELETED;
                    records.garbage = true;
                }
                break;
            }
        }
        ItemRecord info = (ItemRecord) ((SimpleMap) this.owner).remove(key);
        if (info != null) {
            info.flags = 0;
            info.preInfo = null;
            info.postInfo = null;
            ItemRecord.POOL.release(info);
        }
    }

    /**
     * The IdentityHashMap is made on first use with expected size 1. Keys match by reference, so
     * two equal but distinct AttributeKeys are separate entries.
     */
    public void putIdentityEntry(AttributeKey key, Object value) {
        if ((IdentityHashMap) this.payload == null) {
            this.payload = new IdentityHashMap(1);
        }
        ((IdentityHashMap) this.payload).put(key, value);
    }

    /**
     * Ignores updates from a link that is no longer the one mapped for its addresses; the lookup
     * strips the group's attributes to EMPTY.
     */
    @Override
    public void onConnectionStateChanged(StateInfo newState) {
        RotatingBalancer balancer = (RotatingBalancer) this.payload;
        HashMap links = balancer.links;
        ChannelLink oldLb = (ChannelLink) this.owner;
        AddressGroup group = oldLb.addressGroup();
        if (links.get(new AddressGroup(group.addresses, AttributeSet.EMPTY)) != oldLb) {
            return;
        }
        ConnectState newState1 = newState.state;
        if (newState1 == ConnectState.TRANSIENT_FAILURE
                || newState1 == ConnectState.IDLE) {
            // The refresh happens for TRANSIENT_FAILURE and IDLE before the sticky check below, so
            // it runs even when the new state is then not stored.
            balancer.helper.refresh();
        }
        ConnectState state = newState.state;
        if (state == ConnectState.IDLE) {
            // An idle link is asked to connect straight away.
            oldLb.connect();
        }
        StateRef stateInfo = RotatingBalancer.stateRef(oldLb);
        // A failed link stays failed until it is ready again.
        if (((StateInfo) stateInfo.value).state.equals(
                ConnectState.TRANSIENT_FAILURE)) {
            // Example: the stored state is TRANSIENT_FAILURE and the new one is IDLE. Refresh and
            // connect still happen, but the stored state stays TRANSIENT_FAILURE and nothing is
            // published; any state other than CONNECTING or IDLE replaces it.
            if (state.equals(ConnectState.CONNECTING) || state.equals(ConnectState.IDLE)) {
                return;
            }
        }
        stateInfo.value = newState;
        // publishState runs after every stored change, so the balancer sees the new state.
        balancer.publishState();
    }

    /**
     * Appends key=value to owner's list, and String.valueOf turns a null value into "null". These
     * strings make up the kind 22 toString.
     */
    public void addParam(Object value, String key) {
        String param = Strings.join(key, "=", String.valueOf(value));
        ((ArrayList<String>) this.owner).add(param);
    }

    /**
     * Takes a record from the pool the first time a key is seen, then sets postInfo and bit 8. Any
     * earlier postInfo is replaced, and the other bits stay.
     */
    public void putFlaggedValue(ItemHolder key, ItemInfo value) {
        SimpleMap infos = (SimpleMap) this.owner;
        ItemRecord info = (ItemRecord) infos.getOrDefault(key, null);
        if (info == null) {
            info = ItemRecord.obtain();
            infos.put(key, info);
        }
        info.postInfo = value;
        info.flags |= 8;
    }

    /**
     * Finishes the builder. owner's entries are copied into payload only where payload lacks the
     * key, so entries put or kept in payload win. The result becomes owner and payload becomes
     * null, so later calls return owner unchanged until the next putIdentityEntry.
     */
    public AttributeSet buildMap() {
        if ((IdentityHashMap) this.payload != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((AttributeSet) this.owner).data.entrySet()) {
                if (!((IdentityHashMap) this.payload).containsKey(entry.getKey())) {
                    ((IdentityHashMap) this.payload)
                            .put((AttributeKey) entry.getKey(), entry.getValue());
                }
            }
            this.owner = new AttributeSet((IdentityHashMap) this.payload);
            this.payload = null;
        }
        return (AttributeSet) this.owner;
    }

    /**
     * A null str means success, and everything is cancelled with no error; otherwise
     * StatusError.fromStatus builds the error from str and str2. The events that cancelAll returns
     * are raised on payload's repo.
     */
    @Override
    public void onResult(String str, String str2) {
        StatusError error = null;
        if (str != null) {
            error = StatusError.fromStatus(str, str2);
        }
        List events = ((ListenTree) this.owner).cancelAll(error);
        ((DataRepo) this.payload).events.raise(events);
    }

    /**
     * This method and buildBundle both pass owner's settings and payload's AdSettings with false;
     * they differ only in using ParamBuilder or ExtrasBuilder.
     */
    @Override
    public Bundle getParameters() {
        return ParamBuilder.build(((MediationConfig) this.owner).settings(), (AdSettings) this.payload,
                false);
    }

    /**
     * owner's set is not edited in place: if it has the key, a copy without that key replaces
     * owner, so anyone holding the old AttributeSet still sees the key. The key is also dropped
     * from any pending payload map, so buildMap cannot bring it back.
     */
    public void removeIdentityEntry(AttributeKey key) {
        if (((AttributeSet) this.owner).data.containsKey(key)) {
            IdentityHashMap map2 =
                    new IdentityHashMap<>(((AttributeSet) this.owner).data);
            map2.remove(key);
            this.owner = new AttributeSet(map2);
        }
        IdentityHashMap map1 =
                (IdentityHashMap) this.payload;
        if (map1 != null) {
            map1.remove(key);
        }
    }

    // Back key released: run the click listener on the view, null for any other key.
    public Boolean onBackKey(KeyEvent event) {
        // Three outcomes: null also covers a null event, false means payload has no listener, and
        // true follows the listener running with owner as the view.
        if (event == null || event.getKeyCode() != 4
                || event.getAction() != 1) {
            return null;
        }
        View.OnClickListener backKeyClick = ((View.OnClickListener) this.payload);
        if (backKeyClick != null) {
            backKeyClick.onClick((ViewGroup) this.owner);
            return true;
        }
        return false;
    }

    @Override
    public Bundle buildBundle() {
        return ExtrasBuilder.build(((MediationConfig) this.owner).settings(), (AdSettings) this.payload,
                false);
    }

    /**
     * When the manager has a Fragment, the same dispatch is made through it with true, whatever z1
     * is. The other dispatch methods below repeat this shape for their own event.
     */
    public void dispatchStopped(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchStopped(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchCreated(boolean z1) {
        K_2 manager = (K_2) this.payload;
        Context context = manager.u.b;
        Fragment host = manager.w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchStarted(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchStarted(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchResumed(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchResumed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }


    @Override
    public void onComplete(Task task) {
        // Kind 11 only removes the completed source from tracker.pending, under tracker.lock.
        // Every other kind runs the reCAPTCHA launch below.
        switch (kind) {
            case 11:
                TaskTracker tracker = (TaskTracker) this.owner;
                TaskCompletionSource source = (TaskCompletionSource) this.payload;
                synchronized (tracker.lock) {
                    tracker.pending.remove(source);
                    return;
                }
            default:
                final RecaptchaActivity recaptchaActivity = (RecaptchaActivity) this.owner;
                Intent intent = new Intent("android.intent.action.VIEW");
                PackageManager packageManager = recaptchaActivity.getPackageManager();
                ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
                final String packageNameCaller = (String) this.payload;
                // Resolving a VIEW intent with no data decides the path. If nothing resolves, the
                // error is logged and zzacl.zzb gets the activity and the caller's package.
                if (resolveActivity != null) {
                    List<ResolveInfo> queryIntentServices = recaptchaActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                    // When there is no custom tabs service, the result Uri opens in a plain VIEW
                    // intent that carries the caller's package as the browser application id. When
                    // there is one, a custom tabs intent is built instead.
                    if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                        Intent intent3 = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                        intent3.putExtra("com.android.browser.application_id", packageNameCaller);
                        intent3.addFlags(1073741824);
                        intent3.addFlags(268435456);
                        recaptchaActivity.startActivity(intent3);
                    } else {
                        Intent intent4 = new Intent("android.intent.action.VIEW");
                        // A new intent has no extras, so the session extra is always added here,
                        // as a null binder.
                        if (!intent4.hasExtra("android.support.customtabs.extra.SESSION")) {
                            Bundle arg1 = new Bundle();
                            arg1.putBinder("android.support.customtabs.extra.SESSION", null);
                            intent4.putExtras(arg1);
                        }
                        intent4.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent4.putExtras(new Bundle());
                        intent4.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                        intent4.addFlags(1073741824);
                        intent4.addFlags(268435456);
                        // The Uri is set as data last, and the intent goes out through
                        // ActivityStarter with no options bundle.
                        intent4.setData((Uri) task.getResult());
                        ActivityStarter.startActivity(recaptchaActivity, intent4, null);
                    }
                } else {
                    Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW");
                    zzacl.zzb(recaptchaActivity, packageNameCaller);
                }
                return;
        }
    }

    public void dispatchPaused(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchPaused(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchSaved(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchSaved(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchViewCreated(boolean z1) {
        K_2 manager = (K_2) this.payload;
        Context context = manager.u.b;
        Fragment host = manager.w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchViewCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchDestroyed(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchDestroyed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchHidden(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchHidden(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchVisible(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchVisible(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchPreCreated(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchPreCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchPostCreated(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchPostCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchActivityCreated(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchActivityCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    public void dispatchConfigChanged(boolean z1) {
        Fragment host = ((K_2) this.payload).w;
        if (host != null) {
            host
                    .k()
                    .m
                    .dispatchConfigChanged(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.owner).iterator();
        if (it.hasNext()) {
            Strings.checkItem(it.next());
            if (z1) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Keeps the children whose eventType equals flag and sorts them with a ChangeComparator built
     * on this handler. It then emits one event per change for each provider that handles flag, so
     * result is ordered by change first and by provider second.
     */
    public void collectMatches(ArrayList result, int flag, ArrayList children,
                               List providers, SortedNode optChangedChild) {
        ArrayList filtered = new ArrayList();
        Iterator childIter = children.iterator();
        while (childIter.hasNext()) {
            ViewChange filtChange = (ViewChange) childIter.next();
            if (Ordinals.same(filtChange.eventType, flag)) {
                filtered.add(filtChange);
            }
        }
        Collections.sort(filtered, new ChangeComparator(this));
        Iterator filtChangeIter = filtered.iterator();
        while (filtChangeIter.hasNext()) {
            ViewChange filtChange = (ViewChange) filtChangeIter.next();
            Iterator providerIter = providers.iterator();
            while (providerIter.hasNext()) {
                EventSubscription provider = (EventSubscription) providerIter.next();
                if (provider.handles(flag)) {
                    ViewChange filtChange2;
                    // Types 5 and 1 pass through unchanged. The others get a copy that carries
                    // oldChildName, the key just before theirs in optChangedChild.
                    if (!Ordinals.same(filtChange.eventType, 5)
                            && !Ordinals.same(filtChange.eventType, 1)) {
                        DataNode indexIfUpdated = filtChange.indexedNode.node;
                        PriorityOrder priority = PriorityOrder.INSTANCE;
                        NodeIndex nodeIndex = optChangedChild.index;
                        // The changed node must be indexed by priority or by payload, the query's
                        // own index stored by the ViewQuery constructor; any other index throws.
                        if (!nodeIndex.equals(priority) && !nodeIndex.equals((NodeIndex) this.payload)) {
                            throw new IllegalArgumentException("Index not available in IndexedNode!");
                        }
                        optChangedChild.ensureSorted();
                        boolean fallback = I_2.m(optChangedChild.sortedChildren, SortedNode.FALLBACK);
                        ChildName childKey = filtChange.childKey;
                        ChildName oldChildName;
                        // On the FALLBACK path the node's predecessorKey gives the name. Otherwise
                        // the predecessor entry in the sorted children map gives it, and the name
                        // is null when the key comes first.
                        if (fallback) {
                            oldChildName = optChangedChild.node.predecessorKey(childKey);
                        } else {
                            NodeSet sortedChildren = optChangedChild.sortedChildren;
                            NamedEntry namedNode = new NamedEntry(childKey, indexIfUpdated);
                            NamedEntry infoContainer =
                                    (NamedEntry) sortedChildren.map.predecessor(namedNode);
                            oldChildName = infoContainer != null ? infoContainer.name : null;
                        }
                        filtChange2 = new ViewChange(filtChange.eventType,
                                filtChange.indexedNode, filtChange.childKey, oldChildName,
                                filtChange.oldIndexedNode);
                    } else {
                        filtChange2 = filtChange;
                    }
                    result.add(
                            provider.createEvent(filtChange2, (ViewQuery) this.owner));
                }
            }
        }
    }

    /**
     * A failed URL load: the owner URL and the error text go to AdLog as a warning, then payload's
     * AdRequestFuture gets zzc(null).
     */
    @Override
    public void zza(zzapq zzapq) {
        String error = zzapq.toString();
        AdLog.warn(
                "Failed to load URL: "
                        + ((String) this.owner) + "\n" + error);
        ((AdRequestFuture) this.payload).zzc(null);
    }

    /**
     * Kinds 7, 10, 15 and 18 get the containers their methods cast to. Kind 7 gets the record map
     * and LongMap used by the flag methods and removeEntry, 10 the lock map and pool of
     * releaseLock, 15 the IndexedMap of putMultiClassCache, and 18 the owner and ResultFuture of
     * handleEvent. Every other kind gets two SparseIntArrays.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                owner = new SimpleMap();
                payload = new LongMap();
                break;
            case 10:
                owner = new HashMap();
                payload = new KeyLockPool(0);
                break;
            case 15:
                owner = new AtomicReference<>();
                payload = new IndexedMap();
                break;
            case 18:
                owner = new B_2();
                payload = new ResultFuture();
                // handleEvent with IN_PROGRESS reaches only h, leaving the future for a later
                // success or failure.
                handleEvent(TrackedOperation.IN_PROGRESS);
                break;
            default:
                owner = new SparseIntArray();
                payload = new SparseIntArray();
                break;
        }
    }

    public MultiHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 22: object is kept in payload, and its simple class name heads toString, with the
     * addParam strings kept in owner. I_2.i is run on the object first.
     */
    public MultiHandler(Object object) {
        kind = 22;
        I_2.i(object);
        this.payload = object;
        this.owner = new ArrayList();
    }

    /**
     * Kind 29 attaches an EditTextWatcher to the field and replaces its editable factory with the
     * single shared one.
     */
    public MultiHandler(EditText editText) {
        kind = 29;
        owner = editText;
        this.payload = new EditTextWatcher(editText);
        editText.addTextChangedListener((EditTextWatcher) this.payload);
        // Create the shared editable factory once.
        if (WatcherEditableFactory.instance == null) {
            Object obj = WatcherEditableFactory.LOCK;
            synchronized (obj) {
                // Checked again under LOCK, so two threads that both saw null build only one
                // factory.
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // A failed lookup of the ChangeWatcher class is swallowed. The factory is
                        // still published, with watcherClass not set by this code.
                        WatcherEditableFactory.watcherClass = Class.forName(
                                "android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance);
    }

    public MultiHandler(Object object, Object object2, int code, boolean unused) {
        kind = code;
        this.owner = object;
        this.payload = object2;
    }


    public MultiHandler(Object object, int code) {
        kind = code;
        owner = object;
    }

    /**
     * Kind 0: owner is the WorkDatabase that readLongPreference reads, and payload is the
     * InsertAdapter that runInTransaction writes through.
     */
    public MultiHandler(WorkDatabase db) {
        kind = 0;
        owner = db;
        payload = new InsertAdapter(db, 1);
    }

    /**
     * Kind 21 keeps an empty listener list and the K_2 whose Fragment the dispatch methods call.
     */
    public MultiHandler(K_2 manager) {
        kind = 21;
        owner = new CopyOnWriteArrayList<>();
        payload = manager;
    }

    /**
     * Kind 8: payload keeps the query's index for the check in collectMatches.
     */
    public MultiHandler(ViewQuery query) {
        kind = 8;
        owner = query;
        payload = query.params.index;
    }

    /**
     * The provider is wrapped in a MutableRef that the ProviderCallback of kind 16 also holds, and
     * owner keeps that ref.
     */
    public MultiHandler(DeferredProvider provider, Dependency dependency) {
        kind = 26;
        MutableRef ref = new MutableRef();
        ref.value = provider;
        provider.whenAvailable(new ProviderCallback(ref, 16));
        owner = ref;
        payload = dependency;
    }

    // Detects the development platform (Unity or Flutter) for crash reports.
    public MultiHandler(DialogHost host) {
        kind = 28;
        // The Unity version resource is checked first: a nonzero id sets owner to "Unity" and
        // payload to its string. Otherwise, if the NOTICES.Z asset opens, owner is "Flutter" with
        // no version; the stream is closed at once, and an IOException counts as absent. When
        // neither is found, both fields are null.
        int e = FileUtils
                .getResourceId((Context) host.context,
                        "com.google.firebase.crashlytics.unity_version", "string");
        Context context = (Context) host.context;
        if (e != 0) {
            owner = "Unity";
            String version = context.getResources().getString(e);
            payload = version;
            String text = TextJoin.concat("Unity Editor version is: ", version);
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", text, null);
            }
            return;
        }
        if (context.getAssets() != null) {
            boolean exception = false;
            try {
                InputStream inputStream =
                        context.getAssets().open("flutter_assets/NOTICES.Z");
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e1) {
                exception = true;
            }
            if (!exception) {
                this.owner = "Flutter";
                this.payload = null;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null);
                }
                return;
            }
        }
        this.owner = null;
        this.payload = null;
    }

    /**
     * Kind 20: logs go to the Logger named after HttpTransport, at the given level. Both the level
     * and the logger are checked before they are stored.
     */
    public MultiHandler(Level level) {
        kind = 20;
        Logger logger = Logger.getLogger(HttpTransport.class.getName());
        Guard.notNull(
                level,
                "level");
        this.payload = level;
        Guard.notNull(logger,
                "logger");
        this.owner = logger;
    }


    /**
     * Copies the ints and floats into arrays sized by the first list. The second list needs at
     * least that many entries, or ArrayList.get throws, and a null element fails on unboxing.
     * Lists [a, b] and [0.0, 1.0] give the same arrays as the two-int constructor below.
     */
    public MultiHandler(ArrayList arrayList, ArrayList arrayList2) {
        kind = 12;
        int intValue = arrayList.size();
        owner = new int[intValue];
        payload = new float[intValue];
        int i2 = 0;
        while (i2 < intValue) {
            ((int[]) owner)[i2] = (Integer) arrayList.get(i2);
            ((float[]) payload)[i2] = (Float) arrayList2.get(i2);
            ++i2;
        }
    }

    public MultiHandler(int color, int color2) {
        kind = 12;
        this.owner = new int[]{color, color2};
        this.payload = new float[]{0.0f, 1.0f};
    }



    /**
     * The three floats are 0, 0.5 and 1, evenly spread, while the two-value form above uses 0 and
     * 1.
     */
    public MultiHandler(int color, int color2, int color3) {
        kind = 12;
        this.owner = new int[]{color, color2, color3};
        this.payload = new float[]{0.0f, 0.5f, 1.0f};
    }






    @Override
    public String toString() {
        // Kind 22 prints payload's simple class name and the addParam strings in braces, separated
        // by commas. A Foo with a=1 and b=2 added gives Foo{a=1, b=2}, and with none it gives
        // Foo{}. Other kinds use Object.toString.
        switch (kind) {
            case 22:
                StringBuilder sb = new StringBuilder(100);
                sb.append(payload.getClass().getSimpleName());
                sb.append('{');
                final int size = ((ArrayList) owner).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((ArrayList) owner).get(i));
                    if (i < (size - 1)) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

}
