/*
 * Serializable record whose id and duplicateOf both default to null when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class DirectPaymentAttachmentAdded(
    val id: String? = null,
    val duplicateOf: String? = null,
)
