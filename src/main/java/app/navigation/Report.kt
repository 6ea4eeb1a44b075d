package app.navigation

/** A report. */
data class Report(val reportId: String) : DeepLink()
