package app.finance.model

/** How urgent an [Insight] is. */
enum class AlertLevel { CRITICAL, WARNING, TIP }
