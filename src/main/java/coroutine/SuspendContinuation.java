/*
 * Resumes a suspended call by passing this object back to host.execute, which can read and write
 * its public fields.
 */
package coroutine;

import J8.f_2;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends L8.c_2 {
    public Map sourceMap;
    public Iterator iterator;
    public HostItem current;
    public k9.a_2 dependency;
    public Map resultMap;
    public Object element;
    public Object result;
    public int suspendFlags;
    public final SuspendFunctionHost host;

    public SuspendContinuation(SuspendFunctionHost host, f_2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // the sign bit tells the host that this is a resumed call
        suspendFlags |= 1 << 31;
        return host.execute(this);
    }
}
