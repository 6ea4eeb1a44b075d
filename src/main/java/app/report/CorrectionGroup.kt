/*
 * Pairs the display lines of one correction group with its reason line.
 */
package app.report

public data class CorrectionGroup(
  val lines: List<String>,
  val reason: String,
)
