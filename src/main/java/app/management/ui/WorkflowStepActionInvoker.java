/*
 * Hands one WorkflowStepItem, three flags and four J6.a_2 callbacks to
 * ApprovalFlowScreens.StepItemContainer each time invoke runs. The call uses the v0.o_2 object
 * from the first argument and v0.d_2.a0(1) as the mask.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.WorkflowStepItem;

public final class WorkflowStepActionInvoker implements J6.e_2 {
    public final WorkflowStepItem item;
    public final boolean enabled;
    public final boolean editable;
    public final boolean visible;
    public final J6.a_2 onView;
    public final J6.a_2 onComplete;
    public final J6.a_2 onEdit;
    public final J6.a_2 onRemove;

    /**
     * The booleans are stored in order as enabled, editable and visible, and the callbacks as
     * onView, onComplete, onEdit and onRemove. The call below passes them in that same order, so
     * swapping arguments here swaps their roles in StepItemContainer.
     */
    public WorkflowStepActionInvoker(WorkflowStepItem workflowStepItem, boolean z, boolean z2, boolean z3, J6.a_2 actionCallback, J6.a_2 actionCallback2, J6.a_2 actionCallback3, J6.a_2 actionCallback4, int i) {
        this.item = workflowStepItem;
        this.enabled = z;
        this.editable = z2;
        this.visible = z3;
        this.onView = actionCallback;
        this.onComplete = actionCallback2;
        this.onEdit = actionCallback3;
        this.onRemove = actionCallback4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        int iUpdateChangedFlags = v0.d_2.a0(1);
        ApprovalFlowScreens.StepItemContainer(this.item, this.enabled, this.editable, this.visible, this.onView, this.onComplete, this.onEdit, this.onRemove, composer, iUpdateChangedFlags);
        return v6.E_2.a;
    }
}
