/*
 * Serializable wrapper for an optional note, which is null when the field is absent.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BibleNoteResponse(val note: BibleNoteRow? = null)
