/*
 * Composition callback that forwards its captured entry-editor arguments to
 * TransactionEditorKt.EntryEditor each time it runs. These are the repository, the flag store, the
 * entry, the account id, the preset, and the edit, delete and dismiss callbacks. It keeps no state
 * of its own between calls, so every recomposition passes the same captured values.
 */
package app.finance.screens;

import app.finance.update.LedgerRepository;
import app.finance.update.PlusFlagStore;
import functions.ActionCallback;
import functions.Function1;
import functions.Function2;
import kotlin.Unit;
import app.finance.model.PFEntry;
import runtime.Composer;
import runtime.ComposerUtils;
import app.finance.ui4.TransactionEditorKt;

public final class TransactionScreenHost implements Function2 {
    public final long accountId;
    public final int flags;
    /**
     * Forwarded unchanged as EntryEditor's final argument, unlike flags, which is adjusted first.
     */
    public final int defaults;
    public final PfEntryPreset preset;
    public final PlusFlagStore options;
    public final Function1 onDelete;
    public final Function1 onEdit;
    public final ActionCallback onDismiss;
    public final LedgerRepository state;
    public final PFEntry transaction;

    public TransactionScreenHost(LedgerRepository state, PlusFlagStore options, PFEntry transaction, long accountId, PfEntryPreset preset, Function1 onEdit, Function1 onDelete, ActionCallback onDismiss, int flags, int defaults) {
        this.state = state;
        this.options = options;
        this.transaction = transaction;
        this.accountId = accountId;
        this.preset = preset;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The int second argument is only touched by getClass, which throws on null, and is
        // otherwise dropped. flags | 1 goes through updateChangedFlags, so 0 becomes 1, while
        // defaults is passed as is.
        TransactionEditorKt.EntryEditor(this.state, this.options, this.transaction, this.accountId, this.preset, this.onEdit, this.onDelete, this.onDismiss, composer, ComposerUtils.updateChangedFlags(this.flags | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
