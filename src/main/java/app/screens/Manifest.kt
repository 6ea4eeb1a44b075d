/*
 * Serializable backup manifest that records the schema, creation time, platform, app version and
 * finance flag alongside the vault data; the secondary constructor fixes the build-specific
 * fields.
 */
package app.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melvaza.churchos.personal.vault.PeribadiBackup.Manifest")
data class Manifest(
    val schema: Int = 1,
    val createdAt: String,
    val platform: String,
    val appVersion: String,
    val hasPersonalFinance: Boolean,
    val vault: PeribadiVaultData,
) {
    /**
     * Sets schema 1, platform "android" and app version "1.42", so callers supply only the
     * timestamp, the finance flag and the vault.
     */
    constructor(createdAt: String, hasPersonalFinance: Boolean, vault: PeribadiVaultData) :
        this(1, createdAt, "android", "1.42", hasPersonalFinance, vault)
}
