/*
 * Delivery event kinds with fixed codes 0, 1 and 2, returned by a(), the method declared by
 * Q5.c_2.
 */
package push.messaging;

public enum EventType implements Q5.c_2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int value;

    EventType(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        return value;
    }
}
