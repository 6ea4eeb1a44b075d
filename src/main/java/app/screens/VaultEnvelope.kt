/*
 * Wraps a byte payload in AES-GCM with a 128-bit tag under a caller-supplied key, and prefixes a
 * header that decrypt checks before it decrypts. Both directions rebuild the same AAD from the
 * header bytes, memberId and optional kind, so decryption succeeds only with the same algo, key,
 * memberId and kind used to encrypt. Failures surface as CryptoException, with "badFormat" for
 * header problems and "badTag" otherwise.
 */
package app.screens

import app.common.CryptoException
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Envelope format and symmetric AEAD.
 *
 * Layout: `[RRPV][fmt=1][algo][nonce 12B][ciphertext][tag 16B]`.
 * `algo` is bound into the AAD along with the magic and format byte.
 */
internal object VaultEnvelope {
    val MAGIC: ByteArray = "RRPV".toByteArray(Charsets.US_ASCII)
    private const val FMT: Byte = 1
    private const val NONCE_LEN: Int = 12
    private const val HEADER_LEN: Int = 18 // magic(4) + fmt(1) + algo(1) + nonce(12)

    private fun buildAad(algo: Byte, memberId: String, kind: String?): ByteArray {
        val base = MAGIC + byteArrayOf(FMT, algo)
        // memberId and kind are joined with no separator, so the AAD depends only on their
        // combined bytes; a null kind adds nothing.
        val tail = memberId.toByteArray(Charsets.UTF_8) + (kind?.toByteArray(Charsets.UTF_8) ?: ByteArray(0))
        return base + tail
    }

    fun encrypt(
        inner: ByteArray,
        algo: Byte,
        mek: SecretKey,
        memberId: String,
        kind: String?,
    ): ByteArray {
        // Each call draws a fresh random 12-byte nonce, which is written into the header so
        // decrypt can read it back.
        val nonce = ByteArray(NONCE_LEN).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, mek, GCMParameterSpec(128, nonce))
            updateAAD(buildAad(algo, memberId, kind))
        }
        val ctAndTag = cipher.doFinal(inner)
        return MAGIC + byteArrayOf(FMT, algo) + nonce + ctAndTag
    }

    fun decrypt(
        envelope: ByteArray,
        algo: Byte,
        mek: SecretKey,
        memberId: String,
        kind: String?,
    ): ByteArray {
        // The minimum is 18 header bytes plus a 16-byte tag, 34 in all; shorter input is rejected
        // before any byte is indexed.
        if (envelope.size < HEADER_LEN + 16) throw CryptoException("badFormat")
        for (i in MAGIC.indices) if (envelope[i] != MAGIC[i]) throw CryptoException("badFormat")
        if (envelope[4] != FMT) throw CryptoException("badFormat")
        if (envelope[5] != algo) throw CryptoException("badFormat")
        val nonce = envelope.copyOfRange(6, HEADER_LEN)
        val ctAndTag = envelope.copyOfRange(HEADER_LEN, envelope.size)
        return try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(Cipher.DECRYPT_MODE, mek, GCMParameterSpec(128, nonce))
                updateAAD(buildAad(algo, memberId, kind))
            }
            cipher.doFinal(ctAndTag)
        } catch (e: AEADBadTagException) {
            throw CryptoException("badTag")
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged instead of being mapped to badTag.
            throw e
        } catch (e: Exception) {
            throw CryptoException("badTag")
        }
    }
}
