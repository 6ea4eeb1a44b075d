/*
 * Captures every argument of one FinanceSummaryKt.financeScreen call so that the call can be
 * replayed later. When invoked with a Composer and an int, it calls financeScreen again with the
 * same state, index, list, callbacks, enabled flag and modifier, adjusting only the flag words.
 * All captured values are final, so every replay uses exactly what was given to the constructor.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.finance.viewmodel.FinanceViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FinanceScreenContent3 implements Function2 {
    public final FinanceViewModel state;
    public final int itemIndex;
    public final Function1 onItemSelected;
    public final List items;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onRefresh;
    public final Function1 onFilterChanged;
    public final Function0 onBack;
    public final boolean enabled;
    /**
     * Despite its name, this field holds the Modifier passed in as the modifier constructor
     * argument. It is forwarded to financeScreen as that call's modifier.
     */
    public final Modifier pagerState;
    /**
     * changedFlags, defaultFlags and otherFlags are stored as given. Only invoke derives new
     * values from the first two.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int otherFlags;

    public FinanceScreenContent3(FinanceViewModel state, int itemIndex, Function1 onItemSelected, List items, Function0 onConfirm, Function0 onDismiss, Function0 onEdit, Function0 onDelete, Function0 onSave, Function0 onCancel, Function0 onRefresh, Function1 onFilterChanged, Function0 onBack, boolean enabled, Modifier modifier, int changedFlags, int defaultFlags, int otherFlags) {
        this.state = state;
        this.itemIndex = itemIndex;
        this.onItemSelected = onItemSelected;
        this.items = items;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onRefresh = onRefresh;
        this.onFilterChanged = onFilterChanged;
        this.onBack = onBack;
        this.enabled = enabled;
        this.pagerState = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.otherFlags = otherFlags;
    }

    /**
     * The changed argument is not used to build the new call. Only its type is checked, and the
     * stored flags are used instead.
     */
    @Override
    public final Object invoke(Object composer_, Object changed) {
        ((Integer) changed).getClass();
        int flags = this.changedFlags;
        // Bit 0 is set before the value is handed to v0.d_2.a0. For example, stored flags of 6
        // become 7, while 7 stays 7.
        int updatedChangedFlags = v0.d_2.a0(flags | 1);
        // Default flags go through the same v0.d_2.a0 call but without forcing bit 0. otherFlags
        // is passed on unchanged.
        int updatedDefaultFlags = v0.d_2.a0(this.defaultFlags);
        Modifier modifier = this.pagerState;
        int otherFlags = this.otherFlags;
        FinanceSummaryKt.financeScreen(this.state, this.itemIndex, this.onItemSelected, this.items, this.onConfirm, this.onDismiss, this.onEdit, this.onDelete, this.onSave, this.onCancel, this.onRefresh, this.onFilterChanged, this.onBack, this.enabled, modifier, (Composer) composer_, updatedChangedFlags, updatedDefaultFlags, otherFlags);
        return Unit.INSTANCE;
    }
}
