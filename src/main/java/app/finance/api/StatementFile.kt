/*
 * Each instance gets a fresh random UUID, so identical files still get distinct ids.
 */
package app.finance.api

import java.util.UUID

class StatementFile(
    val fileName: String,
    val mimeType: String,
    val bytes: ByteArray,
) {
    val id = UUID.randomUUID().toString()
}
