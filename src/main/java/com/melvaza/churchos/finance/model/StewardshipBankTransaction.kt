/*
 * Serializable record of an id, date, description and amount; fields other than id default when
 * absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id property is read and written under the key txId.
 */
@Serializable
data class StewardshipBankTransaction(
    @SerialName("txId")
    val id: String,
    val date: String = "",
    val description: String = "",
    val amount: Double = 0.0,
)
