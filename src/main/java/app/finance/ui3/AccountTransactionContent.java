/*
 * Holds every argument of ManualAccountScreens.TransactionDetailSheet except the Composer, and
 * makes that call when invoked as a Function2 with a Composer and an Integer. The constructor only
 * copies its parameters into final fields. invoke reads them back, adjusts the changed flags and
 * returns Unit once the sheet call returns.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import com.melvaza.churchos.finance.model.AccountTransaction;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AccountTransactionContent implements Function2 {
    public final AccountTransaction transaction;
    public final String title;
    public final boolean flagA;
    public final boolean flagB;
    public final String subtitle;
    /**
     * Declared as Object although the constructor accepts only a List. invoke casts it back to
     * List, so an instance built through this constructor always passes that cast.
     */
    public final Object items;
    public final boolean flagC;
    public final Function3 onSave;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function1 onCancel;
    public final Function0 onBack;
    public final int changedFlags;
    public final int defaultFlags;

    public AccountTransactionContent(AccountTransaction transaction, String title, boolean flagA, boolean flagB, String subtitle, List items, boolean flagC,
            Function3 onSave, Function1 onEdit, Function1 onDelete, Function1 onCancel, Function0 onBack, int changedFlags, int defaultFlags) {
        this.transaction = transaction;
        this.title = title;
        this.flagA = flagA;
        this.flagB = flagB;
        this.subtitle = subtitle;
        this.items = items;
        this.flagC = flagC;
        this.onSave = onSave;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onCancel = onCancel;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument must be an Integer: the cast throws ClassCastException for any other
        // type, and getClass throws NullPointerException on null. Its value is otherwise never
        // used.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Sets the lowest bit of the stored changed flags before passing them to v0.d_2.a0, so a
        // stored 6 becomes 7 and a stored 7 stays 7. defaultFlags, by contrast, is forwarded
        // unchanged.
        int changed = v0.d_2.a0(changedFlags | 1);
        AccountTransaction transaction = this.transaction;
        Object items = this.items;
        Function0 onBack = this.onBack;
        int defaultFlags = this.defaultFlags;
        ManualAccountScreens.TransactionDetailSheet(transaction, title, flagA, flagB, subtitle, (List) items, flagC, onSave, onEdit, onDelete, onCancel, onBack, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
