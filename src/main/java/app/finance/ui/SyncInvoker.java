package app.finance.ui;

import app.finance.model.Item;
import app.finance.screens.DebtScreens;
import app.finance.ui4.AccountDialogsKt;
import app.ui.DownloadShareMenu;
import java.util.ArrayList;
import java.util.List;

/**
 * Three unrelated composable calls share untyped slots; each kind casts primary, secondary, third
 * and extra differently.
 */
public final class SyncInvoker implements J6.e_2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object third;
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
     * Always kind 1: modifier goes in third and options in extra.
     */
    public SyncInvoker(String title, String subtitle, long timeout, H0.q_2 modifier, List options, int _unused) {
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
        final v0.o_2 composer = (v0.o_2) p0;
        ((Integer) p1).getClass();
        switch (selectedKind) {
            case 0: {
                int changed;
                changed = v0.d_2.a0(7);
                final long timeoutValue = this.timeout;
                DownloadShareMenu.showDownloadMenu((DownloadRepository) this.primary, (J6.e_2) this.secondary, (J6.a_2) this.third, timeoutValue, (p1.H_2) this.extra, composer, changed);
                return v6.E_2.a;
            }
            case 1: {
                int changed;
                changed = v0.d_2.a0(1);
                AccountDialogsKt.showAccountHeader((String) this.primary, (String) this.secondary, this.timeout, (H0.q_2) this.third, (List) this.extra, composer, changed);
                return v6.E_2.a;
            }
            default:
                break;
        }
        // Kind 2 and any value other than 0 or 1 land here. secondary must itself be an ArrayList,
        // because any other List fails the cast.
        int changed;
        changed = v0.d_2.a0(24577);
        final long timeoutValue = this.timeout;
        DebtScreens.showExtraPaymentSection((String) this.primary, (ArrayList) this.secondary, (Item) this.third, timeoutValue, (J6.c_2) this.extra, composer, changed);
        return v6.E_2.a;
    }
}
