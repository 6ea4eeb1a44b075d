/*
 * Serializable result carrying one id, which decodes as empty when absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjCreated(val id: String = "")
