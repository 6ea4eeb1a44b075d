package app.management.ui;

import ministry.ui.ProposalFormScreens;

import java.util.List;

public final class DeferredActionInvoker implements kotlin.jvm.functions.Function2 {
    public final String $title;
    public final int $$changed;
    public final kotlin.jvm.functions.Function1 onClick;
    public final int kind;
    public final List items;

    /**
     * Argument order selects the screen: title first gives kind 1 (departmentPicker), list first
     * gives kind 0 (FlowSection).
     */
    public DeferredActionInvoker(String title, List items, kotlin.jvm.functions.Function1 onClick, int i) {
        this.kind = 1;
        this.$title = title;
        this.items = items;
        this.onClick = onClick;
        this.$$changed = i;
    }

    public DeferredActionInvoker(List items, String title, kotlin.jvm.functions.Function1 onClick, int i) {
        this.kind = 0;
        this.items = items;
        this.$title = title;
        this.onClick = onClick;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (kind) {
            case 0:
                // $$changed goes to a0 with bit 0 forced on; for example 6 becomes 7.
                final int iUpdateChangedFlags = v0.d_2.a0(this.$$changed | 1);
                ApprovalFlowScreens.FlowSection(iUpdateChangedFlags, this.onClick, this.$title, this.items, composer);
                return kotlin.Unit.INSTANCE;
            default:
                final int iUpdateChangedFlags2 = v0.d_2.a0(this.$$changed | 1);
                ProposalFormScreens.departmentPicker(iUpdateChangedFlags2, this.onClick, this.$title, this.items, composer);
                return kotlin.Unit.INSTANCE;
        }
    }
}
