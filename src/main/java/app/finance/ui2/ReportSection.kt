package app.finance.ui2

/** The kinds of card ReportSectionContent draws; any other lands on its label-and-value list. */
enum class ReportSection { ANNOUNCEMENTS, CHANNEL, PERSONAL, EVENTS, CHECKED_IN, TOTAL, RECORDS, CONFLICTS, SUMMARY }
