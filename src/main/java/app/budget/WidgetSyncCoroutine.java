/*
 * Copies widgetsSource into widgetsTarget at most once, using loadedFlag as the guard. The three
 * MutableStates are shared with whoever built the lambda, and create rebinds the same three into a
 * fresh instance. invoke runs the body at once and returns Unit.
 */
package app.budget;

import java.util.List;

import app.finance.ui4.ResultKt;

import composition.MutableState;

import continuations.Continuation;

import lang.Unit;

import suspend.SuspendLambda;

import functions.Function2;

public final class WidgetSyncCoroutine extends SuspendLambda implements Function2 {
    public final MutableState loadedFlag;
    public final MutableState widgetsSource;

    public final MutableState widgetsTarget;

    public WidgetSyncCoroutine(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.loadedFlag = mutableState;
        this.widgetsSource = mutableState2;
        this.widgetsTarget = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WidgetSyncCoroutine(this.loadedFlag, this.widgetsSource, this.widgetsTarget, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        WidgetSyncCoroutine coroutine = (WidgetSyncCoroutine) create(coroutineScope, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Receives the resume value before any state is read. invoke always passes Unit here.
        ResultKt.endGroup(obj);
        // Copies the source list once, the first time it is not empty.
        if (!(Boolean) this.loadedFlag.getValue() && !((List) this.widgetsSource.getValue()).isEmpty()) {
            // Example: with the flag false and an empty source, nothing changes. Once the source
            // holds two items, the target receives that list and the flag turns true.
            this.widgetsTarget.setValue((List) this.widgetsSource.getValue());
            // Set after the target write. Once it is true, every later run skips the copy, so
            // later source changes no longer reach the target.
            this.loadedFlag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
