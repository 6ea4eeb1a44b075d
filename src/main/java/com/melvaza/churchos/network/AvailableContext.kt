/*
 * Serializable context record whose id is derived from its type and optional church id.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class AvailableContext(
    val type: String,
    val churchId: String? = null,
    val name: String? = null
) {
    /**
     * For example, type "church" with churchId "c1" gives "church:c1", while any other type gives
     * "personal".
     */
    val id: String
        get() = if (type == "church") "church:${churchId ?: ""}" else "personal"
}
