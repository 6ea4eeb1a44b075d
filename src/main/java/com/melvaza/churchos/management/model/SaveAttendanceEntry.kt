/*
 * Serializable record pairing one member's id with an attendance status string.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class SaveAttendanceEntry(val memberId: String, val status: String)
