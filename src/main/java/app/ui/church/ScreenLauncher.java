/*
 * Composable content lambda that renders BaptismScreens.ClassCandidatesPanel from two lists, a
 * label and three callbacks captured at construction.
 */
package app.ui.church;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.finance.ui4.BaptismScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLauncher implements Function2 {
    public final int kind;
    public final Function1 onSelected;
    public final String label;
    public final Function0 onCancel;
    public final Function1 onConfirm;
    public final List records;
    public final List members;

    /**
     * The arguments map in order to records, members, label, onSelected, onCancel and onConfirm;
     * the last int becomes kind.
     */
    public ScreenLauncher(List list, List list2, String str, Function1 function1, Function0 function0, Function1 function12, int i, int i2) {
        this.kind = i2;
        this.records = list;
        this.members = list2;
        this.label = str;
        this.onSelected = function1;
        this.onCancel = function0;
        this.onConfirm = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so every kind value renders the same panel.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // v0.d_2.a0 is applied to 224257 on each call, and its result goes in as the
                // panel's final argument along with the Composer cast from the first invoke
                // argument.
                int a0 = v0.d_2.a0(224257);
                BaptismScreens.ClassCandidatesPanel(this.records, this.members, this.label, this.onSelected, this.onCancel, this.onConfirm, composer, a0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int a02 = v0.d_2.a0(224257);
                BaptismScreens.ClassCandidatesPanel(this.records, this.members, this.label, this.onSelected, this.onCancel, this.onConfirm, composer2, a02);
                return Unit.INSTANCE;
        }
    }
}
