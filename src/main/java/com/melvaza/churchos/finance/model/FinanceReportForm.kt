/*
 * Holds the editable options of a finance report and converts them to and from the stored and
 * submitted shapes. A form starts from new(), with the current month as both period ends, or from
 * of(), which rebuilds it from a saved report. withType() resets the section defaults, and
 * payload() produces the submission.
 */
package com.melvaza.churchos.finance.model

import java.time.LocalDate

data class FinanceReportForm(
    val reportType: FinanceReportType = FinanceReportType.MEETING,
    val fiscalYear: Int,
    /** Period start, YYYY-MM. */
    val from: String,
    /** Period (or year-end) end, YYYY-MM. */
    val to: String,
    /** Non-empty for a MEETING report; "" means unlinked. */
    val meetingId: String = "",
    val language: String = "ms",
    val sections: Map<String, Boolean> = FinanceReportRules.allSections(),
    val hideLedgerDescriptions: Boolean = false,
    val introduction: String = "",
    /** One objective per line; blank lines are dropped on submit. */
    val objectives: String = "",
    val notes: String = "",
    val closing: String = "",
) {
    /**
     * fiscalYear is sent only for YEAR_END, a blank meetingId becomes null, and objectives are
     * split per line and trimmed, so "a\n  \n b" yields ["a", "b"].
     */
    fun payload() = FinanceReportPayload(
        reportType = reportType.wire,
        fiscalYear = if (reportType == FinanceReportType.YEAR_END) fiscalYear else null,
        from = from,
        to = to,
        meetingId = meetingId.ifBlank { null },
        language = language,
        sections = sections,
        hideLedgerDescriptions = hideLedgerDescriptions,
        texts = FinanceReportTexts(
            introduction = introduction,
            objectives = objectives.lines()
                .map { it.trim() }
                .filter { it.isNotEmpty() },
            notes = notes,
            closing = closing,
        ),
    )

    /** Switching to/from YEAR_END swaps the section defaults — see
     *  [FinanceReportRules.yearEndSections]. */
    fun withType(type: FinanceReportType) = copy(
        reportType = type,
        sections = if (type == FinanceReportType.YEAR_END) {
            // Sections the user toggled are replaced, not merged, on every call, even when the
            // type does not change.
            FinanceReportRules.yearEndSections()
        } else {
            FinanceReportRules.allSections()
        },
    )

    companion object {
        fun new(today: LocalDate = LocalDate.now(), fiscalYearStartMonth: Int = 1): FinanceReportForm {
            // Both period ends start on the month containing today.
            val month = FinanceReportRules.monthKey(today)
            return FinanceReportForm(
                fiscalYear = FinanceReportRules.currentFiscalYear(fiscalYearStartMonth, today),
                from = month,
                to = month,
            )
        }

        /** Seeds a form from a report's stored options. */
        fun of(detail: FinanceReportDetail): FinanceReportForm {
            val options = detail.options
            val type = FinanceReportType.of(options.reportType)
            // The fiscal year comes from the first four characters of the stored end month, so
            // "2024-03" gives 2024, and falls back to the current calendar year when they are not
            // a number. Any language other than "en" becomes "ms".
            return FinanceReportForm(
                reportType = type,
                fiscalYear = options.to.take(4).toIntOrNull() ?: LocalDate.now().year,
                from = options.from,
                to = options.to,
                meetingId = detail.report.meetingId.orEmpty(),
                language = if (options.language == "en") "en" else "ms",
                // Stored values override the defaults.
                sections = FinanceReportRules.allSections() + options.sections,
                hideLedgerDescriptions = options.hideLedgerDescriptions,
                introduction = options.texts.introduction.orEmpty(),
                objectives = options.texts.objectives.orEmpty().joinToString("\n"),
                notes = options.texts.notes.orEmpty(),
                closing = options.texts.closing.orEmpty(),
            )
        }
    }
}
