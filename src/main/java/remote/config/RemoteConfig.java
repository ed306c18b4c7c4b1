/*
 * Immutable bundle of a timeout, an i source, a j_2 payload, a minimum and a maximum double, and
 * an int limit.
 */
package remote.config;

import E1.j_2;

import N3.i;

public final class RemoteConfig {
    public final long timeoutMillis;
    public final i source;
    public final j_2 payload;
    public final double minValue;
    public final double maxValue;
    public final int limit;

    /**
     * Values are stored as given; nothing checks minValue against maxValue or the sign of limit.
     */
    public RemoteConfig(long timeoutMillis, i source, j_2 payload, double minValue, double maxValue, int limit) {
        this.timeoutMillis = timeoutMillis;
        this.source = source;
        this.payload = payload;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.limit = limit;
    }
}
