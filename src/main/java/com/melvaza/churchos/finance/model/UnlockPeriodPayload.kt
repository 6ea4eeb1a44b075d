/*
 * Serializable wrapper carrying one period key string.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class UnlockPeriodPayload(val periodKey: String)
