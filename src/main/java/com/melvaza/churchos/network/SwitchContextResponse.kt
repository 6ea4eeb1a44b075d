/*
 * Serializable reply holding a single required context string.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class SwitchContextResponse(val context: String)
