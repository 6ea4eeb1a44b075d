/*
 * Holds one report department as a serializable value with an id, a name and an optional unitType.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Input without unitType still decodes, and unitType is then null.
 */
@Serializable
data class ReportDepartment(val id: String, val name: String, val unitType: String? = null)
