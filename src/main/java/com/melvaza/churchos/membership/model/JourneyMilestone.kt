/*
 * Serializable milestone entry; omitted fields default to kind "general", no date or detail, and
 * not done.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class JourneyMilestone(
  val id: String,
  val kind: String = "general",
  val label: String,
  val date: String? = null,
  val detail: String? = null,
  val done: Boolean = false,
)
