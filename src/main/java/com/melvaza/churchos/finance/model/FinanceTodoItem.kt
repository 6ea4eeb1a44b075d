/*
 * Serializable finance to-do entry; absent fields take their defaults, and amountCents and
 * oldestDays stay null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceTodoItem(
    val key: String = "",
    val count: Int = 0,
    val href: String = "",
    val amountCents: Int? = null,
    val oldestDays: Int? = null,
)
