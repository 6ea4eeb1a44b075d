/*
 * Turns the task completion actions view into a two-argument callback. Invoking it with a composer
 * and an ignored integer calls MinistryScreens.TaskCompletionActions with the stored client, task
 * id, completion flag, assignee name, slot index, label, description, required flag and done
 * callback. The stored flags are ORed with 1 and passed through v0.d_2.a0 before the call.
 */
package ministry.ui;

import com.melvaza.churchos.network.APIClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamForwardingContent implements Function2 {
    public final int caseIndex;
    public final APIClient apiClient;
    public final String taskId;
    public final boolean completed;
    public final String assigneeName;
    public final int slotIndex;
    public final String label;
    public final String description;
    public final boolean required;
    public final Function0 onDone;
    public final int changed;

    /**
     * The first int parameter is the slot index, the second is the flags and the third is the case
     * index. Swapping them would pass a slot number as flags.
     */
    public ParamForwardingContent(APIClient aPIClient, String str, boolean z, String str2, int i, String str3, String str4, boolean z2, Function0 actionCallback, int i2, int i3) {
        this.caseIndex = i3;
        this.apiClient = aPIClient;
        this.taskId = str;
        this.completed = z;
        this.assigneeName = str2;
        this.slotIndex = i;
        this.label = str3;
        this.description = str4;
        this.required = z2;
        this.onDone = actionCallback;
        this.changed = i2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        int i = this.caseIndex;
        v0.o_2 composer = (v0.o_2) obj;
        ((java.lang.Integer) obj2).intValue();
        // Both branches are identical, so the case index does not change what is drawn.
        switch (i) {
            case 0:
                int a02 = v0.d_2.a0(this.changed | 1);
                MinistryScreens.TaskCompletionActions(this.apiClient, this.taskId, this.completed, this.assigneeName, this.slotIndex, this.label, this.description, this.required, this.onDone, composer, a02);
                return kotlin.Unit.INSTANCE;
            default:
                int a03 = v0.d_2.a0(this.changed | 1);
                MinistryScreens.TaskCompletionActions(this.apiClient, this.taskId, this.completed, this.assigneeName, this.slotIndex, this.label, this.description, this.required, this.onDone, composer, a03);
                return kotlin.Unit.INSTANCE;
        }
    }
}
