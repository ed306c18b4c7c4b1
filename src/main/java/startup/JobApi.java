/*
 * Static wrappers around calls that need API level 24 or higher. They cover content-trigger
 * settings on JobInfo.Builder, building a TriggerContentUri, an empty CryptoInfo pattern, a
 * comparator-based PriorityQueue and a collection spliterator.
 */
package startup;

import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.net.Uri;

import java.util.Collection;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class JobApi {
    /**
     * Delay values are in milliseconds, as JobInfo.Builder defines them.
     */
    public static void setContentMaxDelay(JobInfo.Builder builder, long j) {
        builder.setTriggerContentMaxDelay(j);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long j) {
        builder.setTriggerContentUpdateDelay(j);
    }

    public static void addContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern() {
        // Both block counts are zero, so the pattern marks no blocks as encrypted or skipped.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue<>(comparator);
    }

    public static Spliterator spliteratorOf(Collection collection) {
        // The characteristics are passed as a fixed bit mask rather than taken from the
        // collection.
        return Spliterators.spliterator(collection, 1296);
    }

    public static void noop() {
    }
}
