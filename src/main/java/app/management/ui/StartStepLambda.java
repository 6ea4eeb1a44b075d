/*
 * Coroutine body that sets a wizard's starting step once the configuration is valid. It reads a
 * Boolean state and an int step state, and only when both allow it asks the rules singleton's
 * startStep for a step, computed from the total step count, the can value, the name and the
 * enrolled flag. invoke copies the lambda through create onto the given continuation and runs
 * invokeSuspend with Unit; the body never suspends.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.Bajet2027Rules;
import com.melvaza.churchos.management.model.BjCan;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StartStepLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BjCan $can;
    public final String $name;
    public final boolean $enrolled;
    /**
     * Passed unchanged to startStep with $can, $name and $enrolled; none of the four is read
     * anywhere else in this class.
     */
    public final int $totalSteps;
    public final androidx.compose.runtime.MutableState $configValid$delegate;
    /**
     * The int state both gates the update and receives its result, so writing any value other than
     * -1 here stops later runs from recomputing the step.
     */
    public final androidx.compose.runtime.MutableIntState $step$delegate;

    public StartStepLambda(int totalSteps, BjCan can, String name, boolean enrolled, androidx.compose.runtime.MutableState configValidState, androidx.compose.runtime.MutableIntState stepState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$totalSteps = totalSteps;
        this.$can = can;
        this.$name = name;
        this.$enrolled = enrolled;
        this.$configValid$delegate = configValidState;
        this.$step$delegate = stepState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy shares both state holders with the original, so a step written by one run is
        // seen by the next.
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
        // Does nothing unless $configValid$delegate holds true and getIntValue() returns -1. Any
        // other value from getIntValue() is left untouched. A state value that is not a Boolean
        // throws ClassCastException here.
        if (((Boolean) this.$configValid$delegate.getValue()).booleanValue() && this.$step$delegate.getIntValue() == -1) {
            // Example: valid config and step -1 with totalSteps 5 stores whatever startStep
            // returns for those inputs; a second run then sees that value and leaves it, unless
            // startStep itself returned -1.
            this.$step$delegate.setIntValue(Bajet2027Rules.INSTANCE.startStep(this.$totalSteps, this.$can, this.$name, this.$enrolled));
        }
        return Unit.INSTANCE;
    }
}
