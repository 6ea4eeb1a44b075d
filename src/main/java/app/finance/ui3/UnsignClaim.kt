/*
 * Returns a suspend block that calls claimAction with "unsign" and a null third argument.
 */
package app.finance.ui3

import app.finance.api.FinanceApi

fun unsignClaimTask(api: FinanceApi, claimId: String) = suspend { api.claimAction(claimId, "unsign", null) }
