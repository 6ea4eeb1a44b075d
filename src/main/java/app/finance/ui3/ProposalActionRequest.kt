package app.finance.ui3

import kotlinx.serialization.Serializable

/** An action on an opening proposal: withdraw, confirm (with the amount confirmed) or return (with a note). */
@Serializable
data class ProposalActionRequest(val action: String, val amount: String? = null, val note: String? = null)
