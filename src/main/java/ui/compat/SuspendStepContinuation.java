package ui.compat;

import B6.c_2;
import W6.b_2;

// Continuation state that resumes StepRunner.run with the stored result.
public final class SuspendStepContinuation extends c_2 {
    public final StepRunner owner;
    public StepRunner nextStep;
    public b_2 resultHandler;
    public Object result;
    public int state;

    public SuspendStepContinuation(StepRunner stepRunner, c_2 continuation) {
        super(continuation);
        this.owner = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of state, leaving its lower bits as they were, before re-entering run.
        state |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}
