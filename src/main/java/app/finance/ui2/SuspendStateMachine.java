package app.finance.ui2;

import com.melvaza.churchos.network.APIClient;

/**
 * Continuation for PollUi.fetchWorkflowPoll. result and label carry its resume state, and the
 * other fields hold values across suspension.
 */
public final class SuspendStateMachine extends B6.c_2 {

    public v0.U_2 task;

    public v0.U_2 repository;

    public v0.U_2 errorState;

    public APIClient dataState;

    public Object result;

    public int label;

    @Override // B6.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null arguments and this continuation last.
        return PollUi.fetchWorkflowPoll(null, null, null, null, null, this);
    }

    public SuspendStateMachine(z6.c_2 continuation) {
        super(continuation);
    }
}
