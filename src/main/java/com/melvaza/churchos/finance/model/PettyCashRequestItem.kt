/*
 * Serializable record of one petty cash request line.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Only id is required; absent fields take their defaults.
 */
@Serializable
data class PettyCashRequestItem(val id: String, val purpose: String = "", val amount: Double = 0.0, val status: String = "")
