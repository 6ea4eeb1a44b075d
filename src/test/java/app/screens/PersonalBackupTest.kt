/*
 * Exercises the personal vault's document import and its password-protected backup round trip
 * under Robolectric, with an in-memory Android key store installed before each test and removed
 * after it. The first test passes a PDF, a text file, an oversized file and a fake PDF to
 * addPickedDocument and pdfImportCoroutine, and reads which message lands in the shared error
 * state. The second test fills a vault and the personal finance ledger, writes a backup with
 * writeBackup and erases both. It then opens the file through DocumentImportJob, applies it with
 * VaultRestoreJob, and checks that prayers, document bytes, ledger entries and scheduled reminders
 * come back.
 */
package app.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.collections.VaultOperation
import app.finance.model.PFEntry
import app.finance.update.LedgerRepository
import app.finance.update.SplitUpdate
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import personal.crypto.EncryptedKeyStore
import personal.crypto.InMemoryAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
class PersonalBackupTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val base = File(context.filesDir, "Peribadi")
    /**
     * Starts with "%PDF", the opening the import looks for; the file named fake.pdf below lacks
     * it.
     */
    private val pdf = "%PDF-1.4 a small letter".toByteArray()

    @Before
    fun setUp() {
        InMemoryAndroidKeyStore.install()
        // Both folders are wiped so a vault or ledger left by an earlier test can't change this
        // test's counts.
        base.deleteRecursively()
        File(context.filesDir, "PersonalFinance").deleteRecursively()
    }

    @After
    fun tearDown() = InMemoryAndroidKeyStore.remove()

    /**
     * Each call builds a new vault over the same folder and refreshes it, so a second call reads
     * back from disk what an earlier instance saved.
     */
    private fun open() = DocumentVault("m-1", EncryptedKeyStore(context), base).also { it.refresh(context, true) }

    @Test
    fun aDocumentIsStoredEncryptedAndOneOfAnotherTypeTooLargeOrNotAPdfIsRefused() {
        val vault = open()
        val error = mutableStateOf<String?>(null)
        fun add(name: String, mime: String, bytes: ByteArray) =
            addPickedDocument(vault, "too large", "full", "unsupported", "not saved", error, name, mime, bytes)
        add("Letter.pdf", "application/pdf", pdf)
        assertNull(error.value)
        val document = vault.data.documents.single()
        assertEquals(pdf.size, document.size)
        // The stored file must differ from the picked bytes, while the recorded size still equals
        // the original length.
        assertFalse(vault.docFile(document.id).readBytes().contentEquals(pdf))
        add("notes.txt", "text/plain", "hi".toByteArray())
        assertEquals("unsupported", error.value)
        // A buffer of 20,971,521 bytes is refused as too large even though its mime type is PDF.
        add("huge.pdf", "application/pdf", ByteArray(20_971_521))
        assertEquals("too large", error.value)

        // A picked file that doesn't start like a PDF is refused.
        val notPdf = File(context.cacheDir, "fake.pdf").apply { writeText("hello") }
        runBlocking {
            pdfImportCoroutine(context, Uri.fromFile(notPdf), "not read", "not a pdf", "fake.pdf", "too large", "full", "unsupported", mutableStateOf(true), error, vault)
        }
        assertEquals("not a pdf", error.value)
        // Reopening from disk shows that the refused files left only the one letter behind.
        assertEquals(1, open().data.documents.size)
    }

    @Test
    fun aBackupFileBringsBackEverythingPrivateWithItsPasswordOnly() = runBlocking {
        val vault = open()
        vault.updateData(VaultEntryAction("Healing for Mum", 0))
        // A reminder is stored too, so the restore can later be checked for scheduling it again.
        vault.updateData(VaultOperation(3, PeribadiReminder(title = "Devotion", hour = 6, minute = 30)))
        vault.addDocument("Letter.pdf", "application/pdf", pdf)
        val ledger = LedgerRepository(context, "m-1")
        // One giving entry of 5000 minor units goes into the ledger; after the restore the ledger
        // must hold exactly that amount.
        ledger.update(SplitUpdate(PFEntry(date = 1_700_000_000_000, kind = "GIVING", amountMinor = 5000, category = "Tithe"), 0))

        val file = File(context.cacheDir, "Personal-Backup.rrpb")
        val password = mutableStateOf("correct horse battery")
        val status = mutableStateOf<String?>(null)
        val isError = mutableStateOf(false)
        val busy = mutableStateOf(false)
        // coroutineScope returns only after any work writeBackup launches in this scope has
        // finished, so the assertions see the final state.
        coroutineScope {
            writeBackup(
                Uri.fromFile(file), vault, ledger, this, mutableStateOf(true), password, busy, status, "made", "not made",
                context, mutableStateOf("correct horse battery"), mutableStateOf("Personal-Backup.rrpb"), mutableStateOf(true), isError,
            )
        }
        assertEquals("made", status.value)
        // After a successful write the password field is expected to be cleared.
        assertEquals("", password.value)
        // ISO-8859-1 maps every byte to a character, so a prayer stored as plain text would show
        // up as a substring.
        assertFalse(String(file.readBytes(), Charsets.ISO_8859_1).contains("Healing"))

        // Everything on the phone is erased, then the file is opened: a wrong password is refused.
        erasePrivateItems(vault, context, mutableStateOf(true))
        ledger.update { it.copy(entries = emptyList()) }
        val pending = mutableStateOf<Pair<VaultImport, File>?>(null)
        // Each call builds a new job on the same file and staging folder; on success it puts the
        // decoded preview and the staging folder into pending.
        suspend fun openBackup(withPassword: String) = DocumentImportJob(
            context, Uri.fromFile(file), withPassword, File(context.cacheDir, "peribadi_restore_1"), busy, pending,
            "wrong password", "not a backup", isError, status,
        ).run()
        openBackup("wrong horse")
        assertEquals("wrong password", status.value)
        assertTrue(isError.value)
        // A wrong password leaves pending empty, so there is nothing to restore from.
        assertNull(pending.value)
        openBackup("correct horse battery")
        val (preview, staging) = pending.value!!
        assertTrue(preview.manifest.hasPersonalFinance)

        // Applies the staged backup to both the vault and the ledger, using the manifest taken
        // from the preview.
        VaultRestoreJob(
            staging, preview, vault, preview.manifest.vault, busy, context, "restored", ledger, mutableStateOf(null),
            mutableStateOf("correct horse battery"), isError, status, "not restored",
        ).run()
        assertEquals("restored", status.value)
        assertFalse(isError.value)
        val restored = open()
        assertEquals(listOf("Healing for Mum"), restored.data.prayers.map { it.text })
        val document = restored.data.documents.single()
        // The restored document file must decrypt, with the restored vault's key, the member id
        // and the document id, to the original PDF bytes.
        assertArrayEquals(pdf, VaultEnvelope.decrypt(restored.docFile(document.id).readBytes(), 2, assertNotNullKey(restored), "m-1", document.id))
        assertEquals(listOf(5000L), LedgerRepository(context, "m-1").ledger.entries.map { it.amountMinor })
        // The restored reminders are scheduled again.
        assertEquals(listOf("Devotion"), app.finance.ui4.ReminderScheduler.loadEntries(context).map { restored.data.reminders.single { r -> r.id == it.id }.title })
        // The staging folder is removed once the restore has finished.
        assertFalse(staging.exists())
    }

    private fun assertNotNullKey(vault: DocumentVault) = vault.key.also { assertNotNull(it) }!!
}
