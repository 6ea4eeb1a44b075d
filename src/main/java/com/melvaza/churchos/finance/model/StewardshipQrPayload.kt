/*
 * Holds QR text tied to a giving type and an optional fund.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipQrPayload(
    val text: String,
    val givingTypeId: String,
    val fundId: String? = null,
)
