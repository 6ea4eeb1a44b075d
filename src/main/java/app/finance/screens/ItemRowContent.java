/*
 * Forwards a balance row's captured name, description, count, optional amount, balance, selection
 * flag, click callback and icon to AccountScreens.renderBalanceRow when invoked with a composer.
 */
package app.finance.screens;

import app.finance.ui4.AccountScreens;

public final class ItemRowContent implements J6.e_2 {
    public final String name;
    public final String description;
    public final int count;
    /**
     * Boxed so it can be null; it is forwarded unchanged.
     */
    public final Long amount;
    public final long balance;
    public final boolean selected;
    public final J6.c_2 onClick;
    public final J6.a_2 icon;
    public final int flags;

    public ItemRowContent(String name, String description, int count, Long amount, long balance, boolean selected, J6.c_2 onClick, J6.a_2 icon, int flags) {
        this.name = name;
        this.description = description;
        this.count = count;
        this.amount = amount;
        this.balance = balance;
        this.selected = selected;
        this.onClick = onClick;
        this.icon = icon;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 1 is forced on the stored flags before v0.d_2.a0, so flags 0 becomes 1 and flags 2
        // becomes 3; the incoming changed argument is only type-checked.
        int changedFlags = v0.d_2.a0(this.flags | 1);
        AccountScreens.renderBalanceRow(this.name, this.description, this.count, this.amount, this.balance, this.selected, this.onClick, this.icon, composer, changedFlags);
        return v6.E_2.a;
    }
}
