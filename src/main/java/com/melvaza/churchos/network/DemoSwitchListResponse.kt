/*
 * Holds a decoded switch list, where any absent key falls back to false, null or an empty target
 * list.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class DemoSwitchListResponse(
    val canSwitch: Boolean = false,
    val switched: Boolean = false,
    val current: DemoSwitchCurrent? = null,
    val targets: List<DemoSwitchTarget> = emptyList(),
)
