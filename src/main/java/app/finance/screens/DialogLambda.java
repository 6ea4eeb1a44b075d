/*
 * Composition callback that runs one of two dialog functions with the repository, flag store and
 * click callback it captured. Index 0 calls AppShellKt.ErrorDialog, and any other index calls
 * StatementImportScreens.ModalDialog. The int second argument is unboxed and then ignored; the
 * stored flags are passed on instead.
 */
package app.finance.screens;

import app.finance.update.LedgerRepository;
import app.finance.update.PlusFlagStore;
import functions.ActionCallback;
import functions.Function2;
import kotlin.Unit;
import runtime.Composer;
import runtime.ComposerUtils;
import screens.AppShellKt;
import app.finance.ui4.StatementImportScreens;

public final class DialogLambda implements Function2 {
    public final int index;
    public final LedgerRepository state;
    public final PlusFlagStore options;
    public final ActionCallback onClick;
    public final int flags;

    public DialogLambda(LedgerRepository state, PlusFlagStore options, ActionCallback onClick, int flags, int index) {
        this.index = index;
        this.state = state;
        this.options = options;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Passes flags | 1 through ComposerUtils.updateChangedFlags. The OR sets the
                // lowest bit of the captured flags, so 4 becomes 5 and 5 stays 5, before the
                // conversion.
                AppShellKt.ErrorDialog(this.state, this.options, this.onClick, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                StatementImportScreens.ModalDialog(this.state, this.options, this.onClick, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
