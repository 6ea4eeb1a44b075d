/*
 * Serializable check-in window whose times are strings, defaulting when fields are absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class SundayCheckInWindow(
    val opens: String = "07:00",
    val closes: String = "14:00",
)
