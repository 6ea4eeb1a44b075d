package app.screens

import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

/**
 * The decrypted stream of a backup as VaultCrypto.readVault consumes it, record by record:
 * manifest length and body, the finance section's length and bytes, then each document's length
 * and bytes, staged as part files in [directory].
 */
internal class VaultReader(val directory: File) {
    sealed class State {
        object MANIFEST_LENGTH : State()
        class ManifestBody(val length: Int) : State()
        object PENDING_LENGTH : State()
        class Pending(val length: Int) : State()
        class DocumentLength(val index: Int) : State()
        class DocumentBytes(val index: Int, val remaining: Long) : State()
        object DONE : State()
    }

    var state: State = State.MANIFEST_LENGTH
    var buffer = ByteArray(0)
    var manifest: Manifest? = null
    var pendingBytes: ByteArray? = null
    val stagedDocuments = LinkedHashMap<String, File>()
    var currentOutput: FileOutputStream? = null
    var digest: MessageDigest = MessageDigest.getInstance("SHA-256")

    /** Removes and returns the first [count] buffered bytes. */
    fun take(count: Int): ByteArray {
        val taken = buffer.copyOfRange(0, count)
        buffer = buffer.copyOfRange(count, buffer.size)
        return taken
    }

    fun documents(): List<PeribadiDocument> = manifest?.vault?.documents.orEmpty()

    /** The record after the documents before [index]: the next document's length, or the end. */
    fun documentState(index: Int): State = if (index < documents().size) State.DocumentLength(index) else State.DONE

    /** Closes the document's part file; its bytes must match the digest the manifest lists. */
    fun finishDocument(index: Int) {
        currentOutput?.close()
        currentOutput = null
        val sha256 = digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xFF) }
        if (sha256 != documents()[index].sha256) throw CryptoException(CryptoErrorReason.MALFORMED_BACKUP)
        state = documentState(index + 1)
    }
}
