package app.finance.ui2;

import app.notifications.SessionViewModel;

/**
 * Coroutine body that never suspends itself. It launches LoadPledgeTask in the captured scope and
 * returns at once, so the load runs on after this body has finished.
 */
public final class LoadPledgeCoroutine extends B6.j_2 implements J6.e_2 {

    public final v0.U_2 dataState;

    public final v0.U_2 loadingState;

    public final v0.U_2 errorState;

    public final v0.Y_2 pledgeState;

    public final Z6.d_2 repository;

    public final SessionViewModel task;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a U6.w. Each call builds a fresh instance through create, so
        // runs share no coroutine state.
        return ((LoadPledgeCoroutine) create((U6.w) obj, (z6.c_2) obj2)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        // The copy carries the same scope, view model and four state holders, so every run updates
        // the same UI state.
        return new LoadPledgeCoroutine(this.repository, this.task, this.dataState, this.loadingState, this.errorState, this.pledgeState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        LoadPledgeTask loadTask = new LoadPledgeTask(this.task, this.dataState, this.loadingState, this.errorState, this.pledgeState, null);
        // The launched task gets all four state holders. Its result is not waited for.
        U6.y_2.q(this.repository, null, loadTask, 3);
        return v6.E_2.a;
    }

    public LoadPledgeCoroutine(Z6.d_2 dispatchers, SessionViewModel sessionViewModel, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.Y_2 mutableIntState, z6.c_2 continuation) {
        super(2, continuation);
        this.repository = dispatchers;
        this.task = sessionViewModel;
        this.dataState = mutableState;
        this.loadingState = mutableState2;
        this.errorState = mutableState3;
        this.pledgeState = mutableIntState;
    }
}
