/*
 * Serializable payload whose action field defaults to "revoke".
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class RevokeDelegationPayload(val action: String = "revoke")
