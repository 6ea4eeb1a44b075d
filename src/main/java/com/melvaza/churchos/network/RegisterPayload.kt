/*
 * Serializable registration body with four required account strings, then optional church and
 * language fields that default to null.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization's default settings, fields still at their null default are left out
 * when encoding.
 */
@Serializable
data class RegisterPayload(
    val username: String,
    val password: String,
    val name: String,
    val email: String,
    val churchName: String? = null,
    val churchEmail: String? = null,
    val churchPhone: String? = null,
    val createChurch: Boolean? = null,
    val churchCode: String? = null,
    val uiLanguage: String? = null
)
