/*
 * Optional translation details; every field defaults to null, so decoded input may leave any of
 * them out.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BiblePassageTranslationMeta(
    val displayName: String? = null,
    val languageName: String? = null,
    val provider: String? = null,
    val copyright: String? = null,
    val attribution: String? = null,
)
