/*
 * Describes a reading: its reference, display text, optional title and whether it came from a
 * plan.
 */
package app.ui.dialogs

data class TodayReading(
    val reference: String,
    val displayReference: String,
    val title: String?,
    val fromPlan: Boolean,
)
