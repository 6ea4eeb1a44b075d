/*
 * Serializable counts of copied and skipped items, each defaulting to zero.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable data class ApCopyResult(val copied: Int = 0, val skipped: Int = 0)
