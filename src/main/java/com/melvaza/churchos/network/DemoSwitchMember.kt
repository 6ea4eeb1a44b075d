/*
 * Holds one decoded member, where an absent id or name becomes an empty string and an absent seat
 * becomes null.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class DemoSwitchMember(
    val id: String = "",
    val name: String = "",
    val seat: String? = null,
)
