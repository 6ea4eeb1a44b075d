package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.finance.ui4.writeEncrypted
import java.io.File
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import personal.crypto.EncryptedKeyStore

class DocumentVault(
    id: String,
    val keyManager: EncryptedKeyStore,
    baseDir: File,
) {
    /**
     * Only letters, digits and '-' are kept, so the id cannot put path separators or ".." into the
     * directory name. An id with nothing left maps to "unknown", and all such ids share one
     * directory.
     */
    val memberId = id.filter { it.isLetterOrDigit() || it == '-' }.ifEmpty { "unknown" }
    private val dir = File(baseDir, memberId)

    var key: SecretKey? = null
        private set

    private val pagesState = mutableStateOf(PeribadiVaultData())
    private val stateHolder = mutableStateOf(VaultState.EMPTY)
    private val busyFlag = mutableStateOf(false)

    fun readData(): PeribadiVaultData = pagesState.value

    fun getState(): VaultState = stateHolder.value

    val data: PeribadiVaultData get() = readData()

    val status: VaultState get() = getState()

    /** The last change could not be written to this phone. */
    val saveFailed: MutableState<Boolean> get() = busyFlag

    init {
        setState(VaultState.LOCKED)
    }

    private fun setState(state: VaultState) {
        stateHolder.value = state
    }

    private fun setPages(p: PeribadiVaultData) {
        pagesState.value = p
    }

    val isUnlocked: Boolean get() {
        // EMPTY counts as unlocked, so a member with no vault yet can add data. The first
        // successful save moves the state to LOADED.
        return getState() == VaultState.EMPTY || getState() == VaultState.LOADED || getState() == VaultState.RECOVERED_PREVIOUS
    }

    fun readVault(file: File, key: SecretKey): PeribadiVaultData {
        val bytes = file.readBytes()
        val plain = VaultEnvelope.decrypt(bytes, 1, key, memberId, null)
        return VaultUtils.json.decodeFromString(PeribadiVaultData.serializer(), String(plain, Charsets.UTF_8))
    }

    /**
     * Returns false without writing when locked or when any step throws. The in-memory data
     * changes only after vault.bin has been written.
     */
    fun updateData(transform: (PeribadiVaultData) -> Any?): Boolean {
        val flag = busyFlag
        if (!isUnlocked) return false
        val updated = transform(readData()) as PeribadiVaultData
        return try {
            var currentKey = key
            // On the first save for this member, a new 256-bit AES key is stored wrapped before
            // anything is encrypted under it.
            if (currentKey == null) {
                val fresh = ByteArray(32)
                SecureRandom().nextBytes(fresh)
                val k = SecretKeySpec(fresh, "AES")
                keyManager.saveWrappedKey(k, memberId)
                key = k
                currentKey = k
            }
            File(dir, "docs").mkdirs()
            val plain = VaultUtils.json.encodeToString(PeribadiVaultData.serializer(), updated).toByteArray()
            val enc = VaultEnvelope.encrypt(plain, 1, currentKey, memberId, null)
            // Keep the current generation as vault.prev before overwriting it; a failed copy
            // does not fail the save.
            if (getState() == VaultState.LOADED && File(dir, "vault.bin").exists()) {
                runCatching { File(dir, "vault.prev").writeEncrypted(File(dir, "vault.bin").readBytes()) }
            }
            File(dir, "vault.bin").writeEncrypted(enc)
            setPages(updated)
            // Only EMPTY advances here; RECOVERED_PREVIOUS is left as it is after a save.
            if (getState() == VaultState.EMPTY) setState(VaultState.LOADED)
            flag.value = false
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            flag.value = true
            false
        }
    }

    /**
     * Opens this member's vault: LOCKED while the app lock is on, EMPTY with no vault yet, else the
     * saved items. When vault.bin can't be read the previous generation is opened
     * (RECOVERED_PREVIOUS); when neither can, or the key can't be unwrapped, nothing is shown and
     * nothing is saved until the member restores a backup or erases.
     */
    fun refresh(context: Context, unlocked: Boolean) {
        // Staging left by an interrupted restore holds decrypted documents.
        context.cacheDir.listFiles(BackupFileFilter())?.forEach { it.deleteRecursively() }
        setPages(PeribadiVaultData())
        if (!unlocked) {
            key = null
            setState(VaultState.LOCKED)
            return
        }
        val current = File(dir, "vault.bin")
        if (!current.exists()) {
            setState(VaultState.EMPTY)
            return
        }
        val loaded = try {
            keyManager.loadWrappedKey(memberId)
        } catch (e: Exception) {
            null
        }
        if (loaded == null) {
            setState(VaultState.KEY_UNAVAILABLE)
            return
        }
        key = loaded
        try {
            setPages(readVault(current, loaded))
            setState(VaultState.LOADED)
        } catch (e: Exception) {
            try {
                setPages(readVault(File(dir, "vault.prev"), loaded))
                setState(VaultState.RECOVERED_PREVIOUS)
            } catch (e2: Exception) {
                setState(VaultState.UNREADABLE)
            }
        }
        applyShareMarkers(context)
    }

    /**
     * Copies the share times PrayerActionCallback marked on this phone into the prayers that have
     * none yet, then drops the markers of the prayers found. Nothing changes when the save fails.
     */
    private fun applyShareMarkers(context: Context) {
        val prefs = context.getSharedPreferences("com.example.churchos.peribadi_share", 0)
        val markers = JSONObject(prefs.getString(MarkerKeys.markerKey(memberId), null) ?: return)
        val marked = readData().prayers.filter { markers.has(it.id) }
        if (marked.isEmpty()) return
        val saved = updateData { pages ->
            pages.copy(prayers = pages.prayers.map { if (it.sharedAt == null && markers.has(it.id)) it.copy(sharedAt = markers.getString(it.id)) else it })
        }
        if (!saved) return
        marked.forEach { markers.remove(it.id) }
        prefs.edit().putString(MarkerKeys.markerKey(memberId), markers.toString()).apply()
    }

    /** Replaces the private items with those of a backup file's [bytes]; its finance part is not applied. */
    fun restore(password: String, fileName: String, bytes: ByteArray) {
        val staging = File(dir.parentFile, "peribadi_restore_$memberId")
        try {
            val import = VaultCrypto.readVault(bytes.inputStream(), password, staging)
            restoreVault(import.manifest.vault, import.stagedDocuments)
        } catch (e: CryptoException) {
            // A file that starts like a backup but doesn't read through is damaged; any other isn't one.
            val startsLikeBackup = bytes.size >= 4 && String(bytes, 0, 4, Charsets.US_ASCII) == "RRPB"
            throw VaultException(if (startsLikeBackup) VaultError.DAMAGED else VaultError.NOT_A_BACKUP)
        } finally {
            staging.deleteRecursively()
        }
    }

    fun docFile(id: String): File {
        val sanitized = id.filter { it.isLetterOrDigit() || it == '-' }
        return File(File(dir, "docs"), sanitized + ".bin")
    }

    /**
     * Replaces this member's vault with [restored]: the staged documents and the vault are
     * re-encrypted under a fresh key in a side directory, which then takes the live directory's
     * place. If that swap fails, the live directory and the previous key are put back.
     */
    fun restoreVault(
        restored: PeribadiVaultData,
        stagedDocuments: LinkedHashMap<String, File>,
    ) {
        val newKey = ByteArray(32)
        SecureRandom().nextBytes(newKey)
        val tempKey = SecretKeySpec(newKey, "AES")
        val parent = dir.parentFile ?: throw VaultException(VaultError.SAVE_FAILED)
        val workDir = File(parent, "$memberId.restoring")
        // Leftovers from an interrupted restore are cleared so staging starts from an empty
        // directory.
        workDir.deleteRecursively()
        val previousDir = File(parent, "$memberId.old")
        previousDir.deleteRecursively()
        try {
            File(workDir, "docs").mkdirs()
            for (doc in restored.documents) {
                // Every document listed in the restored data needs a staged file. A missing one
                // aborts with NOT_FOUND, and the side directory is removed.
                val source = stagedDocuments[doc.id] ?: throw VaultException(VaultError.NOT_FOUND)
                // Uses the same slot and id arguments as addDocument.
                val encrypted = VaultEnvelope.encrypt(source.readBytes(), 2, tempKey, memberId, doc.id)
                File(File(workDir, "docs"), docFile(doc.id).name).writeEncrypted(encrypted)
            }
            val vaultFile = File(workDir, "vault.bin")
            val vaultPlain = VaultUtils.json.encodeToString(PeribadiVaultData.serializer(), restored).toByteArray()
            val vaultEncrypted = VaultEnvelope.encrypt(vaultPlain, 1, tempKey, memberId, null)
            vaultFile.writeEncrypted(vaultEncrypted)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            workDir.deleteRecursively()
            throw error
        }
        // Read before the swap so the old key can be written back if installing the new one fails.
        // A failed load leaves no key to put back.
        val previousKey = runCatching { keyManager.loadWrappedKey(memberId) }.getOrNull()
        val liveExisted = dir.exists()
        // The live directory is moved aside rather than deleted until the new one is in place.
        if (liveExisted && !dir.renameTo(previousDir)) {
            workDir.deleteRecursively()
            throw VaultException(VaultError.SAVE_FAILED)
        }
        try {
            if (!workDir.renameTo(dir)) throw VaultException(VaultError.SAVE_FAILED)
            // The new key is saved only after the rename succeeds, so on success the stored key
            // matches the directory contents.
            keyManager.saveWrappedKey(tempKey, memberId)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Rollback order is: drop whatever reached the live path, move the old directory back,
            // then reinstate the old key. A failure while restoring the key is swallowed so the
            // original error is the one thrown.
            dir.deleteRecursively()
            if (liveExisted) previousDir.renameTo(dir)
            workDir.deleteRecursively()
            try {
                if (previousKey != null) keyManager.saveWrappedKey(previousKey, memberId)
            } catch (_: Throwable) {}
            throw error
        }
        // The old generation is deleted only after both the rename and the key save have
        // succeeded.
        previousDir.deleteRecursively()
        key = tempKey
        setPages(restored)
        setState(VaultState.LOADED)
        busyFlag.value = false
    }

    fun addDocument(name: String, mime: String, bytes: ByteArray) {
        if (!isUnlocked) throw VaultException(VaultError.LOCKED)
        if (mime !in DocumentTypes.supportedMimeTypes) throw VaultException(VaultError.UNSUPPORTED_TYPE)
        // 20 MiB per document
        if (bytes.size > 20_971_520) throw VaultException(VaultError.TOO_LARGE)

        // Summed as Long so many large sizes cannot wrap an Int total.
        var total = 0L
        for (d in readData().documents) total += d.size.toLong()
        // 500 MiB across all documents
        if (total + bytes.size > 524_288_000L) {
            throw VaultException(VaultError.TOTAL_TOO_LARGE)
        }

        var currentKey = key
        if (currentKey == null) {
            val fresh = ByteArray(32)
            SecureRandom().nextBytes(fresh)
            val k = SecretKeySpec(fresh, "AES")
            keyManager.saveWrappedKey(k, memberId)
            key = k
            currentKey = k
        }

        val safeName = name.take(200)
        val size = bytes.size
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        // Masking stops negative bytes from sign-extending, so each byte gives exactly two
        // lowercase hex digits; a 32-byte digest gives 64 characters.
        val sha256 = digest.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
        val createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
        val id = VaultUtils.newId()
        val metadata = PeribadiDocument(id = id, name = safeName, mime = mime, size = size, sha256 = sha256, createdAt = createdAt)

        // The document file is written before its metadata. If the vault save then fails, the file
        // is deleted so no unlisted file remains.
        val encrypted = VaultEnvelope.encrypt(bytes, 2, currentKey, memberId, id)
        docFile(id).writeEncrypted(encrypted)

        val saved = updateData { pages -> pages.copy(documents = pages.documents + metadata) }
        if (!saved) {
            docFile(id).delete()
            throw VaultException(VaultError.SAVE_FAILED)
        }
    }

    /**
     * Removes the data, the wrapped key file and the keystore entry. A keystore failure is ignored
     * so the in-memory state is still reset to EMPTY.
     */
    fun destroy() {
        dir.deleteRecursively()
        keyManager.keyFile(memberId).delete()
        try {
            val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            ks.deleteEntry(EncryptedKeyStore.keyAlias(memberId))
        } catch (_: Throwable) {
        }
        key = null
        setPages(PeribadiVaultData())
        setState(VaultState.EMPTY)
        busyFlag.value = false
    }
}
