/*
 * Passes a captured list, title, expanded flag and selection callback to
 * FinanceComposables.SubcategoryChips; every kind takes a branch with the same call.
 */
package app.finance.screens;

import java.util.List;

import app.finance.ui4.FinanceComposables;

public final class ListSectionContent implements J6.e_2 {
    public final List items;
    public final String title;
    public final boolean expanded;
    public final J6.c_2 onSelect;
    public final int flags;
    public final int kind;

    /**
     * The changed argument is dropped; flags is kept and later passed as the last argument of the
     * chips call.
     */
    public ListSectionContent(List items, String title, boolean expanded, J6.c_2 onSelect, int changed, int flags, int kind) {
        super();
        this.kind = kind;
        this.items = items;
        this.title = title;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2)composerArg;
                ((Integer)changedArg).getClass();
                // The flags given as the second-to-last argument come from a fixed constant
                // through v0.d_2.a0, while the stored flags travel separately as the last
                // argument, so the two are not combined.
                int changedFlags = v0.d_2.a0(3073);
                FinanceComposables.SubcategoryChips(items, title, expanded, onSelect, composer, changedFlags, flags);
                return v6.E_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2)composerArg;
                ((Integer)changedArg).getClass();
                int changedFlags = v0.d_2.a0(3073);
                FinanceComposables.SubcategoryChips(items, title, expanded, onSelect, composer, changedFlags, flags);
                return v6.E_2.a;
            }
        }
    }
}
