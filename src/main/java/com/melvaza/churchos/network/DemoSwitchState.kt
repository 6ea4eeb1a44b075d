/*
 * Serializable switch status; because every field has a default, absent keys decode as false flags
 * and a null trainerName.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class DemoSwitchState(
    val canSwitch: Boolean = false,
    val switched: Boolean = false,
    val trainerName: String? = null,
)
