package app.management.ui;

import com.melvaza.churchos.management.model.Bajet2027Rules;
import com.melvaza.churchos.management.model.BjCan;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Picks a starting step from Bajet2027Rules.startStep, using the step count, can, name and
 * enrollment flag captured at creation.
 */
public final class StartStepLambda extends SuspendLambda implements Function2 {
    public final BjCan $can;
    public final String $name;
    public final boolean $enrolled;
    public final int $totalSteps;
    public final v0.U_2 $configValid$delegate;
    public final v0.Y_2 $step$delegate;

    public StartStepLambda(int i, BjCan bjCan, String str, boolean z, v0.U_2 mutableState, v0.Y_2 mutableIntState, kotlin.coroutines.Continuation continuation) {
        this.$totalSteps = i;
        this.$can = bjCan;
        this.$name = str;
        this.$enrolled = z;
        this.$configValid$delegate = mutableState;
        this.$step$delegate = mutableIntState;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StartStepLambda(this.$totalSteps, this.$can, this.$name, this.$enrolled, this.$configValid$delegate, this.$step$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartStepLambda) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Does nothing unless $configValid$delegate holds true and h() returns -1. Any other value
        // from h() is left untouched. A state value that is not a Boolean throws
        // ClassCastException here.
        if (((Boolean) this.$configValid$delegate.getValue()).booleanValue() && this.$step$delegate.h() == -1) {
            this.$step$delegate.i(Bajet2027Rules.INSTANCE.startStep(this.$totalSteps, this.$can, this.$name, this.$enrolled));
        }
        return Unit.INSTANCE;
    }
}
