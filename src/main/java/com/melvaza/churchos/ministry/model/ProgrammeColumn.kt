/*
 * Serializable pair of an id and a label; with no defaults, decoding fails if either is missing.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgrammeColumn(val id: String, val label: String)
