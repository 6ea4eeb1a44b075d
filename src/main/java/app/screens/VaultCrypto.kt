/*
 * Encrypts a vault and its documents into a chunked AES-GCM stream and reads it back. writeVault
 * derives a key with deriveKey, writes a 37-byte header, then streams a length-prefixed manifest,
 * an optional byte payload and each document's bytes through EncryptedBackupWriter. readVault
 * checks the same header and decrypts chunk by chunk, authenticating the header as associated
 * data. It feeds the plaintext into a VaultReader state machine that parses records in the order
 * they were written. Document bytes go to part files in a temporary directory rather than memory
 * and are returned keyed by document id.
 */
package app.screens

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.Normalizer
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object VaultCrypto {
    private val MAGIC = "RRPB".toByteArray(Charsets.US_ASCII)
    val COMMON_PASSWORDS = setOf(
        "password", "katalaluan", "katakunci", "qwerty", "qwertyuiop", "asdfgh",
        "examplecorp", "churchos", "gereja", "church", "jesus", "yesus", "isa", "tuhan",
        "allah", "amen", "haleluya", "hallelujah", "iloveyou", "abcdef", "abc", "admin"
    )

    // PBKDF2-HMAC-SHA256 limited to a single 32-byte block, used as the AES key.
    fun deriveKey(password: String, salt: ByteArray, iterations: Int): SecretKeySpec {
        // NFC normalization makes composed and decomposed forms of the same characters yield the
        // same key.
        val normalized = Normalizer.normalize(password, Normalizer.Form.NFC)
        val existing = normalized.encodeToByteArray()
        val mac = Mac.getInstance("HmacSHA256")
        // SecretKeySpec rejects an empty array, so an empty password is keyed with a one-byte
        // array instead.
        mac.init(SecretKeySpec(if (existing.isEmpty()) ByteArray(1) else existing, "HmacSHA256"))
        mac.update(salt)
        // This is the big-endian block index 1 that PBKDF2 appends to the salt. Only one block is
        // computed because HMAC-SHA256 already gives 32 bytes, the AES-256 key length.
        mac.update(byteArrayOf(0, 0, 0, 1))
        var block = mac.doFinal()
        val out = block.copyOf()
        // Each further round MACs the previous block and XORs it into the output. With iterations
        // of 1 the loop runs zero times and the key is the first block.
        repeat(iterations - 1) {
            block = mac.doFinal(block)
            for (index in out.indices) out[index] = (out[index].toInt() xor block[index].toInt()).toByte()
        }
        return SecretKeySpec(out, "AES")
    }

    fun writeVault(
        vault: PeribadiVaultData,
        bytes: ByteArray?,
        bytesOf: (PeribadiDocument) -> ByteArray,
        password: String,
        output: OutputStream
    ) {
        val exportedAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
        val passwordSalt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        // These seven random bytes start every chunk nonce. The chunk index and a final flag fill
        // the remaining 5 of GCM's 12 bytes.
        val baseNonce = ByteArray(7).also { SecureRandom().nextBytes(it) }
        // Magic, two version bytes, iterations, salt, nonce prefix and chunk size.
        val header = ByteBuffer.allocate(37)
            .put(MAGIC).put(1).put(1)
            .putInt(600_000).put(passwordSalt).put(baseNonce).putInt(1_048_576)
            .array()
        // This must equal the iteration count written in the header, because readVault derives its
        // key from the header value.
        val key = deriveKey(password, passwordSalt, 600_000)
        // The header is written in plaintext. readVault authenticates it by passing it as
        // associated data for every chunk.
        output.write(header)
        val encryptor = EncryptedBackupWriter(key, header, baseNonce, output)
        val manifest = Manifest(
            createdAt = exportedAt,
            hasPersonalFinance = bytes != null,
            vault = vault
        )
        // The plaintext layout is a 4-byte manifest length and the manifest JSON, then an 8-byte
        // payload length and the payload, then an 8-byte length and the bytes for each document in
        // manifest order.
        VaultUtils.json.encodeToString(Manifest.serializer(), manifest)
            .encodeToByteArray()
            .let { manifestBytes ->
                encryptor.write(ByteBuffer.allocate(4).putInt(manifestBytes.size).array())
                encryptor.write(manifestBytes)
            }
        // The length is zero when bytes is null, which matches hasPersonalFinance being false.
        encryptor.write(ByteBuffer.allocate(8).putLong((bytes?.size ?: 0).toLong()).array())
        bytes?.let(encryptor::write)
        for (document in vault.documents) {
            val documentBytes = bytesOf(document)
            // readVault rejects a document whose length prefix differs from its manifest size, so
            // the mismatch is caught here while writing.
            if (documentBytes.size != document.size) {
                throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
            }
            encryptor.write(ByteBuffer.allocate(8).putLong(documentBytes.size.toLong()).array())
            encryptor.write(documentBytes)
        }
        // Encrypt what is still buffered as the final chunk.
        encryptor.encrypt(encryptor.used, true, encryptor.buffer)
        encryptor.used = 0
        // The stream is flushed but not closed, which leaves closing to the caller.
        output.flush()
    }

    // Reads up to size bytes; returns fewer only when the stream ends.
    fun InputStream.readExactly(size: Int): ByteArray {
        // One read call may return fewer bytes than asked, so this loops until size bytes arrive
        // or read returns -1.
        val buffer = ByteArray(size)
        var offset = 0
        while (offset < size) {
            val read = read(buffer, offset, size - offset)
            if (read < 0) break
            offset += read
        }
        return if (offset == size) buffer else buffer.copyOf(offset)
    }

    fun readVault(input: InputStream, password: String, temporaryDocumentsDirectory: File): VaultImport {
        val header = input.readExactly(37)
        // The header is rejected if it is short, has the wrong magic, or has either version byte
        // other than 1.
        if (
            header.size != 37 ||
            !header.copyOfRange(0, 4).contentEquals(MAGIC) ||
            header[4].toInt() != 1 ||
            header[5].toInt() != 1
        ) {
            throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
        }
        val headerBuffer = ByteBuffer.wrap(header)
        // Reading as unsigned turns a value with the top bit set into a large count that fails the
        // range check, rather than a negative one.
        val iterations = headerBuffer.getInt(6).toUInt().toLong()
        // Offsets follow the writer's layout: 4 magic bytes, 2 version bytes and 4 iteration
        // bytes, then 16 salt bytes at 10, 7 nonce bytes at 26 and the chunk size at 33.
        val salt = header.copyOfRange(10, 26)
        val baseNonce = header.copyOfRange(26, 33)
        val chunkSize = headerBuffer.getInt(33).toUInt().toLong()
        // Both values are bounded before the key is derived or chunk buffers are allocated:
        // 100,000 to 10,000,000 iterations and 65,536 to 4,194,304 plaintext bytes per chunk.
        if (iterations !in 100_000L..10_000_000L || chunkSize !in 65_536L..4_194_304L) {
            throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
        }
        val key = deriveKey(password, salt, iterations.toInt())
        // Files left from an earlier import are cleared, so only this backup's part files are
        // staged.
        temporaryDocumentsDirectory.deleteRecursively()
        temporaryDocumentsDirectory.mkdirs()
        val decryptor = VaultReader(temporaryDocumentsDirectory)
        val stagedDocuments = decryptor.stagedDocuments
        // A ciphertext chunk is the chunk size plus a 16-byte GCM tag, for example 1,048,576 + 16
        // = 1,048,592 bytes. Anything under 16 bytes cannot hold a tag.
        var ciphertextChunk = input.readExactly(chunkSize.toInt() + 16)
        if (ciphertextChunk.size < 16) throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
        var index = 0
        try {
        while (true) {
            // The loop reads one chunk ahead, because the current chunk counts as final only when
            // nothing follows it.
            val nextChunk = input.readExactly(chunkSize.toInt() + 16)
            val final = nextChunk.isEmpty()
            // Every chunk before the last must be full size; only the last may be shorter.
            if (!final && ciphertextChunk.size != chunkSize.toInt() + 16) {
                throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
            }
            if (ciphertextChunk.size < 16) throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
            val plaintext = try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The nonce is the 7-byte prefix, the big-endian chunk index and a final flag of 1
                // or 0. A reordered chunk, or a stream that ends after a chunk encrypted as
                // non-final, therefore fails authentication.
                val nonce = ByteBuffer.allocate(12).put(baseNonce).putInt(index)
                    .put((if (final) 1 else 0).toByte()).array()
                cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, nonce))
                cipher.updateAAD(header)
                cipher.doFinal(ciphertextChunk)
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                // Any authentication or cipher failure, from a wrong key or from altered bytes, is
                // reported as WRONG_PASSWORD.
                throw VaultException(VaultError.WRONG_PASSWORD)
            }
            // Plaintext not yet consumed stays at the front of buffer, so a record can span chunk
            // boundaries.
            decryptor.buffer = decryptor.buffer + plaintext
            // Consume every complete record the buffer holds.
            while (true) {
                // A branch that consumes a record continues on to the next one. A branch that
                // lacks enough bytes falls through to the break and waits for the next chunk.
                when (val state = decryptor.state) {
                    VaultReader.State.MANIFEST_LENGTH -> {
                        if (decryptor.buffer.size >= 4) {
                            val length = ByteBuffer.wrap(decryptor.take(4)).getInt()
                            // The manifest length must be from 1 to 67,108,864 bytes.
                            if (length <= 0 || length > 67_108_864) {
                                throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
                            }
                            decryptor.state = VaultReader.State.ManifestBody(length)
                            continue
                        }
                    }
                    is VaultReader.State.ManifestBody -> {
                        if (decryptor.buffer.size >= state.length) {
                            val decoded = try {
                                VaultUtils.json.decodeFromString(
                                    Manifest.serializer(),
                                    String(decryptor.take(state.length), Charsets.UTF_8)
                                )
                            } catch (error: Exception) {
                                if (error is CancellationException) throw error
                                throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
                            }
                            val documents = decoded.vault.documents
                            // Only schema 1 is accepted, with document sizes from 0 to 20,971,520
                            // bytes and unique ids, since staged files are keyed by id. Two
                            // documents sharing an id give a set of one against a list of two and
                            // are rejected.
                            if (
                                decoded.schema == 1 &&
                                documents.all { it.size in 0..20_971_520 } &&
                                documents.map { it.id }.toSet().size == documents.size
                            ) {
                                decryptor.manifest = decoded
                                decryptor.state = VaultReader.State.PENDING_LENGTH
                                continue
                            }
                            throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
                        }
                    }
                    VaultReader.State.PENDING_LENGTH -> {
                        if (decryptor.buffer.size >= 8) {
                            val length = ByteBuffer.wrap(decryptor.take(8)).getLong()
                            if (length < 0L || length > 67_108_864L) {
                                throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
                            }
                            // The payload length must agree with the manifest flag: true needs a
                            // length above zero, and false needs exactly zero.
                            if ((length > 0L) != (decryptor.manifest?.hasPersonalFinance == true)) {
                                throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
                            }
                            decryptor.state = if (length > 0L) {
                                VaultReader.State.Pending(length.toInt())
                            } else {
                                // With no payload, parsing moves straight to the state
                                // documentState chooses for document 0.
                                decryptor.documentState(0)
                            }
                            continue
                        }
                    }
                    is VaultReader.State.Pending -> {
                        if (decryptor.buffer.size >= state.length) {
                            decryptor.pendingBytes = decryptor.take(state.length)
                            decryptor.state = decryptor.documentState(0)
                            continue
                        }
                    }
                    is VaultReader.State.DocumentLength -> {
                        // The length prefix must match the manifest size checked earlier, which
                        // keeps each document within 20,971,520 bytes.
                        if (decryptor.buffer.size < 8) break
                        val size = ByteBuffer.wrap(decryptor.take(8)).getLong()
                        val document = decryptor.documents()[state.index]
                        if (size != document.size.toLong()) {
                            throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
                        }
                        // Part files are named by document index, while stagedDocuments maps each
                        // id to its file in stream order.
                        val part = File(decryptor.directory, "${state.index}.part")
                        decryptor.currentOutput = FileOutputStream(part)
                        // A fresh SHA-256 digest accumulates this document's bytes for
                        // finishDocument.
                        decryptor.digest = MessageDigest.getInstance("SHA-256")
                        stagedDocuments[document.id] = part
                        decryptor.state = VaultReader.State.DocumentBytes(state.index, size)
                        // An empty document is finished at once. Otherwise DocumentBytes would
                        // stop on an empty buffer and wait for bytes that never come.
                        if (size == 0L) {
                            decryptor.finishDocument(state.index)
                        }
                        continue
                    }
                    is VaultReader.State.DocumentBytes -> {
                        val pending = decryptor.buffer
                        if (pending.isEmpty()) break
                        // It takes no more than the document still needs, which leaves later
                        // records in the buffer. For example, 300 buffered bytes against 100
                        // remaining takes 100.
                        val chunk = decryptor.take(minOf(pending.size.toLong(), state.remaining).toInt())
                        decryptor.currentOutput?.write(chunk)
                        decryptor.digest.update(chunk)
                        val remaining = state.remaining - chunk.size
                        if (remaining == 0L) {
                            decryptor.finishDocument(state.index)
                        } else {
                            decryptor.state = VaultReader.State.DocumentBytes(state.index, remaining)
                        }
                        continue
                    }
                    VaultReader.State.DONE -> {
                        // Any plaintext left after the last record makes the backup malformed.
                        if (decryptor.buffer.isNotEmpty()) {
                            throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
                        }
                    }
                }
                break
            }
            ciphertextChunk = nextChunk
            if (final) break
            // The index fills four nonce bytes, so it is not allowed to pass Int.MAX_VALUE.
            if (index == Int.MAX_VALUE) throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
            index++
        }
        } catch (error: Throwable) {
            // A document part file still open when parsing fails is closed, then the original
            // error is rethrown.
            decryptor.currentOutput?.close()
            throw error
        }
        val manifest = decryptor.manifest
        // A stream that ends mid-record, leaves bytes over or lacks a manifest is also malformed.
        if (decryptor.state != VaultReader.State.DONE || decryptor.buffer.isNotEmpty() || manifest == null) {
            decryptor.currentOutput?.close()
            throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
        }
        return VaultImport(manifest, decryptor.pendingBytes, stagedDocuments)
    }
}
