/*
 * Holds four already-formatted text values: previous, proposed, difference and percent.
 */
package app.management.ui

internal data class BdFigureHeads(
    val previous: String,
    val proposed: String,
    val difference: String,
    val percent: String,
)
