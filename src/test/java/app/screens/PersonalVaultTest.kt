/*
 * Tests DocumentVault's storage rules directly, with no UI: encryption on disk, separation between
 * members, the lock, journal ordering, recovery from damaged files, and failure when there is no
 * key store. Each test starts from an empty folder with the in-memory Android key store installed.
 * open builds a new vault over that folder for a member and refreshes it, so reopening shows what
 * was written to disk. The dialog actions VaultActionCallback, ActionTask and ActionRunner are
 * invoked directly with state holders made by state.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.finance.screens.ActionRunner
import app.finance.screens.ActionTask
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import personal.crypto.EncryptedKeyStore
import personal.crypto.InMemoryAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
class PersonalVaultTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val base = File(context.filesDir, "Peribadi")

    @Before
    fun setUp() {
        InMemoryAndroidKeyStore.install()
        base.deleteRecursively()
    }

    @After
    fun tearDown() = InMemoryAndroidKeyStore.remove()

    private fun open(member: String = "m-1") = DocumentVault(member, EncryptedKeyStore(context), base).also { it.refresh(context, true) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> state(value: T) = mutableStateOf(value) as MutableState<Any?>

    @Test
    fun prayersAreKeptEncryptedOnThisPhoneAndOpenAgain() {
        val vault = open()
        assertEquals(VaultState.EMPTY, vault.status)
        // The New prayer dialog's Save.
        val showNew = state(true)
        // The text is saved trimmed and the dialog's show flag is set to false.
        VaultActionCallback(vault, state("  Healing for Mum  "), showNew).invoke()
        val prayer = vault.data.prayers.single()
        assertEquals("Healing for Mum", prayer.text)
        assertEquals(false, showNew.value)
        // The prayer screen's Save: marked answered with a note, and archived.
        ActionTask(vault, prayer, {}, mutableStateOf("Healing for Mum"), mutableStateOf(true), mutableStateOf(" She is well "), mutableStateOf(true)).invoke()
        // The vault file is read as ISO-8859-1 text to show that the prayer is not stored in plain
        // form.
        assertFalse(String(File(base, "m-1/vault.bin").readBytes(), Charsets.ISO_8859_1).contains("Healing"))

        val reopened = open()
        assertEquals(VaultState.LOADED, reopened.status)
        val saved = reopened.data.prayers.single()
        assertNotNull(saved.answeredAt)
        assertEquals("She is well", saved.answerNote)
        assertTrue(saved.archived)
        // Another member's vault on the same phone holds none of it.
        assertTrue(open("m-2").data.prayers.isEmpty())

        // While the app lock is on nothing shows and nothing is saved.
        reopened.refresh(context, false)
        assertEquals(VaultState.LOCKED, reopened.status)
        assertTrue(reopened.data.prayers.isEmpty())
        assertFalse(reopened.updateData(VaultEntryAction("x", 0)))
    }

    @Test
    fun journalEntriesAreSavedEditedAndListedNewestFirst() {
        val vault = open()
        val editing = state(null)
        // Title and body start empty; the saved values come from the state holders passed
        // alongside the entry.
        val first = PeribadiJournalEntry(title = "", body = "", createdAt = "2024-01-01T08:00:00Z", updatedAt = "2024-01-01T08:00:00Z")
        ActionRunner(vault, first, state("  Psalm 23 "), state("The Lord is my shepherd"), editing, 2).invoke()
        val second = PeribadiJournalEntry(title = "", body = "", createdAt = "2024-02-01T08:00:00Z", updatedAt = "2024-02-01T08:00:00Z")
        ActionRunner(vault, second, state("John 3"), state("For God so loved"), editing, 2).invoke()
        // Saving an existing entry replaces it, stamped with the time of the edit: the edited note lists first.
        ActionRunner(vault, vault.data.journal.first { it.id == first.id }, state("Psalm 23"), state("I shall not want"), editing, 2).invoke()
        val listed = open().data.journal.sortedWith(SortByEndComparator())
        assertEquals(listOf("Psalm 23", "John 3"), listed.map { it.title })
        assertEquals("I shall not want", listed[0].body)
        // Passed the listed entry, this call removes it, so only the edited entry remains.
        VaultActionCallback(vault, listed[1], editing, 2).invoke()
        assertEquals(listOf("Psalm 23"), open().data.journal.map { it.title })
    }

    @Test
    fun aDamagedVaultOpensThePreviousSaveOrNothing() {
        val vault = open()
        vault.updateData(VaultEntryAction("first", 0))
        vault.updateData(VaultEntryAction("second", 0))
        // With the current file overwritten by 64 bytes that are not a valid save, open falls back
        // to vault.prev, which holds the save before the last one, so only "first" comes back.
        File(base, "m-1/vault.bin").writeBytes(ByteArray(64))
        val recovered = open()
        assertEquals(VaultState.RECOVERED_PREVIOUS, recovered.status)
        assertEquals(listOf("first"), recovered.data.prayers.map { it.text })

        // With both files damaged the status is UNREADABLE and the vault stays locked.
        File(base, "m-1/vault.prev").writeBytes(ByteArray(64))
        val unreadable = open()
        assertEquals(VaultState.UNREADABLE, unreadable.status)
        assertFalse(unreadable.isUnlocked)

        // Without its wrapped key the vault can't be opened either.
        EncryptedKeyStore(context).keyFile("m-1").delete()
        // Deleting the member's wrapped key file gives KEY_UNAVAILABLE even though the vault files
        // are still there.
        assertEquals(VaultState.KEY_UNAVAILABLE, open().status)
    }

    @Test
    fun withoutTheAndroidKeyStoreNothingIsSaved() {
        // The Android key store is removed before the vault is opened.
        InMemoryAndroidKeyStore.remove()
        val vault = open()
        assertFalse(vault.updateData(VaultEntryAction("secret", 0)))
        // The failure is reported through saveFailed, and no vault file is written.
        assertTrue(vault.saveFailed.value)
        assertTrue(vault.data.prayers.isEmpty())
        assertFalse(File(base, "m-1/vault.bin").exists())
    }
}
