/*
 * Holds app update details decoded from JSON; any field may be absent.
 */
package app.finance.ui

import kotlinx.serialization.Serializable

@Serializable
data class AndroidVersionInfo(
    val latestVersionCode: Int? = null,
    val versionName: String? = null,
    val downloadUrl: String? = null
)
