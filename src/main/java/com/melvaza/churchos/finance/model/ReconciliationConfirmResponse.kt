/*
 * Holds the confirm result's matched count, which decodes as zero when the field is absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReconciliationConfirmResponse(
    val matched: Int = 0
)
