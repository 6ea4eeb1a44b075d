/*
 * Forwards a fixed set of captured editor values, the title, subtitle, item list, amount, hint,
 * note, date, tags and three callbacks, to AccountScreens.renderTransactionSection when invoked
 * with a composer and a changed value.
 */
package app.finance.screens;

import java.util.List;
import java.util.Set;

import app.finance.ui4.AccountScreens;

public final class DebtEditorContent implements J6.e_2 {
    public final String title;
    public final String subtitle;
    public final List items;
    public final long amountCents;
    public final String hint;
    public final String note;
    public final long dateMillis;
    public final Set tags;
    public final J6.c_2 onSave;
    public final J6.c_2 onCancel;
    public final J6.c_2 onDelete;

    public DebtEditorContent(String title, String subtitle, List items, long amountCents, String hint, String note, long dateMillis, Set tags, J6.c_2 onSave, J6.c_2 onCancel, J6.c_2 onDelete, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.amountCents = amountCents;
        this.hint = hint;
        this.note = note;
        this.dateMillis = dateMillis;
        this.tags = tags;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on come from a fixed constant run through v0.d_2.a0, not from the
        // incoming changed argument, so every call forwards the same flags.
        int changedFlags = v0.d_2.a0(100884535);
        AccountScreens.renderTransactionSection(this.title, this.subtitle, this.items, this.amountCents, this.hint, this.note, this.dateMillis, this.tags, this.onSave, this.onCancel, this.onDelete, composer, changedFlags);
        return v6.E_2.a;
    }
}
