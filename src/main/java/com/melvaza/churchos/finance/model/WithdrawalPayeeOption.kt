/*
 * Serializable payee option pairing a member id with a name; both have defaults, so either key may
 * be absent when decoding.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalPayeeOption(
    val memberId: String = "",
    val name: String = ""
)
