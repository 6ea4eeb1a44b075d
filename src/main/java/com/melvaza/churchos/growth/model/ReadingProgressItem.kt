/*
 * Serializable plan entry id with an optional completion time string, null when absent.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class ReadingProgressItem(
  val planEntryId: String,
  val completedAt: String? = null
)
