package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/** Totals of an AP budget in cents: overall, existing policy, new policy and one-off amounts. */
@Serializable
data class ApBudgetTotals(
    val totalAmountCents: Long = 0L,
    val existingPolicyAmountCents: Long = 0L,
    val newPolicyAmountCents: Long = 0L,
    val oneOffAmountCents: Long = 0L,
)
