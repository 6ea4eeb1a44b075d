package app.management.ui

/**
 * One rendered row of figures: previous, proposed and difference amounts in cents, with an
 * optional percent.
 */
internal data class BdFigureRow(
    val name: String,
    val note: String?,
    val previousCents: Long,
    val proposedCents: Long,
    val differenceCents: Long,
    val percent: Double?,
    val bold: Boolean,
)
