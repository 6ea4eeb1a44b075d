/*
 * Holds metadata for one claim attachment as a kotlinx-serializable record; only id is required.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take their defaults: an empty fileName and null for the
 * others.
 */
@Serializable
data class ClaimAttachment(
  val id: String,
  val kind: String? = null,
  val fileName: String = "",
  val contentType: String? = null,
  val size: Int? = null,
  val url: String? = null,
  val removable: String? = null,
)
