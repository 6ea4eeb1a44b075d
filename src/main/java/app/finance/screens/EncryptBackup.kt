/*
 * Serializes the snapshot to UTF-8 JSON, derives an AES key from the password with a fresh random
 * salt, and encrypts with AES-GCM under a fresh random IV. The header is bound as associated data,
 * so it stays readable for decryptBackup yet cannot be altered undetected.
 */
package app.finance.screens

import app.finance.model.FinanceSnapshot
import app.finance.model.KeyDerivationException
import app.finance.model.KeyDerivation
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

private const val FORMAT_VERSION: Byte = 1
private const val KEY_DERIVATION_ITERATIONS = 210_000
private const val SALT_BYTES = 16
private const val IV_BYTES = 12

// 210 000 key-derivation iterations, AES-GCM with a 128-bit tag, format version 1.
//   File layout:
//   [magic][version: 1 byte][iterations: 4 bytes BE][salt: 16 bytes][iv: 12 bytes][AES-GCM(plaintext)]
@Throws(Exception::class)
internal fun encryptBackup(snapshot: FinanceSnapshot, password: String): ByteArray {
    val plaintext = KeyDerivation.JSON.encodeToString(FinanceSnapshot.serializer(), snapshot).toByteArray(Charsets.UTF_8)

    val salt = ByteArray(SALT_BYTES)
    SecureRandom().nextBytes(salt)

    // Build header (used as AAD so it's authenticated but not encrypted)
    val header = buildList {
        addAll(KeyDerivation.SALT.toList())
        add(FORMAT_VERSION)
        // The iteration count is stored big-endian, most significant byte first, so 210 000
        // becomes 00 03 34 50.
        add(((KEY_DERIVATION_ITERATIONS shr 24) and 0xFF).toByte())
        add(((KEY_DERIVATION_ITERATIONS shr 16) and 0xFF).toByte())
        add(((KEY_DERIVATION_ITERATIONS shr 8) and 0xFF).toByte())
        add((KEY_DERIVATION_ITERATIONS and 0xFF).toByte())
        addAll(salt.toList())
    }.toByteArray()

    val key = try {
        KeyDerivation.deriveKey(password, salt, KEY_DERIVATION_ITERATIONS)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        throw KeyDerivationException.KEY_DERIVATION_FAILED
    }

    val iv = ByteArray(IV_BYTES)
    // A fresh IV is drawn for each call, since with GCM an IV must not repeat under one key.
    SecureRandom().nextBytes(iv)

    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
    cipher.updateAAD(header)
    val ciphertext = cipher.doFinal(plaintext)

    // The cipher output already ends with the 16-byte tag, giving header, IV, ciphertext and tag
    // in that order.
    return header + iv + ciphertext
}
