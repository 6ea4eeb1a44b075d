/*
 * Wraps one required nameEn string as a single serializable object.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionNameEnBody(val nameEn: String)
