package com.melvaza.churchos.finance.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

/** The finance models' own rules that the withdrawal and report screens rest on. */
class FinanceModelRulesTest {
    private val base = WithdrawalSubmitPayload(organizationUnitId = "dept-1", amount = 120.0, purpose = "Chairs")

    @Test
    fun thePayeeFormFillsTheFieldsTheWithdrawalBodySends() {
        // Another payee with typed bank details: the payee's member id and the trimmed fields go out.
        val typed = WithdrawalPayeeForm().choosePayee("m-7")
            .copy(bankName = " Maybank ", accountName = "Ali ", accountNumber = " 1234 ")
        val sent = typed.applyTo(base)
        assertEquals("m-7", sent.payeeMemberId)
        assertEquals(listOf("Maybank", "Ali", "1234"), listOf(sent.payeeBankName, sent.payeeBankAccountName, sent.payeeBankAccountNumber))
        assertFalse(sent.keepStoredAccountNumber)

        // Paying yourself with only the masked number kept: no payee id, the stored number is kept.
        val kept = WithdrawalPayeeForm(bankName = "CIMB", accountName = "Me", maskedKept = "****99").applyTo(base)
        assertNull(kept.payeeMemberId)
        assertNull(kept.payeeBankAccountNumber)
        assertTrue(kept.keepStoredAccountNumber)

        // Saved details are named by their source alone.
        val source = SavedPayeeSource("member", "m-7")
        val saved = WithdrawalPayeeForm(other = true, payeeId = "m-7", bankName = "X", useSaved = source).applyTo(base)
        assertEquals(source, saved.useSavedPayeeBank)
        assertNull(saved.payeeBankName)
        assertTrue(WithdrawalPayeeForm(useSaved = source).hasPayment)
        assertFalse(WithdrawalPayeeForm(bankName = "CIMB", accountName = "Me").hasPayment)
    }

    @Test
    fun reportPeriodsFollowTheFiscalYear() {
        val august = LocalDate.of(2024, 8, 15)
        // April start: August is the second month of the July quarter and the fifth of the year.
        assertEquals("2024-07" to "2024-08", FinanceReportRules.period(FinanceReportRules.Shortcut.QUARTER, august, 4))
        assertEquals("2024-04" to "2024-08", FinanceReportRules.period(FinanceReportRules.Shortcut.YEAR_TO_DATE, august, 4))
        assertEquals("2024-08" to "2024-08", FinanceReportRules.period(FinanceReportRules.Shortcut.MONTH, august, 4))
        // A January start before the year turns over stays in the calendar year.
        assertEquals("2024-01" to "2024-08", FinanceReportRules.period(FinanceReportRules.Shortcut.YEAR_TO_DATE, august, 1))
        assertEquals(2025, FinanceReportRules.currentFiscalYear(4, august))
        assertEquals(2024, FinanceReportRules.currentFiscalYear(1, august))
    }

    @Test
    fun aReportsStateComesFromItsStatusAndSignatures() {
        fun state(status: String, prepared: String?, verified: String?) =
            FinanceReportSummary(id = "r", status = status, preparedAt = prepared, verifiedAt = verified).statusKey
        assertEquals("draft", state("draft", null, null))
        assertEquals("signed", state("draft", "2024-08-01", null))
        assertEquals("verified", state("draft", "2024-08-01", "2024-08-02"))
        assertEquals("presented", state("presented", "2024-08-01", "2024-08-02"))
        assertEquals("superseded", state("superseded", null, null))
    }
}
