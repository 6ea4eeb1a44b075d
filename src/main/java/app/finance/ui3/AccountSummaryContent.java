/*
 * A two-argument callback that calls AccountSummaryComposables.accountSummary again with the six
 * values captured at construction and the composer it receives, then returns the unit value. The
 * variant number picks a branch, but both branches make the same call with the same arguments, so
 * the result is the same for every variant.
 */
package app.finance.ui3;

import java.util.List;

public final class AccountSummaryContent implements J6.e_2
{

    public final int variant;
    public final String text;
    public final String secondaryText;
    public final long longValue;
    public final List items;
    public final double amount;
    public final J6.c_2 callback;
    public AccountSummaryContent(String text, String secondaryText, long longValue, List items, double amount, J6.c_2 callback, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.secondaryText = secondaryText;
        this.longValue = longValue;
        this.items = items;
        this.amount = amount;
        this.callback = callback;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any variant value, including negatives and numbers above 0, reaches the same
        // accountSummary call.
        switch (variant)
        {
            case 0:
            {
                // composerArg must be a v0.o_2 instance, otherwise this cast throws
                // ClassCastException before anything is drawn.
                v0.o_2 composer = (v0.o_2) composerArg;
                int updatedChanged = v0.d_2.a0(1);
                AccountSummaryComposables.accountSummary(text, secondaryText, longValue, items, amount, callback, composer, updatedChanged);
                return v6.E_2.a;
            }
            default:
            {
                v0.o_2 composer = (v0.o_2) composerArg;
                int updatedChanged = v0.d_2.a0(1);
                AccountSummaryComposables.accountSummary(text, secondaryText, longValue, items, amount, callback, composer, updatedChanged);
                return v6.E_2.a;
            }
        }
    }
}
