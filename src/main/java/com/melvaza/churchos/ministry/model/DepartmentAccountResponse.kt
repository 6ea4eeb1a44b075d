/*
 * Serializable payload holding an optional department account and an edit flag, which defaults to
 * false.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentAccountResponse(
    val account: DepartmentAccountData? = null,
    val canEdit: Boolean = false,
)
