/*
 * Holds a period key and an optional reason, which is null when omitted, as serializable data.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class LockPeriodPayload(
    val periodKey: String,
    val reason: String? = null
)
