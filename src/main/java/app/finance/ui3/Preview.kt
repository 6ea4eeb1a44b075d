/*
 * Wraps a server statement response as a FinanceMarker value.
 */
package app.finance.ui3

import app.finance.api.ServerStatementResponse

data class Preview(val response: ServerStatementResponse) : FinanceMarker
