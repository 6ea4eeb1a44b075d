/*
 * Carries one recurring payment template's fields; budget code, amount, end month and payee bank
 * details are optional.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization, fields that have defaults may be left out of decoded input and then
 * become null.
 */
@Serializable
data class RecurringTemplatePayload(
    val name: String,
    val payeeName: String,
    val payeeKind: String,
    val purpose: String,
    val budgetCode: String? = null,
    val amount: Double? = null,
    val amountSource: String,
    val dayOfMonth: Int,
    val paymentMethod: String,
    val startsMonth: String,
    val endsMonth: String? = null,
    val payeeBankName: String? = null,
    val payeeBankAccountNumber: String? = null
)
