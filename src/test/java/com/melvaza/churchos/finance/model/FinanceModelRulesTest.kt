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

    @Test
    fun aWeeklyReportsWeekCountsSundaysFromTheYearsFirstSunday() {
        // 2024 starts on a Monday: its days before the first Sunday (the 7th) belong to week 1.
        assertEquals(1, WeeklyWeek.number("2024-01-01"))
        assertEquals(1, WeeklyWeek.number("2024-01-07"))
        // A weekday counts with the Sunday before it; only the date part of the text is read.
        assertEquals("Week 1", WeeklyWeek.stored("2024-01-08T10:00:00Z", "Week ?"))
        // 2023 starts on a Sunday.
        assertEquals(1, WeeklyWeek.number("2023-01-01"))
        assertEquals(1, WeeklyWeek.number("2023-01-02"))
        // The year's last days stay in its last week.
        assertEquals("Minggu 52", WeeklyWeek.a4("2024-12-31", isMalay = true))
        assertEquals("Week ?", WeeklyWeek.stored("not a date", "Week ?"))
    }

    @Test
    fun aWeeksQrFigureComesFromTheBankStatementFromTheCutoverOn() {
        val bank = WeeklyBankQr.line(WeeklyReportRow(id = "w", date = "2026-11-01", qrAmount = "", qrSource = "bank_statement", qrUpdatedAt = "2026-07-31T17:00:00Z"), ms = false)
        // The statement's date is read in Kuala Lumpur, where 17:00 UTC is already the next day.
        assertEquals(WeeklyBankQr.Line("QR (from bank statement)", "0.00", null, "QR updated from the bank statement on 1 Aug 2026"), bank)
        val waiting = WeeklyBankQr.line(WeeklyReportRow(id = "w", date = WeeklyBankQr.SINCE, qrAmount = "35"), ms = false)
        assertNull(waiting.value)
        assertEquals("Waiting for the bank statement", waiting.waiting)
        // A week before the cutover keeps the number typed into it.
        assertEquals(WeeklyBankQr.Line("QR", "35", null, null), WeeklyBankQr.line(WeeklyReportRow(id = "w", date = "2026-09-27", qrAmount = "35"), ms = false))
        assertNull(WeeklyBankQr.line(WeeklyReportRow(id = "w", date = "2026-09-27", qrAmount = " "), ms = false).value)
    }

    @Test
    fun aGivingStatementIsAskedByGivingCodeOrMemberIdAlone() {
        // A giving code is read in any case, with spaces and dashes ignored.
        assertEquals("code=PG-7K4M", StewardshipDonor.statementQuery(" pg-7k4m "))
        // The register's codes leave out 0, 1, I and O.
        assertNull(StewardshipDonor.statementQuery("PG-7K4I"))
        val id = "123E4567-e89b-12d3-a456-426614174000"
        assertEquals("memberId=$id", StewardshipDonor.statementQuery(" $id"))
        assertNull(StewardshipDonor.statementQuery(id.replace("-", "")))
        assertNull(StewardshipDonor.statementQuery("Ben"))
    }
}
