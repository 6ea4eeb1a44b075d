/*
 * Carries an optional member name that defaults to null when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashMeMember(val name: String? = null)
