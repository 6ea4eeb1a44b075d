package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Response wrapping a single [ReconciliationMatch]. */
@Serializable
data class ReconciliationMatchOnlyResponse(
    val match: ReconciliationMatch,
)
