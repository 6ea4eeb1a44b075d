/*
 * Serializable pair of a currency string and its balance, which decodes to zero when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ForeignHoldingRow(val currency: String, val balance: Double = 0.0)
