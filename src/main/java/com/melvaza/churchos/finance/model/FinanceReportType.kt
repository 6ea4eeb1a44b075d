/*
 * Maps finance report types to wire strings, reading unknown input as a meeting report.
 */
package com.melvaza.churchos.finance.model

enum class FinanceReportType(val wire: String) {
    MEETING("meeting"),
    YEAR_END("year-end");

    companion object {
        /**
         * Matching is exact, so "Year-End" or null gives MEETING.
         */
        fun of(value: String?): FinanceReportType =
            if (value == YEAR_END.wire) YEAR_END else MEETING
    }
}
