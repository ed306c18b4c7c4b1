/*
 * invokeSuspend records the resumed result and ORs the sign bit into state, so 1 becomes
 * 0x80000001 with the low bits kept. It then calls fetchConfigs again with this same object.
 */
package remoteconfig;

// Coroutine continuation for BaseParentHelper.fetchConfigs.
public final class FetchContinuation extends L8.c_2 {
    public Object savedObject;
    public k9.a_2 savedHandle;
    public Object value;
    public int state;
    public final BaseParentHelper owner;

    public FetchContinuation(BaseParentHelper owner, J8.f_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state = this.state | Integer.MIN_VALUE;
        return owner.fetchConfigs(this);
    }
}
