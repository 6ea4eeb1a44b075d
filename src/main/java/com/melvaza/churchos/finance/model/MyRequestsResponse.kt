/*
 * Serializable result holding the caller's request items, other items, creation flags and optional
 * notes.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode as empty lists, zero or null.
 */
@Serializable
data class MyRequestsResponse(
    val items: List<MyRequestItem> = emptyList(),
    val otherItems: List<MyOtherRequestItem> = emptyList(),
    val returnedCount: Int = 0,
    val canCreate: MyRequestsCanCreate = MyRequestsCanCreate(),
    val claimNote: String? = null,
    val pettyCashNote: String? = null,
)
