/*
 * Wraps an optional member, which decodes as null when the field is missing.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashMe(val member: PettyCashMeMember? = null)
