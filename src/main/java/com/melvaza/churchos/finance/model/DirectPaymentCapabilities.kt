package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Capability flags for a direct payment. Every flag defaults to `false` when
 * absent.
 */
@Serializable
data class DirectPaymentCapabilities(
    val decide: Boolean = false,
    val returnForChanges: Boolean = false,
    val save: Boolean = false,
    val submit: Boolean = false,
    val edit: Boolean = false,
    val resubmit: Boolean = false,
    val cancel: Boolean = false,
    val addAttachment: Boolean = false,
    val removeAttachment: Boolean = false,
    val pay: Boolean = false,
)
