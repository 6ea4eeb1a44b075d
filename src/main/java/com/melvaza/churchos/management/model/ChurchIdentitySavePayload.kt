/*
 * Pairs the required identity with an optional theme that decodes as null when absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ChurchIdentitySavePayload(
    val identity: ChurchIdentitySaveIdentity,
    val theme: ChurchIdentitySaveTheme? = null
)
