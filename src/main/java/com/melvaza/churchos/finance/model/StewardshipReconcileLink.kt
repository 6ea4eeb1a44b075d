/*
 * Pairs a giving id with a bank transaction id; givingId is serialized under the key
 * "givingRecordId".
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StewardshipReconcileLink(
    @SerialName("givingRecordId")
    val givingId: String,
    val bankTransactionId: String,
)
