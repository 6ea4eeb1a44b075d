/*
 * Turns a click on a pending volunteer assignment into one call of the supplied callback with that
 * assignment's id, returning Unit so it can serve as a Kotlin no-argument function.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.VolunteerPendingAssignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AssignmentAction implements Function0 {
    public final int kind;
    public final Function1 onAssign;
    public final VolunteerPendingAssignment assignment;

    public AssignmentAction(Function1 onAssign, VolunteerPendingAssignment assignment, int kind) {
        this.kind = kind;
        this.onAssign = onAssign;
        this.assignment = assignment;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so any kind value, including ones other than 0, passes
        // assignment.getId() to onAssign exactly once.
        switch (kind) {
            case 0: {
                String id = assignment.getId();
                onAssign.invoke(id);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String id = assignment.getId();
                onAssign.invoke(id);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
