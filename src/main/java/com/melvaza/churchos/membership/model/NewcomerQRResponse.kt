/*
 * Serializable church details: churchName is required, while code and welcome path or URL default
 * to null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class NewcomerQRResponse(
    val churchName: String,
    val churchCode: String? = null,
    val welcomePath: String? = null,
    val welcomeUrl: String? = null
)
