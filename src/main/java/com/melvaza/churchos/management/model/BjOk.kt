/*
 * Serializable result holding an optional ok flag that defaults to null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjOk(val ok: Boolean? = null)
