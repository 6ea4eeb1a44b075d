/*
 * No-argument callback that forwards one baptism application record to a stored one-argument
 * function and returns Unit.
 */
package app.ui.church;

import com.melvaza.churchos.membership.model.BaptismApplicationRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecordCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final BaptismApplicationRecord record;

    public RecordCallbackAction(int kind, Function1 callback, BaptismApplicationRecord baptismApplicationRecord) {
        this.kind = kind;
        this.callback = callback;
        this.record = baptismApplicationRecord;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches make the same call, so every kind value, 0 or any other, gives the same
        // result.
        switch (this.kind) {
            case 0:
                // Whatever the callback returns is discarded; this action always returns Unit.
                this.callback.invoke(this.record);
                return unit;
            default:
                this.callback.invoke(this.record);
                return unit;
        }
    }
}
