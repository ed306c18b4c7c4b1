/*
 * Holds the state of a suspended ConfigLoader.load call. On resume it stores the result, sets the
 * sign bit of state while keeping its low bits, so 1 becomes 0x80000001, and re-enters load with
 * itself.
 */
package remoteconfig;

public final class ConfigContinuation extends L8.c_2 {
    public ConfigLoader savedLoader;
    public Object value;
    public int state;
    public final ConfigLoader source;

    public ConfigContinuation(ConfigLoader source, J8.f_2 completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state = this.state | Integer.MIN_VALUE;
        return source.load(this);
    }
}
