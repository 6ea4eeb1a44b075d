/*
 * Nested permission flags for a directory admin; a missing resetPassword key decodes as false.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberDirectoryAdminCan(val resetPassword: Boolean = false)
