/*
 * Message kinds with fixed codes 0 to 3; a() returns the code for Q5.c_2.
 */
package push.messaging;

public enum MessageType implements Q5.c_2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int value;

    MessageType(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        return value;
    }
}
