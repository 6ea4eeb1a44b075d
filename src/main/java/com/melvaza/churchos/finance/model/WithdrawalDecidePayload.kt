/*
 * Serializable withdrawal decision with a required action; note, override reason and payee-account
 * confirmation are optional and default to null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalDecidePayload(
    val action: String,
    val note: String? = null,
    val eventProposalOverrideReason: String? = null,
    val payeeAccountConfirmed: Boolean? = null,
)
