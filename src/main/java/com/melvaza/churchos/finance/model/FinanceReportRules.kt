package com.melvaza.churchos.finance.model

import java.time.LocalDate

/** The sections a finance report can include, in the order the form lists them. */
val FINANCE_REPORT_SECTIONS = listOf(
  "fundBalances", "bankBalances", "budgetVsActual", "analysis", "incomeExpenditure",
  "notablePayments", "outstanding", "notes", "headquartersShare", "appendixLedger",
  "appendixStatement",
)

/**
 * Pure rules for finance reports: period math, section defaults, state derivation,
 * error mapping, file naming and the revision-reason rule.
 */
object FinanceReportRules {

  /** Sections switched off by default in a year-end report. */
  val yearEndOff = setOf("notablePayments", "outstanding", "appendixLedger")

  /**
   * Zero-padded year-month key such as 2024-03, so keys sort correctly as strings.
   */
  fun monthKey(date: LocalDate): String =
    "%04d-%02d".format(date.year, date.month.ordinal + 1)

  /** Shortcut → inclusive `from to to` months relative to [today] and the fiscal start month. */
  enum class Shortcut { MONTH, QUARTER, YEAR_TO_DATE }

  fun period(
    shortcut: Shortcut,
    today: LocalDate = LocalDate.now(),
    fiscalStartMonth: Int,
  ): Pair<String, String> {
    val to = monthKey(today)
    // A single-month shortcut uses the same key for both ends.
    if (shortcut == Shortcut.MONTH) return to to to
    val fyMonth = ((today.month.ordinal + 1) - fiscalStartMonth + 12) % 12
    // For a quarter, the span is how far into the current fiscal quarter today falls. An April
    // start in August gives 4 % 3 = 1, so the range is July to August.
    val span = if (shortcut == Shortcut.YEAR_TO_DATE) fyMonth else fyMonth % 3
    return monthKey(today.minusMonths(span.toLong())) to to
  }

  /** Human period label: a single month prints once, a range `from – to`. */
  fun period(report: FinanceReportSummary): String =
    if (report.periodFrom == report.periodTo) report.periodFrom
    else "${report.periodFrom} – ${report.periodTo}"

  fun allSections(): Map<String, Boolean> = FINANCE_REPORT_SECTIONS.associateWith { true }

  fun yearEndSections(): Map<String, Boolean> =
    FINANCE_REPORT_SECTIONS.associateWith { it !in yearEndOff }

  /** The fiscal year label: the next calendar year once today's month reaches a non-January fiscal start. */
  fun currentFiscalYear(fiscalStartMonth: Int, today: LocalDate = LocalDate.now()): Int =
    if (fiscalStartMonth == 1 || today.month.ordinal + 1 < fiscalStartMonth) today.year
    else today.year + 1

  // ---- State derivation ------------------------------------------------------------------------

  fun statusKey(
    status: String,
    signedByName: String?,
    verifiedByName: String?,
  ): String = when {
    // Order matters: superseded wins over everything, and any other non-draft status counts as
    // presented before signatures are looked at.
    status == "superseded" -> "superseded"
    status != "draft" -> "presented"
    // A draft that is both verified and signed reports verified.
    verifiedByName != null -> "verified"
    signedByName != null -> "signed"
    else -> "draft"
  }

  // ---- Errors ----------------------------------------------------------------------------------

  /** Error codes that are passed through as registry keys. */
  val errorCodes = setOf(
    "not_finance",
    "presented_locked",
    "signed_locked",
    "already_signed",
    "not_signed",
    "not_your_signature",
    "not_verifier",
    "same_person",
    "already_verified",
    "not_verified",
    "needs_signatures",
    "needs_meeting",
    "not_presented",
    "not_latest",
  )

  /** Map an API error to a registry key. Status codes are the fallback when `error` isn't a known code. */
  fun errorKey(code: String?, status: Int?): String = when {
    // A recognised error code wins over the HTTP status. Unknown or null codes fall back to 403,
    // then 400, then "failed".
    code != null && code in errorCodes -> code
    status == 403 -> "not_finance"
    status == 400 -> "invalid"
    else -> "failed"
  }

  // ---- Copy ------------------------------------------------------------------------------------

  fun pdfFileName(report: FinanceReportSummary): String {
    val kind = when {
      report.type == FinanceReportType.YEAR_END ->
        if (report.language == "ms") "penyata-kewangan-tahunan" else "annual-financial-statement"
      else -> "laporan-kewangan"
    }
    return "$kind-${report.periodFrom}-${report.periodTo}-v${report.version}.pdf"
  }

  /** `{count}`/`{months}` copy fill. */
  fun fill(template: String, count: Int?, months: List<String>?): String =
    template
      .replace("{count}", (count ?: 0).toString())
      .replace("{months}", (months ?: emptyList()).joinToString(", "))

  // ---- Revision reason ------------------------------------------------------------------------

  /** Valid once the trimmed reason, with whitespace runs collapsed to single spaces, has at least 5 characters. */
  fun revisionReasonIsValid(reason: String): Boolean =
    reason.trim().split(Regex("\\s+")).joinToString(" ").length >= 5

}
