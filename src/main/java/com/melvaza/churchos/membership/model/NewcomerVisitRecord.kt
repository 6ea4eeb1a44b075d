/*
 * Serializable record of one newcomer visit; decoding requires id and visitDate, while eventLabel
 * and notes default to null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class NewcomerVisitRecord(
    val id: String,
    val visitDate: String,
    val eventLabel: String? = null,
    val notes: String? = null
)
