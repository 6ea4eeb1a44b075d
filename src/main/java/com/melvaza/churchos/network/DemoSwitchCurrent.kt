/*
 * Serializable name and optional seat; missing fields decode to an empty name and a null seat.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class DemoSwitchCurrent(
    val name: String = "",
    val seat: String? = null,
)
