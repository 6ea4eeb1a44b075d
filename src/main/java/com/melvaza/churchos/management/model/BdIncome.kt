package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/** An income amount in cents with an optional as-of value. */
@Serializable
data class BdIncome(
    val cents: Long = 0,
    val asOf: String? = null,
)
