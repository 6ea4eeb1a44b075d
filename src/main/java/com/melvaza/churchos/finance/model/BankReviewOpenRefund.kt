/*
 * Serializable record of one open refund: requester, amount in cents, transfer date, credit-link
 * flag.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input missing any field.
 */
@Serializable
data class BankReviewOpenRefund(
    val id: String = "",
    val requesterName: String = "",
    val amountCents: Int = 0,
    val transferredOn: String = "",
    val creditLinked: Boolean = false
)
