/*
 * Serializable wrapper around a posts list, which decodes as null when absent.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class OnePostsDataWrapper(
    val posts: List<DashboardPostItem>? = null,
)
