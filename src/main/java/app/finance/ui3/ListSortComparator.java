/*
 * Comparator shared by several lists, with the ordering chosen by sortKey: each case casts both
 * arguments to that list's element type and compares one field through
 * ComparisonsKt.compareValues, which orders null before any non-null value. Cases that pass second
 * before first give a newest-first or largest-first order; the rest sort ascending.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.AccountTransaction;
import com.melvaza.churchos.finance.model.FinanceBudgetItem;
import com.melvaza.churchos.finance.model.FinanceDepartmentTransaction;
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement;
import com.melvaza.churchos.finance.model.FinanceSnapshotTransaction;
import com.melvaza.churchos.finance.model.PaymentVoucherListRow;
import com.melvaza.churchos.finance.model.WithdrawalListRow;

import app.finance.api.BankStatementParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class ListSortComparator implements Comparator {
    /**
     * Selects the case in compare; values outside 0 to 9 fall to the payment voucher ordering, so
     * a key that does not match the list's element type leads to a ClassCastException on the first
     * compare.
     */
    public final int sortKey;

    public ListSortComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    public final int compare(Object first, Object second) {
        switch (this.sortKey) {
            case 0:
                // Arguments are swapped, so later dates come first and rows with a null date go
                // last.
                return ComparisonsKt.compareValues(((AccountTransaction) second).getDate(), ((AccountTransaction) first).getDate());
            case 1:
                // Each statement's key is the label from BankStatementParser.latestMonthLabel,
                // computed from its statement date plus the dates of all its transactions; it is
                // recomputed on every comparison, and second's label is compared against first's,
                // giving a descending order.
                FinanceSnapshotStatement statement = (FinanceSnapshotStatement) second;
                BankStatementParser parser = BankStatementParser.INSTANCE;
                String statementDate = statement.getStatementDate();
                Iterable transactions = statement.getTransactions();
                ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(transactions, 10));
                Iterator iterator = transactions.iterator();
                while (iterator.hasNext()) {
                    list.add(((FinanceSnapshotTransaction) iterator.next()).getDate());
                }
                String headerLine = parser.latestMonthLabel(statementDate, list);
                FinanceSnapshotStatement other = (FinanceSnapshotStatement) first;
                BankStatementParser otherParser = BankStatementParser.INSTANCE;
                String otherDate = other.getStatementDate();
                Iterable otherTransactions = other.getTransactions();
                ArrayList otherList = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherTransactions, 10));
                Iterator otherIterator = otherTransactions.iterator();
                while (otherIterator.hasNext()) {
                    otherList.add(((FinanceSnapshotTransaction) otherIterator.next()).getDate());
                }
                return ComparisonsKt.compareValues(headerLine, otherParser.latestMonthLabel(otherDate, otherList));
            case 2:
                // Ascending by the string in each pair's first slot.
                return ComparisonsKt.compareValues((String) ((Pair) first).getFirst(), (String) ((Pair) second).getFirst());
            case 3:
                return ComparisonsKt.compareValues(((FinanceBudgetItem) first).getCode(), ((FinanceBudgetItem) second).getCode());
            case 4:
                // Cases 4, 5 and 6 share the same newest-first ordering on createdAt.
                return ComparisonsKt.compareValues(((WithdrawalListRow) second).getCreatedAt(), ((WithdrawalListRow) first).getCreatedAt());
            case 5:
                return ComparisonsKt.compareValues(((WithdrawalListRow) second).getCreatedAt(), ((WithdrawalListRow) first).getCreatedAt());
            case 6:
                return ComparisonsKt.compareValues(((WithdrawalListRow) second).getCreatedAt(), ((WithdrawalListRow) first).getCreatedAt());
            case 7:
                return ComparisonsKt.compareValues(((FinanceDepartmentTransaction) second).getDate(), ((FinanceDepartmentTransaction) first).getDate());
            case 8:
                // Largest magnitude first, sign ignored: with first's second value -50 and
                // second's 20, compareValues(20.0, 50.0) is negative, so -50 sorts ahead of 20.
                return ComparisonsKt.compareValues(Math.abs(((Number) ((Triple) second).getSecond()).doubleValue()), Math.abs(((Number) ((Triple) first).getSecond()).doubleValue()));
            case 9:
                // Entries with the larger value come first; all values in the map must be
                // comparable with one another.
                return ComparisonsKt.compareValues((Comparable) ((Map.Entry) second).getValue(), (Comparable) ((Map.Entry) first).getValue());
            default:
                return ComparisonsKt.compareValues(((PaymentVoucherListRow) second).getCreatedAt(), ((PaymentVoucherListRow) first).getCreatedAt());
        }
    }
}
