/*
 * Platform kinds coded 0 to 3, returned by a(), the Q5.c_2 method.
 */
package push.messaging;

public enum OsType implements Q5.c_2 {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int value;

    OsType(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        return value;
    }
}
