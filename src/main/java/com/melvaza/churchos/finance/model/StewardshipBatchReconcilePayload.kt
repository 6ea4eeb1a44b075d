/*
 * Serializable payload holding a single batch ID string, which has no default and is required.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
internal data class StewardshipBatchReconcilePayload(
    val batchId: String,
)
