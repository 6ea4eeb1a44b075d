/*
 * Pairs a month label with a numeric total for kotlinx serialization.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Decoding fills in the defaults when either field is missing.
 */
@Serializable
data class StewardshipMonth(val month: String = "", val total: Double = 0.0)
