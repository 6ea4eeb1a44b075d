/*
 * Serializable payload of a year and finance to-do items; missing keys decode as null and an empty
 * list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceTodoResponse(
    val year: Int? = null,
    val items: List<FinanceTodoItem> = emptyList(),
)
