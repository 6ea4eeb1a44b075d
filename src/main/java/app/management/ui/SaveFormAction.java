package app.management.ui;

import app.finance.ui3.ImageStateUpdater;

/**
 * Zero-argument action with two modes, fixed by the constructor used. The one taking label third
 * sets index 0; the one taking it last sets index 1.
 */
public final class SaveFormAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final kotlin.jvm.functions.Function4 onSave;
    public final androidx.compose.runtime.MutableState nameState;
    public final String label;
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState detailState;
    public final androidx.compose.runtime.MutableState amountState;
    public final androidx.compose.runtime.MutableState countState;

    public SaveFormAction(kotlin.jvm.functions.Function4 composeFunction4, androidx.compose.runtime.MutableState mutableState, String str, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5) {
        this.index = 0;
        this.onSave = composeFunction4;
        this.nameState = mutableState;
        this.label = str;
        this.flagState = mutableState2;
        this.detailState = mutableState3;
        this.amountState = mutableState4;
        this.countState = mutableState5;
    }

    @Override
    public final Object invoke() {
        String obj;
        switch (this.index) {
            case 0:
                androidx.compose.runtime.MutableState mutableState = this.nameState;
                String str = this.label;
                String str2 = (String) mutableState.getValue();
                // When R6.q_2.I accepts the entered name, label is sent instead.
                if (R6.q_2.I(str2)) {
                    str2 = str;
                }
                androidx.compose.runtime.MutableState mutableState2 = this.flagState;
                androidx.compose.runtime.MutableState mutableState3 = this.detailState;
                String str3 = null;
                // Detail and amount are sent only when flagState is true and their text fails
                // R6.q_2.I. Otherwise they go as null. Kept text passes through R6.q_2.g0 first.
                if (((Boolean) mutableState2.getValue()).booleanValue() && !R6.q_2.I((String) mutableState3.getValue())) {
                    obj = R6.q_2.g0((String) mutableState3.getValue()).toString();
                } else {
                    obj = null;
                }
                androidx.compose.runtime.MutableState mutableState4 = this.amountState;
                if (((Boolean) mutableState2.getValue()).booleanValue() && !R6.q_2.I((String) mutableState4.getValue())) {
                    str3 = R6.q_2.g0((String) mutableState4.getValue()).toString();
                }
                // onSave gets count, name, detail and amount in that order.
                this.onSave.b(Integer.valueOf(((Number) this.countState.getValue()).intValue()), str2, obj, str3);
                return kotlin.Unit.INSTANCE;
            default:
                // In this mode the fields hold other kinds of value: nameState a Boolean, detail,
                // amount and count strings. nameState is set and flagState cleared before onSave
                // runs.
                this.nameState.setValue(Boolean.TRUE);
                this.flagState.setValue(null);
                this.onSave.b((String) this.detailState.getValue(), (String) this.amountState.getValue(), (String) this.countState.getValue(), new ImageStateUpdater(this.nameState, this.label, this.flagState));
                return kotlin.Unit.INSTANCE;
        }
    }

    public SaveFormAction(kotlin.jvm.functions.Function4 composeFunction4, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, String str) {
        this.index = 1;
        this.onSave = composeFunction4;
        this.nameState = mutableState;
        this.flagState = mutableState2;
        this.detailState = mutableState3;
        this.amountState = mutableState4;
        this.countState = mutableState5;
        this.label = str;
    }
}
