/*
 * Serializable record pairing a council's id with its name, both required strings.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class GovernanceBoardCouncil(val id: String, val name: String)
