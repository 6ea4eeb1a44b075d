/*
 * Forwards a parsed statement, an account, a text, a list and a callback, all captured at
 * construction, to StatementImportScreens.ImportContent on each invoke, adding the composer and a
 * flags value from v0.d_2.a0(1).
 */
package app.finance.screens;

import java.util.List;

import app.finance.model.Account;
import app.finance.model.ParsedStatement;
import app.finance.ui4.StatementImportScreens;

public final class ListItemsLambda implements J6.e_2 {
    public final int variant;
    public final ParsedStatement statement;
    public final Account account;
    public final String text;
    public final List items;
    public final J6.f_2 callback;

    public ListItemsLambda(ParsedStatement statement, Account account, String text, List items, J6.f_2 callback, int changed, int variant) {
        this.variant = variant;
        this.statement = statement;
        this.account = account;
        this.text = text;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same call, so every variant value, in range or not, gives the
        // same result.
        switch (variant) {
            case 0: {
                v0.o_2 composer = (v0.o_2) composerArg;
                // composerArg must be a v0.o_2, or the cast throws ClassCastException.
                int flags = v0.d_2.a0(1);
                StatementImportScreens.ImportContent(this.statement, this.account, this.text, this.items, this.callback, composer, flags);
                return v6.E_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) composerArg;
                int flags = v0.d_2.a0(1);
                StatementImportScreens.ImportContent(this.statement, this.account, this.text, this.items, this.callback, composer, flags);
                return v6.E_2.a;
            }
        }
    }
}
