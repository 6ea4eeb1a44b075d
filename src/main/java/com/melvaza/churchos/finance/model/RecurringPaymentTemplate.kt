/*
 * Describes one recurring payment as a serializable record, covering payee, amount, day of month
 * and the months it runs.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fills any missing field with its default, such as status
 * active and day 1.
 */
@Serializable
data class RecurringPaymentTemplate(
    val id: String,
    val name: String = "",
    val payeeName: String = "",
    val payeeKind: String = "supplier",
    val purpose: String = "",
    val budgetCode: String? = null,
    val amount: Double? = null,
    val amountSource: String = "fixed",
    val dayOfMonth: Int = 1,
    val paymentMethod: String = "transfer",
    val status: String = "active",
    val startsMonth: String = "",
    val endsMonth: String? = null,
    val lastGeneratedMonth: String? = null,
    val payeeBankName: String? = null,
    val payeeBankAccountName: String? = null,
    val payeeBankAccountNumber: String? = null
)
