/*
 * Carries readVault's result: the decoded manifest, an optional payload and staged document files
 * by id.
 */
package app.screens

import java.io.File

class VaultImport(
    val manifest: Manifest,
    val bytes: ByteArray?,
    val stagedDocuments: LinkedHashMap<String, File>
)
