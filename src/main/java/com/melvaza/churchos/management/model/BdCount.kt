/*
 * Serializable count with an amount in cents, both zero by default.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BdCount(
    val count: Int = 0,
    val cents: Long = 0
)
