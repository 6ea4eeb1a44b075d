/*
 * Pairs a slot and member with optional notes and duties text.
 */
package com.melvaza.churchos.ministry.model

data class RosterConflict(val slotId: String, val memberId: String, val notes: String?, val duties: String)
