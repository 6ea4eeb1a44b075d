package app.finance.ui3;

import app.finance.api.WeeklyMatchCandidate;

/**
 * Click action that passes the stored candidate to onDraftChange. Both variants do the same, so
 * the candidate reported is always the one captured at construction.
 */
public final class CallbackTask implements functions.ActionCallback {
    public final int variant;
    public final WeeklyMatchCandidate $candidate;
    public final functions.Function1 $onDraftChange;

    public CallbackTask(functions.Function1 function1, WeeklyMatchCandidate weeklyMatchCandidate, int i) {
        this.variant = i;
        this.$onDraftChange = function1;
        this.$candidate = weeklyMatchCandidate;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$onDraftChange.invoke(this.$candidate);
                return lang.Unit.INSTANCE;
            default:
                this.$onDraftChange.invoke(this.$candidate);
                return lang.Unit.INSTANCE;
        }
    }
}
