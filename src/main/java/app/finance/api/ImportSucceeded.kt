/*
 * Successful import outcome that keeps the server's decoded statement response.
 */
package app.finance.api

data class ImportSucceeded(
  val response: ServerStatementResponse,
) : StatementSource {
  override fun toString(): String = "Ok(response=$response)"
}
