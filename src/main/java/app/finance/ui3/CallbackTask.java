/*
 * Zero-argument callback that passes the stored WeeklyMatchCandidate to $onDraftChange and returns
 * Unit; both switch branches make that same call.
 */
package app.finance.ui3;

import app.finance.api.WeeklyMatchCandidate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackTask implements Function0 {
    public final int variant;
    public final WeeklyMatchCandidate $candidate;
    public final Function1 $onDraftChange;

    /**
     * variant only chooses the switch branch in invoke. It does not change which candidate is
     * passed or to which function.
     */
    public CallbackTask(Function1 onDraftChange, WeeklyMatchCandidate weeklyMatchCandidate, int variant) {
        this.variant = variant;
        this.$onDraftChange = onDraftChange;
        this.$candidate = weeklyMatchCandidate;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$onDraftChange.invoke(this.$candidate);
                return Unit.INSTANCE;
            default:
                this.$onDraftChange.invoke(this.$candidate);
                return Unit.INSTANCE;
        }
    }
}
