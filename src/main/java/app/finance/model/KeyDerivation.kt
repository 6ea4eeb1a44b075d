/*
 * Supplies PBKDF2 key derivation and one shared Json configuration. deriveKey stretches a password
 * with HMAC-SHA256 over the given salt and iteration count into a 256-bit AES key.
 */
package app.finance.model

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json

object KeyDerivation {

    val SALT: ByteArray = "RRPF".toByteArray(Charsets.UTF_8)

    fun deriveKey(password: String, salt: ByteArray, iterations: Int): SecretKeySpec {
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        // 256 is the key length in bits, giving 32 key bytes.
        val spec = PBEKeySpec(password.toCharArray(), salt, iterations, 256)
        return SecretKeySpec(factory.generateSecret(spec).encoded, "AES")
    }

    val JSON: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
        coerceInputValues = true
    }
}
