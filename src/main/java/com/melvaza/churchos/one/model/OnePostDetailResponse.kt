/*
 * Serializable wrapper holding one required post detail under the post key.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OnePostDetailResponse(
    val post: OnePostDetail,
)
