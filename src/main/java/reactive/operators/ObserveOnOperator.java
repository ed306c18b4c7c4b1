/*
 * Wraps each subscriber in s8.z_2 with the o8.a_2.a scheduler, delayErrors false, a fixed prefetch
 * of 3 and the constructor's bufferSize.
 */
package reactive.operators;

public final class ObserveOnOperator extends s8.a_2 {
    public final m8.c_2 scheduler;
    public final boolean delayErrors;
    public final int prefetch;
    public final int bufferSize;

    public ObserveOnOperator(reactive.operators.G_2 source, int bufferSize) {
        super(source);
        i3.e_2 scheduler = o8.a_2.a;
        this.scheduler = scheduler;
        delayErrors = false;
        prefetch = 3;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void e(i8.f_2 subscriber) {
        m8.c_2 scheduler = this.scheduler;
        i8.c_2 source = this.b;
        // When a.a_2.u returns true, e returns without subscribing a wrapper to source.
        if (a.a_2.u(source, subscriber, scheduler)) {
            return;
        }
        source.d(new s8.z_2(subscriber, this.scheduler, delayErrors, prefetch, bufferSize));
    }
}
