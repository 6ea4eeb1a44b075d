/*
 * Failed import outcome that keeps the problem explaining the refusal.
 */
package app.finance.api

data class ImportRefused(
  val problem: StatementImportProblem,
) : StatementSource {
  override fun toString(): String = "Refused(problem=$problem)"
}
