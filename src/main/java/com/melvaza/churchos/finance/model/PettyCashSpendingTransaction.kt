/*
 * Serializable spending entry with a text date and a Double amount; input lacking attachments
 * decodes with an empty list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashSpendingTransaction(
    val id: String,
    val date: String,
    val description: String,
    val amount: Double,
    val attachments: List<PettyCashAttachment> = emptyList()
)
