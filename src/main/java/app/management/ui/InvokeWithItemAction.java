package app.management.ui;

import app.finance.ui2.UnifiedApprovalItem;

public final class InvokeWithItemAction implements J6.a_2 {
    public final int kind;
    public final J6.c_2 onInvoke;
    public final UnifiedApprovalItem $item;

    public InvokeWithItemAction(int kind, UnifiedApprovalItem unifiedApprovalItem, J6.c_2 function1) {
        this.kind = kind;
        this.onInvoke = function1;
        this.$item = unifiedApprovalItem;
    }

    @Override
    public final Object invoke() {
        // Both kinds pass the captured item to onInvoke and discard what it returns.
        switch (this.kind) {
            case 0:
                this.onInvoke.invoke(this.$item);
                return v6.E_2.a;
            default:
                this.onInvoke.invoke(this.$item);
                return v6.E_2.a;
        }
    }
}
