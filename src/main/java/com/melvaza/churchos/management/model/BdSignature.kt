/*
 * Serializable name, position and signedAt strings, all defaulting to empty; signedAt is kept
 * unparsed.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BdSignature(
    val name: String = "",
    val position: String = "",
    val signedAt: String = ""
)
