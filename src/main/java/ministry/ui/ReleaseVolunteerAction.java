/*
 * Passes a volunteer cross release's id to the supplied callback when invoked, returning Unit for
 * use as a no-argument click handler.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.VolunteerCrossRelease;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReleaseVolunteerAction implements Function0 {
    public final int kind;
    public final Function1 onRelease;
    public final VolunteerCrossRelease release;

    public ReleaseVolunteerAction(Function1 onRelease, VolunteerCrossRelease release, int kind) {
        this.kind = kind;
        this.onRelease = onRelease;
        this.release = release;
    }

    @Override
    public final Object invoke() {
        // The two branches are identical, so kind has no effect; getId is read at invoke time, not
        // when the action is built.
        switch (kind) {
            case 0: {
                String id = release.getId();
                onRelease.invoke(id);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String id = release.getId();
                onRelease.invoke(id);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
