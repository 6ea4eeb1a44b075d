/*
 * Serializable wrapper around a batch list; if the batches field is absent, it decodes as an empty
 * list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
internal data class StewardshipBatchList(
    val batches: List<StewardshipBatch> = emptyList(),
)
