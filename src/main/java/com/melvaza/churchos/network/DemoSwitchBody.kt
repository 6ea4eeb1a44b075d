/*
 * Serializable wrapper around one required memberId string, so decoding fails if it is absent.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class DemoSwitchBody(val memberId: String)
