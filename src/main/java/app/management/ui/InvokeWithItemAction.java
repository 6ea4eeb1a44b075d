/*
 * Passes the UnifiedApprovalItem captured at construction to the onInvoke function and returns
 * Unit. Both values of kind lead to that same call, so kind does not change the outcome.
 */
package app.management.ui;

import app.finance.ui2.UnifiedApprovalItem;

public final class InvokeWithItemAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onInvoke;
    public final UnifiedApprovalItem $item;

    public InvokeWithItemAction(int kind, UnifiedApprovalItem item, kotlin.jvm.functions.Function1 onInvoke) {
        this.kind = kind;
        this.onInvoke = onInvoke;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onInvoke.invoke(this.$item);
                return kotlin.Unit.INSTANCE;
            default:
                this.onInvoke.invoke(this.$item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
