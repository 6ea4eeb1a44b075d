/*
 * Re-invokes MinistryScreens.CrossReleaseList with the volunteer overview, the expanded flag and
 * both callbacks it captured, passing along the composer it receives. The kind field selects a
 * branch, but both branches make the identical call.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverviewContentLambda implements Function2 {
    public final int kind;
    public final VolunteerOverviewResponse response;
    public final boolean expanded;
    public final Function1 onToggle;
    public final Function1 onSelect;
    public final int flags;

    public OverviewContentLambda(VolunteerOverviewResponse response, boolean expanded, Function1 onToggle, Function1 onSelect, int flags, int kind) {
        this.kind = kind;
        this.response = response;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0: {
                // The second argument is only unboxed: a non-Integer fails the cast, and its value
                // never reaches the call.
                v0.o_2 composer = (v0.o_2) composerValue;
                ((Integer) changedValue).intValue();
                // The stored flags get their lowest bit set before going through v0.d_2.a0; for
                // flags 4 the argument is 5, and for 5 it stays 5.
                int changed = v0.d_2.a0(flags | 1);
                MinistryScreens.CrossReleaseList(response, expanded, onToggle, onSelect, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                v0.o_2 composer = (v0.o_2) composerValue;
                ((Integer) changedValue).intValue();
                int changed = v0.d_2.a0(flags | 1);
                MinistryScreens.CrossReleaseList(response, expanded, onToggle, onSelect, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
