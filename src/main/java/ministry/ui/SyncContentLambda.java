/*
 * Re-invokes MinistryEventScreens.eventScreen with every value it captured: the name, label, view
 * model, API client, click action, change handler, content function and done callback, plus the
 * composer it receives. kind picks one of three branches, but all three make the identical call,
 * so kind has no effect on what is shown.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import com.melvaza.churchos.network.APIClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SyncContentLambda implements Function2 {
    public final int kind;
    public final String name;
    public final String label;
    public final MinistryViewModel repository;
    public final APIClient client;
    public final Function0 onClick;
    public final J6.f_2 onChange;
    public final Function2 content;
    public final Function1 onDone;
    public final int flags;
    public final int flags2;

    public SyncContentLambda(String name, String label, MinistryViewModel repository, APIClient client, Function0 onClick, J6.f_2 onChange, Function2 content, Function1 onDone, int flags, int flags2, int kind) {
        this.kind = kind;
        this.name = name;
        this.label = label;
        this.repository = repository;
        this.client = client;
        this.onClick = onClick;
        this.onChange = onChange;
        this.content = content;
        this.onDone = onDone;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2) composerValue;
                ((Integer) changedValue).getClass();
                // flags gets its lowest bit set before v0.d_2.a0, for example 6 becomes 7, while
                // flags2 is passed through unchanged as the last argument.
                int changed = v0.d_2.a0(flags | 1);
                Function1 done = onDone;
                int flags2Local = flags2;
                MinistryEventScreens.eventScreen(name, label, repository, client, onClick, onChange, content, done, composer, changed, flags2Local);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                v0.o_2 composer = (v0.o_2) composerValue;
                ((Integer) changedValue).getClass();
                int changed = v0.d_2.a0(flags | 1);
                Function1 done = onDone;
                int flags2Local = flags2;
                MinistryEventScreens.eventScreen(name, label, repository, client, onClick, onChange, content, done, composer, changed, flags2Local);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                v0.o_2 composer = (v0.o_2) composerValue;
                ((Integer) changedValue).getClass();
                int changed = v0.d_2.a0(flags | 1);
                Function1 done = onDone;
                int flags2Local = flags2;
                MinistryEventScreens.eventScreen(name, label, repository, client, onClick, onChange, content, done, composer, changed, flags2Local);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
