/*
 * Serializable pair marking the day with dayId as completed or not.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CalmeVikDayProgressToggle(
    val dayId: String,
    val completed: Boolean
)
