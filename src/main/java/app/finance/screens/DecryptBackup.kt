/*
 * Reverses encryptBackup: it checks the magic prefix, version byte and iteration count in the
 * header, derives the key from the password and stored salt, then decrypts with AES-GCM using the
 * whole header as associated data. Structural problems throw BadFormatException, and key
 * derivation failures throw KeyDerivationException. A failed tag check or unreadable JSON throws
 * WrongPasswordException, and success is always returned wrapped in Result.success.
 */
package app.finance.screens

import app.finance.model.BadFormatException
import app.finance.model.CodedException
import app.finance.model.FinanceSnapshot
import app.finance.model.KeyDerivationException
import app.finance.model.KeyDerivation
import app.finance.model.WrongPasswordException
import java.util.concurrent.CancellationException
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

private const val FORMAT_VERSION: Byte = 1
private const val SALT_BYTES = 16
private const val IV_BYTES = 12

// ────────────────────────────────────────────────────────────────────────────────
// Backup Restore
// ────────────────────────────────────────────────────────────────────────────────

/** Decrypt a `.rrpf` produced by createBackup. */
@Throws(Exception::class)
internal fun decryptBackup(data: ByteArray, password: String): Result<FinanceSnapshot> {
    // The header is the magic prefix plus 21 bytes: one version byte, four iteration bytes and the
    // 16-byte salt.
    val headerSize = KeyDerivation.SALT.size + 1 + 4 + SALT_BYTES
    val minSize = headerSize + IV_BYTES + 16  // 16 bytes minimum for GCM tag

    // Inputs no longer than the header, IV and tag together are rejected before any parsing.
    if (data.size <= minSize) throw BadFormatException.BAD_FORMAT
    if (!data.copyOfRange(0, KeyDerivation.SALT.size)
            .contentEquals(KeyDerivation.SALT)
    ) throw BadFormatException.BAD_FORMAT
    if (data[KeyDerivation.SALT.size] != FORMAT_VERSION)
        throw BadFormatException.BAD_FORMAT

    // Read iterations and reject values outside a sane range
    val header = data.copyOfRange(0, headerSize)
    val iOffset = KeyDerivation.SALT.size + 1
    // This is a big-endian read: bytes 00 03 34 50 give 0x00033450, which is the 210 000 written
    // by encryptBackup.
    val iterations = (
        (header[iOffset].toInt() and 0xFF) shl 24 or
            ((header[iOffset + 1].toInt() and 0xFF) shl 16) or
            ((header[iOffset + 2].toInt() and 0xFF) shl 8) or
            (header[iOffset + 3].toInt() and 0xFF)
        )
    if (iterations < 10_000 || iterations > 5_000_000)
        throw BadFormatException.BAD_FORMAT   // suspicious value → treat as corrupt

    val salt = header.copyOfRange(header.size - SALT_BYTES, header.size)
    val key = try {
        KeyDerivation.deriveKey(password, salt, iterations)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        throw KeyDerivationException.KEY_DERIVATION_FAILED
    }

    val ivStart = headerSize
    val ivEnd = ivStart + IV_BYTES
    val iv = data.copyOfRange(ivStart, ivEnd)
    val ciphertext = data.copyOfRange(ivEnd, data.size)

    val snapshot = try {
        // The header is authenticated as AAD, bound before doFinal.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        // Any changed header byte, including the iteration count or salt, makes doFinal fail the
        // tag check.
        cipher.updateAAD(header)
        val plaintext = cipher.doFinal(ciphertext)
        KeyDerivation.JSON.decodeFromString(FinanceSnapshot.serializer(), String(plaintext, Charsets.UTF_8))
    } catch (_: AEADBadTagException) {
        throw WrongPasswordException.WRONG_PASSWORD_OR_CORRUPT
    } catch (e: CodedException) {
        // Coded exceptions thrown inside the block pass through unchanged instead of being turned
        // into a wrong-password error.
        throw e
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        throw WrongPasswordException.WRONG_PASSWORD_OR_CORRUPT
    }
    return Result.success(snapshot)
}
