/*
 * Serializable wrapper for one optional ok flag, null when not supplied.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ApOk(val ok: Boolean? = null)
