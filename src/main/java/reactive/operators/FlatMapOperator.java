/*
 * Subscribes a flat-mapping subscriber to this.b, choosing the subscriber by mode. The m8.c_2
 * constructor sets mode 0 and wraps the subscriber in FlatMapMaybeSubscriber with unbounded
 * prefetch. The i8.n_2 constructor sets mode 1; e then calls the source's a() on every
 * subscription and builds M_2 or N with the given prefetch.
 */
package reactive.operators;

public final class FlatMapOperator extends s8.a_2 {
    public final int mode;
    /**
     * Holds either the mapper (mode 0) or the i8.n_2 source (mode 1), and e casts it by mode.
     */
    public final Object source;
    public final boolean delayErrors;
    public final int prefetch;

    public FlatMapOperator(i8.c_2 upstream, i8.n_2 source, int prefetch) {
        super(upstream);
        this.source = source;
        mode = 1;
        delayErrors = false;
        this.prefetch = prefetch;
    }

    @Override
    public final void e(i8.f_2 subscriber) {
        switch (mode) {
            case 0:
                {
                    boolean delayErrors = this.delayErrors;
                    int prefetch = this.prefetch;
                    m8.c_2 mapper = (m8.c_2) this.source;
                    FlatMapMaybeSubscriber flatMapSubscriber = new FlatMapMaybeSubscriber(prefetch, subscriber, mapper, delayErrors);
                    this.b.d(flatMapSubscriber);
                    return;
                }
            default:
                {
                    i8.m_2 operator = ((i8.n_2) this.source).a();
                    // A p8.a_2 subscriber gets M_2 and any other subscriber gets N; both receive
                    // delayErrors false.
                    boolean isProcessor = subscriber instanceof p8.a_2;
                    int prefetch = this.prefetch;
                    boolean delayErrors = this.delayErrors;
                    i8.c_2 upstream = this.b;
                    if (isProcessor) {
                        p8.a_2 processor = (p8.a_2) subscriber;
                        upstream.d(new reactive.operators.M_2(processor, operator, delayErrors, prefetch));
                    } else {
                        upstream.d(new reactive.operators.N(subscriber, operator, delayErrors, prefetch));
                    }
                    return;
                }
        }
    }

    public FlatMapOperator(i8.c_2 upstream, m8.c_2 source) {
        super(upstream);
        mode = 0;
        this.source = source;
        delayErrors = false;
        prefetch = Integer.MAX_VALUE;
    }
}
