// Library kinds moved out of TaggedHolder (kinds 3, 16, 18, 20, 21, 23, 25, 26, 28, 29, the storage singleton and the loader, stream and layout callbacks), kept out of the build.
package app.util.holder

import android.app.ActivityManager
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.RemoteException
import android.view.ContentInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * kind decides what target holds, and each interface method casts target to the type that one kind
 * stores, so calling a method meant for another kind throws ClassCastException. Every constructor
 * sets kind before it fills target.
 */
class TaggedHolderLib : r7.e_2, Z1.a_2, F0.h0_2, I1.r_2, I1.a_2, I1.D_2, L1.h_2, P.c_2,
    com.google.android.gms.common.api.internal.r_2, S.d_2 {
    /**
     * outer is not used; only the value to pass to zzc in accept() is kept.
     */
    constructor(outer: Q3.a_2?, value: R3.y_2?) {
        kind = 25
        target = value
    }

    /**
     * Type 3 reads manifest metadata, 16 wraps G1.e_2, and 29 sizes a T7.p_2 from the heap limit.
     * Every other type, including the 0 used by getOrCreate, opens A3.b_2 storage and runs b()
     * then c() on it.
     */
    constructor(context: Context, type: Int) {
        kind = type
        when (type) {
            3 -> {
                // GET_META_DATA is needed here; without it metaData is not filled in.
                val ai = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                // A null metaData is replaced with an empty bundle, so the firebase_sessions
                // lookups report absence instead of failing.
                target = if (ai.metaData != null) ai.metaData else Bundle.EMPTY
            }

            16 -> {
                target = G1.e_2(context)
            }

            29 -> {
                // read only so that the class gets initialised
                T7.M_2.a
                // The service name "activity" yields the ActivityManager, which matches the cast.
                val activityManager = context.getSystemService("activity") as ActivityManager
                // The budget is one seventh of the memory class, in bytes. 1048576 is
                // FLAG_LARGE_HEAP, which selects largeMemoryClass. For a class of 256 MB: 256 *
                // 1048576 / 7 = 38347922. The Long multiply matters because 2048 * 1048576 would
                // overflow Int.
                val i1 =
                    ((if ((context.applicationInfo.flags and 1048576) != 0) activityManager.largeMemoryClass else activityManager.memoryClass) * 1048576.toLong() / 7).toInt()
                target = T7.p_2(i1)
            }

            else -> {
                // The storage is opened, then b() and c() run in that order before the constructor
                // returns, so both run once for each holder built this way.
                val storage = A3.b_2.a(context)
                target = storage
                storage.b()
                storage.c()
            }
        }
    }

    /**
     * Types 20 and 21 leave target null and 28 holds a list. Any other type gets the HashMap that
     * recordChildChange relies on.
     */
    constructor(type: Int) {
        kind = type
        when (type) {
            20 -> {}
            21 -> target = null

            28 -> target = ArrayList<Any>()
            else -> {
                target = HashMap<Any, Any>()
            }
        }
    }

    constructor(context: Context, uri: Uri) {
        // Kind 23 keeps the client, and close() and o() both cast target back to it.
        kind = 23
        // The client can be null when no provider matches the uri; close() and o() both allow for
        // that.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(data: ClipData?, type: Int) {
        kind = 26
        // Kind 26 keeps whatever S.c_2.h returns, and c, l, n and build all cast it to
        // ContentInfo.Builder.
        target = S.c_2.h(data, type)
    }

    /**
     * Holds this object's monitor and the storage lock together, so a clear cannot interleave with
     * other storage use. apply() writes to disk asynchronously.
     */
    @Synchronized
    fun clearPreferences() {
        // Only holders built through the storage branch, such as the one getOrCreate makes, have
        // an A3.b_2 target.
        val storage = target as A3.b_2
        val lock: ReentrantLock = storage.a
        lock.lock()
        try {
            // clear() then apply() removes every key in one edit, while the lock taken above is
            // held.
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * A single InputStream.read may return fewer bytes than asked, so this loops until byteCount
     * bytes arrive or the stream ends. The result can be short at end of stream. It throws only
     * when nothing was read and the stream was already at its end. A byteCount of 0 or less
     * returns 0 without reading.
     */
    @Throws(IOException::class)
    fun readFully(byteCount: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        // Each pass asks only for what is still missing, at offset total: with byteCount 10 and a
        // first read of 4, the next call asks for 6 at offset 4.
        while (total < byteCount) {
            read = (target
                    as InputStream).read(buffer, total, byteCount - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && read == -1) {
            throw L1.g_2()
        }
        return total
    }

    /**
     * Valid only when target is a RecyclerView; index counts its attached children.
     */
    fun detachChildAt(index: Int) {
        val recyclerView = target as RecyclerView
        // getChildAt gives null for an index with no child, so only an existing child goes through
        // RecyclerView.I and has its animation cleared before removeViewAt.
        val childAt = recyclerView.getChildAt(index)
        if (childAt != null) {
            RecyclerView.I(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    /**
     * Right edge plus the decoration inset and right margin, the mirror of d().
     */
    override fun z(view: View): Int {
        val layoutParams: F0.I_2 = view.layoutParams as F0.I_2
        // Right 300, inset 8 and margin 4 give 312.
        return view.right + (view.layoutParams as F0.I_2).b.right + layoutParams.rightMargin
    }

    /**
     * An editor view or a view in edit mode takes focus itself; otherwise the currently focused
     * view is used, falling back to the content view. Nothing is posted unless that view's window
     * has focus.
     */
    fun restoreFocus() {
        // A null target makes this return at once.
        val root = target as View? ?: return
        val view: View?
        if (root.isInEditMode || root.onCheckIsTextEditor()) {
            // root becomes the candidate even if requestFocus fails, and its window focus then
            // decides whether anything is posted.
            root.requestFocus()
            view = root
        } else {
            // findFocus on the root view searches the whole window and gives null when nothing is
            // focused, which leads to the content-view fallback.
            view = root.rootView.findFocus()
        }
        var v = view
        if (v == null) {
            v = root.rootView.findViewById<View>(android.R.id.content)
        }
        if (v != null) {
            if (!v.hasWindowFocus()) {
                return
            }
            v.post(A4.g_2(v, 7))
            return
        }
    }

    /**
     * Collapses successive changes to one key into a single entry, so the map holds one net change
     * per key. Only types 1, 2 and 4 are accepted, and the key I5.c_2.d is never tracked.
     */
    fun recordChildChange(change: F5.c_2) {
        val newType = change.a
        D5.o_2.b(
            "Only child changes supported for tracking", newType == 2 || newType == 4 || newType == 1
        )
        val excludedKey = I5.c_2.d
        val key = change.d
        D5.o_2.c(key != excludedKey)
        val changes = target as HashMap<Any, Any>
        if (changes.containsKey(key)) {
            val previous = changes[key] as F5.c_2
            val oldType = previous.a
            val newNode = change.b
            // 2 after 1 becomes a 4 carrying the new node and the node from the earlier change. 1
            // after 2 cancels out and removes the entry. 1 after 4 becomes a 1 with the earlier
            // old node. 4 after 2 stays a 2 with the new node. 4 after 4 keeps the oldest old
            // node. Any other pair, such as 1 after 1, throws.
            if (newType == 2 && oldType == 1) {
                changes[key] = F5.c_2(4, newNode, key, null, previous.b)
            } else if (newType == 1 && oldType == 2) {
                // Removing the entry lets a later change for this key be stored fresh.
                changes.remove(key)
            } else {
                val oldNode = previous.c
                if (newType == 1 && oldType == 4) {
                    // Example: a 4 with old node A, then a 1, becomes a 1 carrying A.
                    changes[key] = F5.c_2(1, oldNode, key, null, null)
                } else if (newType == 4 && oldType == 2) {
                    // Example: a 2 with node B, then a 4 with new node C, stays a 2, now carrying
                    // C.
                    changes[key] = F5.c_2(2, newNode, key, null, null)
                } else {
                    if (newType != 4 || oldType != 4) {
                        throw IllegalStateException(
                            "Illegal combination of changes: " + change + " occurred after " + previous
                        )
                    }
                    // Example: a 4 with old node A, then a 4 with new node C, gives one 4 with new
                    // node C and old node A.
                    changes[key] = F5.c_2(4, newNode, key, null, oldNode)
                }
            }
        } else {
            // The first change for a key is stored unchanged.
            changes[key] = change
        }
    }

    /**
     * An IOException is swallowed, so on failure this returns whatever text was written before it.
     * The flush moves the encoder's buffered output into the writer before it is read.
     */
    fun serialize(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = target as P5.d_2
            // config supplies its four values, a to d, which are passed unchanged to P5.e_2 along
            // with the writer.
            val encoder = P5.e_2(stringWriter, config.a, config.b, config.c, config.d)
            encoder.h(value)
            encoder.j()
            encoder.b.flush()
        } catch (unused: IOException) {
        }
        return stringWriter.toString()
    }

    override fun a(): Any {
        // The seven fields a to g are cast, in order, to the seven parameter types that E1.r_2
        // takes.
        val holder = target as q5.c_2
        return E1.r_2(
            holder.a as H1.c_2,
            holder.b as H1.c_2,
            holder.c as H1.c_2,
            holder.d as H1.c_2,
            holder.e as E1.s_2,
            holder.f as E1.u_2,
            holder.g as androidx.lifecycle.ViewModelProvider
        )
    }

    /**
     * The completion source is wrapped in a Q3.b_2 callback, and the R3.y_2 given to the kind-25
     * constructor is passed to the service.
     */
    override fun accept(o1: Any?, o2: Any?) {
        val client = o1 as zzp
        val source = o2 as TaskCompletionSource<*>
        val callback = Q3.b_2(source)
        (client.getService() as zzs).zzc(callback, target as R3.y_2)
    }

    /**
     * containsKey is checked first because getBoolean returns false for a missing key. Without the
     * check, an absent setting could not be told apart from an explicit false, and null lets the
     * caller fall back to its default.
     */
    override fun b(): Boolean? {
        if ((target as BaseBundle).containsKey("firebase_sessions_enabled")) {
            return (target as Bundle).getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    override fun build(): S.g_2 {
        return S.g_2(
            R1.f_2(
                (target as ContentInfo.Builder).build()
            )
        )
    }

    override fun c(bundle: Bundle?) {
        S.c_2.t(target as ContentInfo.Builder, bundle)
    }

    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    /**
     * Left edge minus the decoration inset and left margin. Left 100, inset 8 and margin 4 give
     * 88.
     */
    override fun d(view: View): Int {
        val layoutParams: F0.I_2 = view.layoutParams as F0.I_2
        return view.left - (view.layoutParams as F0.I_2).b.left - layoutParams.leftMargin
    }

    /**
     * Reads two bytes in big-endian order, high byte first. For 0x12 then 0x34 it returns 0x1234 =
     * 4660. It throws if either byte is missing.
     */
    @Throws(IOException::class)
    override fun e(): Int {
        // Kotlin evaluates the left u() first, so the first byte read becomes the high byte.
        return (u().toInt() shl 8) or u().toInt()
    }

    /**
     * getInt yields 0 for a missing key, so absence is reported as null rather than a zero
     * timeout.
     */
    override fun i(): b9.a_2? {
        if ((target as Bundle).containsKey("firebase_sessions_sessions_restart_timeout")) {
            return b9.a_2(
                Y0.t_2.z(
                    (target as BaseBundle).getInt("firebase_sessions_sessions_restart_timeout"),
                    b9.c_2.SECONDS
                )
            )
        }
        return null
    }

    override fun j(factory: I1.x_2?): I1.q {
        // Kind 18 expects an AssetManager target; every other kind gets an I1.E_2 built from this
        // holder.
        return when (kind) {
            18 -> I1.b_2(0, target as AssetManager, this)
            else -> I1.E_2(this)
        }
    }

    override fun k(): Int {
        // k, r and y all read through the F0.H_2 target.
        return (target as F0.H_2).E()
    }

    override fun l(uri: Uri?) {
        S.c_2.s(target as ContentInfo.Builder, uri)
    }

    override fun n(flags: Int) {
        S.c_2.r(target as ContentInfo.Builder, flags)
    }

    /**
     * The selection is fixed to "query = ?". A null client or a RemoteException yields null, and a
     * null uri throws.
     */
    override fun o(uri: Uri?, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor? {
        val client = target as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            // The two trailing nulls are the sort order and the cancellation signal, so rows come
            // in the provider's default order.
            return client.query(uri!!, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun p(continuation: J8.f_2): Any {
        // Returns G8.n_2.a whatever continuation or kind is given.
        return G8.n_2.a
    }

    /**
     * Same pattern as b(): getDouble would give 0.0 for a missing key, so absence returns null.
     */
    override fun q(): Double? {
        if ((target as BaseBundle).containsKey("firebase_sessions_sampling_rate")) {
            return (target as Bundle).getDouble("firebase_sessions_sampling_rate")
        }
        return null
    }

    override fun r(): Int {
        // n minus F() of the F0.H_2 target: n of 1000 and F() of 40 give 960.
        val layoutManager = target as F0.H_2
        return layoutManager.n - layoutManager.F()
    }

    override fun s(uri: Uri?): C1.e_2 {
        // s wraps the ContentResolver target, while w uses only its own arguments and not target.
        return C1.a_2(target as ContentResolver, uri, 1)
    }

    /**
     * A negative count skips nothing. When skip() makes no progress, one byte is read, either to
     * advance or to detect the end. The return value is the number of bytes actually passed over.
     * Asking for 10 with 6 left returns 6.
     */
    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        // A negative count returns 0 at once, and a count of 0 skips the loop and also returns 0.
        if (count < 0) {
            return 0
        }
        var remaining = count
        // skip() may pass over fewer bytes than asked, or none. Example: count 10 with 6 bytes
        // left: skip gives 6 and leaves 4, then skip gives 0 and read() returns -1, so 10 - 4 = 6
        // is returned.
        while (remaining > 0) {
            val skip = (target as InputStream).skip(remaining)
            if (skip > 0) {
                remaining -= skip
            } else if ((target as InputStream).read() == -1) {
                break
            } else {
                // The byte consumed by read() counts as one skipped byte.
                remaining--
            }
        }
        return count - remaining
    }

    /**
     * Returns one unsigned byte, 0..255. It throws L1.g_2 at end of stream instead of returning
     * -1.
     */
    @Throws(IOException::class)
    override fun u(): Short {
        val read = (target as InputStream).read()
        if (read != -1) {
            // Outside end of stream, read() yields 0..255, so toShort keeps the value unsigned:
            // byte 0xFF gives 255.
            return read.toShort()
        }
        throw L1.g_2()
    }

    override fun w(manager: AssetManager?, path: String?): C1.e_2 {
        return C1.k_2(manager, path, 0)
    }


    override fun y(index: Int): View? {
        return (target as F0.H_2).u(index)
    }

    companion object Static {
        /**
         * Uses the application context so the singleton never holds on to an Activity.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaggedHolder {
            return getOrCreate(context.applicationContext)
        }

        /**
         * Stays null until the first getOrCreate call stores the instance here.
         */
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Synchronized on the companion, so concurrent first calls still build only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getOrCreate(context: Context): TaggedHolder {
            var firebaseRemoteConfigSource = instance
            if (firebaseRemoteConfigSource == null) {
                // Later calls return this same holder whatever context they pass, since a context
                // is used only for this first creation.
                firebaseRemoteConfigSource = TaggedHolder(context, 0)
                instance = firebaseRemoteConfigSource
            }
            return firebaseRemoteConfigSource
        }
    }
}
