package app.screens

import java.io.OutputStream
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts written bytes with AES-GCM in chunks of [buffer]'s size.
 * Peak buffering is one plaintext chunk.
 */
class EncryptedBackupWriter(
    val key: SecretKeySpec,
    val aad: ByteArray,
    val nonce: ByteArray,
    val output: OutputStream,
) {
    /**
     * A full 1 MiB chunk is encrypted only once more input arrives. So bytes still in the buffer
     * after a write are left for the caller's final chunk.
     */
    val buffer = ByteArray(1048576)
    var used = 0
    var chunk = 0

    fun write(bytes: ByteArray) {
        var offset = 0
        while (offset < bytes.size) {
            if (used == buffer.size) {
                // Writing 2.5 MiB at once emits chunks 0 and 1, each 1048592 bytes, and leaves 0.5
                // MiB pending.
                encrypt(buffer.size, final = false, data = buffer)
                used = 0
            }
            val copied = minOf(buffer.size - used, bytes.size - offset)
            bytes.copyInto(buffer, used, offset, offset + copied)
            used += copied
            offset += copied
        }
    }

    fun encrypt(length: Int, final: Boolean, data: ByteArray) {
        // IV: nonce, then the chunk index, then a flag marking the last chunk.
        val iv = ByteBuffer.allocate(12).put(nonce).putInt(chunk).put((if (final) 1 else 0).toByte()).array()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        cipher.updateAAD(aad)
        val encrypted = cipher.doFinal(data, 0, length)
        output.write(encrypted)
        // The index advances only after the chunk is written, so a failed write keeps its IV for a
        // retry.
        chunk += 1
    }
}
