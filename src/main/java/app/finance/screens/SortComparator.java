/*
 * Orders finance records for sorting, with kind choosing the record type and key: entry and
 * contribution dates, account sort order, due row dates or rule patterns, all compared through
 * q7_2.b.
 */
package app.finance.screens;

import java.util.Comparator;

import app.finance.model.Account;
import app.finance.model.CategoryRule;
import app.finance.model.PFContribution;
import app.finance.model.PFEntry;
import app.finance.ui4.q7_2;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                // The right operand goes first here, the reverse of the account cases, so entries
                // by date come out in the opposite order to what passing left first would give.
                return q7_2.b(((PFEntry)right).date, ((PFEntry)left).date);
            case 1:
                return q7_2.b(((Account)left).sortOrder, ((Account)right).sortOrder);
            case 2:
                return q7_2.b(((Account)left).sortOrder, ((Account)right).sortOrder);
            case 3:
                return q7_2.b(((Account)left).sortOrder, ((Account)right).sortOrder);
            case 4:
                // Each case casts both operands to its own type, so sorting records of another
                // type with this kind fails with ClassCastException.
                return q7_2.b(((DueRow)left).date, ((DueRow)right).date);
            case 5:
                return q7_2.b(((CategoryRule)left).pattern, ((CategoryRule)right).pattern);
            case 6:
                return q7_2.b(((PFEntry)right).date, ((PFEntry)left).date);
            case 7:
                return q7_2.b(((Account)left).sortOrder, ((Account)right).sortOrder);
            case 8:
                return q7_2.b(((PFContribution)right).date, ((PFContribution)left).date);
        }
        // Any kind above 8 or below 0 falls back to account sort order.
        return q7_2.b(((Account)left).sortOrder, ((Account)right).sortOrder);
    }
}
