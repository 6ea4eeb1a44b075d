package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

/** Request body carrying the code used to join a church. */
@Serializable
data class JoinChurchBody(val code: String)
