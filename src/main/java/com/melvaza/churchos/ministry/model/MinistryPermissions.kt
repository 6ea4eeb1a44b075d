/*
 * Holds serializable permission flags, each defaulting to false or null when it is absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Two flags are nullable, so null marks an unset value that is distinct from false.
 */
@Serializable
data class MinistryPermissions(
    val viewMembers: Boolean = false,
    val manage: Boolean = false,
    val departmentAccount: Boolean = false,
    val departmentAccountEdit: Boolean? = null,
    val newcomers: Boolean? = null,
    val assets: Boolean = false,
    val assign: Boolean = false
)
