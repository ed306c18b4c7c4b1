/*
 * Resumes ConfigReporter.report: it stores the result, sets the sign bit of state, and re-enters
 * report with null for both leading arguments and itself last.
 */
package remoteconfig;

public final class ReportContinuation extends L8.c_2 {
    public Object value;
    public int state;
    public final ConfigReporter owner;

    public ReportContinuation(ConfigReporter owner, J8.f_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state = this.state | Integer.MIN_VALUE;
        return owner.report(null, null, this);
    }
}
