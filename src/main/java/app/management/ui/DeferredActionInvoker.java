/*
 * Calls one of two screen functions, chosen by kind, each time invoke runs. Each call gets the
 * captured title, list and J6.c_2 callback, the v0.o_2 object and a mask built from $$changed.
 */
package app.management.ui;

import ministry.ui.ProposalFormScreens;

import java.util.List;

public final class DeferredActionInvoker implements J6.e_2 {
    public final String $title;
    public final int $$changed;
    public final J6.c_2 onClick;
    public final int kind;
    public final List items;

    /**
     * Taking the title first sets kind 1, which routes to ProposalFormScreens.departmentPicker.
     * Swapping the first two arguments at a call site picks the other screen.
     */
    public DeferredActionInvoker(String title, List items, J6.c_2 onClick, int i) {
        this.kind = 1;
        this.$title = title;
        this.items = items;
        this.onClick = onClick;
        this.$$changed = i;
    }

    /**
     * Taking the list first sets kind 0, which routes to ApprovalFlowScreens.FlowSection.
     */
    public DeferredActionInvoker(List items, String title, J6.c_2 onClick, int i) {
        this.kind = 0;
        this.items = items;
        this.$title = title;
        this.onClick = onClick;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        switch (kind) {
            case 0:
                final int iUpdateChangedFlags = v0.d_2.a0(this.$$changed | 1);
                ApprovalFlowScreens.FlowSection(iUpdateChangedFlags, this.onClick, this.$title, this.items, composer);
                return v6.E_2.a;
            default:
                final int iUpdateChangedFlags2 = v0.d_2.a0(this.$$changed | 1);
                ProposalFormScreens.departmentPicker(iUpdateChangedFlags2, this.onClick, this.$title, this.items, composer);
                return v6.E_2.a;
        }
    }
}
