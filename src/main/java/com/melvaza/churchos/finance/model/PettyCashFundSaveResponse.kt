/*
 * Serializable save result whose fields are all nullable and default to null, so decoding accepts
 * a response missing any of them.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashFundSaveResponse(
    val id: String? = null,
    val ok: Boolean? = null,
    val accountId: String? = null,
    val accountTransactionId: String? = null
)
