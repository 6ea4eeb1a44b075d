package app.finance.ui2

import kotlinx.serialization.Serializable

/** A church in which the member is the only super admin: both fields are required. */
@Serializable
data class DeletionChurchRef(val id: String, val name: String)
