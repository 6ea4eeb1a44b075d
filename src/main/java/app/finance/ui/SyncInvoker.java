/*
 * Renders one of three composables chosen by kind, using four generic argument fields plus a long.
 * Kind 0 shows the download menu, kind 1 the account header, and any other kind the extra payment
 * section; invoke casts primary, secondary, third and extra to the types each one needs. The
 * general constructor takes kind directly, while the String constructor fixes kind 1 and places
 * the Modifier in third and the options list in extra. Mismatched arguments surface as
 * ClassCastException only when invoke runs.
 */
package app.finance.ui;

import app.finance.model.Item;
import app.finance.screens.DebtScreens;
import app.finance.ui4.AccountDialogsKt;
import app.ui.DownloadShareMenu;
import java.util.ArrayList;
import java.util.List;

public final class SyncInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object third;
    /**
     * Forwarded as the fourth argument in every branch.
     */
    public final long timeout;
    public final Object extra;

    public SyncInvoker(Object primary, Object secondary, Object third, long timeout, Object extra, int _unused, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.third = third;
        this.timeout = timeout;
        this.extra = extra;
    }

    /**
     * Argument order differs from field order: modifier goes to third and options to extra,
     * matching the casts in the kind 1 branch.
     */
    public SyncInvoker(String title, String subtitle, long timeout, androidx.compose.ui.Modifier modifier, List options, int _unused) {
        this.kind = 1;
        this.primary = title;
        this.secondary = subtitle;
        this.timeout = timeout;
        this.third = modifier;
        this.extra = options;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int selectedKind = this.kind;
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        switch (selectedKind) {
            case 0: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                final long timeoutValue = this.timeout;
                DownloadShareMenu.showDownloadMenu((DownloadRepository) this.primary, (kotlin.jvm.functions.Function2) this.secondary, (kotlin.jvm.functions.Function0) this.third, timeoutValue, (androidx.compose.ui.text.TextStyle) this.extra, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AccountDialogsKt.showAccountHeader((String) this.primary, (String) this.secondary, this.timeout, (androidx.compose.ui.Modifier) this.third, (List) this.extra, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default:
                break;
        }
        // Kinds other than 0 and 1, such as 2, reach here and need secondary to be an ArrayList,
        // not just any List.
        int changed;
        changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        final long timeoutValue = this.timeout;
        DebtScreens.showExtraPaymentSection((String) this.primary, (ArrayList) this.secondary, (Item) this.third, timeoutValue, (kotlin.jvm.functions.Function1) this.extra, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
