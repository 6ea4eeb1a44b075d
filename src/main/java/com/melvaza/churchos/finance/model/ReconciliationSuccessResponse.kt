/*
 * Serializable reconciliation result whose success flag decodes as false when the field is absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationSuccessResponse(
    val success: Boolean = false
)
