/*
 * Serializable record of a unit that can be joined; parentUnitId defaults to null when the unit
 * has no parent.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class JoinableUnitRecord(
  val id: String,
  val name: String,
  val unitType: String,
  val unitTypeLabel: String,
  val parentUnitId: String? = null,
)
