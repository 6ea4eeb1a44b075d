/*
 * Serializable wrapper carrying every attendance entry submitted in one save.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class SaveAttendancePayload(val entries: List<SaveAttendanceEntry>)
