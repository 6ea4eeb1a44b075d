/*
 * Carries the details of a direct payment slip reading as one serializable value, where any detail
 * may be absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional. Input
 * missing keys still decodes: the absent values become null, and unread becomes an empty list.
 */
@Serializable
data class DirectPaymentSlipReading(
    val bank: String? = null,
    val date: String? = null,
    val time: String? = null,
    val amount: Double? = null,
    val recipientName: String? = null,
    val recipientBank: String? = null,
    val recipientAccount: String? = null,
    val fromAccount: String? = null,
    val payerName: String? = null,
    val layout: String? = null,
    val reference: String? = null,
    val recipientReference: String? = null,
    val transferType: String? = null,
    val transferKind: String? = null,
    val fees: Double? = null,
    val description: String? = null,
    val billerCode: String? = null,
    val successful: Boolean? = null,
    val unread: List<String> = emptyList()
)
