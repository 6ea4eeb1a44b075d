/*
 * Supplies random UUID ids and one shared JSON configuration that ignores unknown keys.
 */
package app.screens

import java.util.UUID
import kotlinx.serialization.json.Json

object VaultUtils {
    fun newId(): String = UUID.randomUUID().toString()
    val json = Json {
        prettyPrint = true
        encodeDefaults = true
        ignoreUnknownKeys = true
    }
}
