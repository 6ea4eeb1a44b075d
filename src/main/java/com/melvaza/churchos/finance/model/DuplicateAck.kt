/*
 * Serializable acknowledgement with a required reason string; decoding fails when reason is
 * absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class DuplicateAck(
    val reason: String
)
