/*
 * Serializable data for one petty cash entry; on decoding, only note may be absent, and it then
 * defaults to null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashFundEntryPayload(
    val date: String,
    val description: String,
    val kind: String,
    val amount: Double,
    val note: String? = null,
)
