/*
 * Value object holding one account's figures for a month: seven long amounts (opening, closing,
 * income, expense, giving, transfer in and transfer out) and three lists of items. Equality,
 * hashing and the string form all cover every field. Two instances built from the same amounts and
 * equal lists therefore compare equal and hash alike.
 */
package app.finance.screens;

import java.util.ArrayList;

import app.attendance.PdfStreamHelpers;

public final class AccountMonthData {
    public final long openingMinor;
    public final long closingMinor;
    /**
     * The three lists are stored as passed, with no copy in the constructor. Changing a list
     * afterwards changes what equals, hashCode and toString report.
     */
    public final ArrayList expenses;
    public final long expenseMinor;
    public final long givingMinor;
    public final ArrayList income;
    public final long incomeMinor;
    public final long transferInMinor;
    public final long transferOutMinor;
    public final ArrayList transfers;

    public AccountMonthData(long openingMinor, long closingMinor, long incomeMinor, long expenseMinor, long givingMinor, long transferInMinor, long transferOutMinor, ArrayList income, ArrayList expenses, ArrayList transfers) {
        this.openingMinor = openingMinor;
        this.closingMinor = closingMinor;
        this.incomeMinor = incomeMinor;
        this.expenseMinor = expenseMinor;
        this.givingMinor = givingMinor;
        this.transferInMinor = transferInMinor;
        this.transferOutMinor = transferOutMinor;
        this.income = income;
        this.expenses = expenses;
        this.transfers = transfers;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AccountMonthData) {
            AccountMonthData other = (AccountMonthData) obj;
            // The amounts must all match exactly. The lists are then compared with their own
            // equals, so element order matters. A null list in this object would throw
            // NullPointerException here.
            if (this.openingMinor == other.openingMinor && this.closingMinor == other.closingMinor && this.incomeMinor == other.incomeMinor && this.expenseMinor == other.expenseMinor && this.givingMinor == other.givingMinor && this.transferInMinor == other.transferInMinor && this.transferOutMinor == other.transferOutMinor && this.income.equals(other.income) && this.expenses.equals(other.expenses) && this.transfers.equals(other.transfers)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(openingMinor) * 31, then folds each remaining amount in order
        // through PdfStreamHelpers.mixLong with 31 as the multiplier. Reordering these calls
        // changes the hash.
        int result = PdfStreamHelpers.mixLong(PdfStreamHelpers.mixLong(PdfStreamHelpers.mixLong(PdfStreamHelpers.mixLong(PdfStreamHelpers.mixLong(PdfStreamHelpers.mixLong(Long.hashCode(this.openingMinor) * 31, 31, this.closingMinor), 31, this.incomeMinor), 31, this.expenseMinor), 31, this.givingMinor), 31, this.transferInMinor), 31, this.transferOutMinor);
        // Each list hash is added and the running total multiplied by 31 before the next list, so
        // income, expenses and transfers each carry a different weight.
        int withIncome = (this.income.hashCode() + result) * 31;
        int withExpenses = (this.expenses.hashCode() + withIncome) * 31;
        return this.transfers.hashCode() + withExpenses;
    }

    @Override
    public final String toString() {
        return "AccountMonthData(openingMinor=" + this.openingMinor + ", closingMinor=" + this.closingMinor + ", incomeMinor=" + this.incomeMinor + ", expenseMinor=" + this.expenseMinor + ", givingMinor=" + this.givingMinor + ", transferInMinor=" + this.transferInMinor + ", transferOutMinor=" + this.transferOutMinor + ", income=" + this.income + ", expenses=" + this.expenses + ", transfers=" + this.transfers + ")";
    }
}
