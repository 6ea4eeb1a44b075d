package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** Detail-screen action availability. */
@Serializable
data class PettyCashDetailCapabilities(
    val decide: Boolean = false,
    val reject: Boolean = true,
    val addTransaction: Boolean = false,
    val attachRequestReceipt: Boolean = false,
    val attachTransactionReceipt: Boolean = false,
    val release: Boolean = false,
    val resubmit: Boolean = false,
    val cancel: Boolean = false,
    val recordReturn: Boolean = false,
    val attachPaymentProof: Boolean = false,
    val removeReceipt: Boolean? = null,
    val removeWithReason: Boolean = false,
)
