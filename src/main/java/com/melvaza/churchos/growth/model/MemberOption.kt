/*
 * Serializable id and name pair; both are required when decoding.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberOption(val id: String, val name: String)
