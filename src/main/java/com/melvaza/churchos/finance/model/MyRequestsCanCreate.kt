/*
 * Holds one yes/no flag per request kind that can be created, each false unless set.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * When decoding, kotlinx serialization gives any flag missing from the input its false default.
 */
@Serializable
data class MyRequestsCanCreate(
    val claim: Boolean = false,
    val departmentFundWithdrawal: Boolean = false,
    val pettyCash: Boolean = false,
    val wrongTransferRefund: Boolean = false,
)
