/*
 * Serializable plan entry id and completion flag; both are required since neither has a default.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class ReadingProgressPayload(
  val planEntryId: String,
  val completed: Boolean
)
