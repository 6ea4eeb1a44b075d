package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

/**
 * One member the demo switcher can switch to. [name] and [username] default to empty;
 * [seat] is null when absent.
 */
@Serializable
data class DemoSwitchTarget(
    val memberId: String,
    val name: String = "",
    val username: String = "",
    val seat: String? = null,
)
