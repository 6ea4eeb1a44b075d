/*
 * Drives the personal space's Compose screens under Robolectric against a real DocumentVault for
 * member m-1, then reopens the vault from disk to check what each action saved. openHome wraps
 * HomeScreen in a scrolling Column and supplies the vault through LocalAppState, so tests reach
 * the prayer, journal, document and backup screens by clicking from home. The reminder and privacy
 * tests compose their screen directly. Picked files come from Robolectric's shadowed content
 * resolver and answerPicker, and key material comes from the in-memory Android key store installed
 * before each test.
 */
package app.screens

import androidx.compose.runtime.remember
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.activity.ComponentActivity
import android.net.Uri
import androidx.compose.ui.test.onNodeWithContentDescription
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.finance.ui4.ReminderScheduler
import app.finance.update.LedgerRepository
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import personal.crypto.EncryptedKeyStore
import personal.crypto.InMemoryAndroidKeyStore

/** The personal space's screens opened from its home (D1, from the program's start in PersonalStartTest), reminders (D6) and privacy (D8) on an unlocked vault of this phone. */
@RunWith(RobolectricTestRunner::class)
class PersonalScreensTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val base = File(context.filesDir, "Peribadi")

    @Before
    fun setUp() {
        InMemoryAndroidKeyStore.install()
        // Clearing the vault folder gives each test an empty vault for m-1.
        base.deleteRecursively()
    }

    @After
    fun tearDown() = InMemoryAndroidKeyStore.remove()

    /**
     * Each call reads the vault again from disk, so the assertions see only what the screens
     * actually saved.
     */
    private fun open() = DocumentVault("m-1", EncryptedKeyStore(context), base).also { it.refresh(context, true) }

    private fun openHome(vault: DocumentVault) = compose.setContent {
        CompositionLocalProvider(LocalAppState provides vault) {
            // The scroll wrapper lets performScrollTo reach items below the first screenful.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // remember keeps one SessionViewModel and one LedgerRepository across
                // recompositions instead of building new ones each time.
                HomeScreen(remember { SessionViewModel(ServerEnvironmentOptions(context)) }, remember { LedgerRepository(context, "m-1") })
            }
        }
    }

    /** D2: a prayer written from the personal home is listed and kept in the vault, then deleted. */
    @Test
    fun aPrayerIsWrittenFromThePersonalHome() {
        openHome(open())
        compose.onNodeWithText("My Prayers").performClick()
        compose.onNodeWithText("New prayer").performClick()
        // The new-prayer dialog has a single text field, so hasSetTextAction matches it alone.
        compose.onNode(hasSetTextAction()).performTextInput("Healing for Mum")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Healing for Mum").assertExists()
        assertEquals(listOf("Healing for Mum"), open().data.prayers.map { it.text })

        // Opened and deleted, it leaves the vault.
        compose.onNodeWithText("Healing for Mum").performClick()
        compose.onNodeWithText("Delete").performScrollTo().performClick()
        // The first Delete opens a confirmation, and the last Delete node in the tree is taken as
        // its confirm button.
        compose.onAllNodes(hasText("Delete")).onLast().performClick()
        // Lets the deletion settle before the vault is read from disk.
        compose.waitForIdle()
        assertTrue(open().data.prayers.isEmpty())
    }

    /** D4: a journal note written from the personal home is listed and kept in the vault. */
    @Test
    fun aJournalNoteIsWrittenFromThePersonalHome() {
        openHome(open())
        compose.onNodeWithText("Journal").performClick()
        compose.onNodeWithText("New note").performClick()
        // Indexes 0 and 1 are the title and body fields, in the order they appear in the tree.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Psalm 23")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("The Lord is my shepherd")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.onNodeWithText("Psalm 23").assertExists()
        assertEquals(listOf("Psalm 23" to "The Lord is my shepherd"), open().data.journal.map { it.title to it.body })
    }

    /** D5: a PDF picked on My Documents is stored encrypted and listed, renamed, and deleting it removes its file. */
    @Test
    fun aPdfIsAddedToMyDocumentsAndDeleted() {
        val vault = open()
        val letter = Uri.parse("content://test.files/letter.pdf")
        // The shadowed content resolver returns these bytes when the screen opens this URI.
        shadowOf(context.contentResolver).registerInputStream(letter, "%PDF-1.4 a small letter".byteInputStream())
        openHome(vault)
        compose.onNodeWithText("My Documents").performScrollTo().performClick()
        compose.onNodeWithText("Add PDF").performClick()
        compose.answerPicker(letter)
        // Polls the vault on disk for up to 10,000 ms until the imported document appears.
        compose.waitUntil(10_000) { open().data.documents.isNotEmpty() }
        val document = open().data.documents.single()
        assertTrue(vault.docFile(document.id).exists())
        compose.onNodeWithText(document.name).assertExists()
        compose.onNodeWithContentDescription("Rename").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Church letter")
        // The icon and the dialog button can both carry "Rename"; requiring a click action picks
        // the dialog's button.
        compose.onNode(hasText("Rename") and hasClickAction()).performClick()
        compose.waitForIdle()
        assertEquals("Church letter", open().data.documents.single().name)
        compose.onNodeWithText("Church letter").assertExists()
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.waitForIdle()
        assertTrue(open().data.documents.isEmpty())
        // Deleting the entry also removes its encrypted file.
        assertTrue(!vault.docFile(document.id).exists())
    }

    /** D7: a backup file made on Backup & Restore brings the private items back after the phone's are erased. */
    @Test
    fun aBackupFileIsMadeAndRestoredFromTheBackupScreen() {
        val vault = open()
        vault.updateData(VaultEntryAction("Healing for Mum", 0))
        // Any file left by an earlier run is removed so that this backup is written fresh.
        val file = File(context.cacheDir, "Personal-Backup.rrpb").apply { delete() }
        openHome(vault)
        compose.onNodeWithText("Backup & Restore").performScrollTo().performClick()
        // Each field is found by its label together with hasSetTextAction, because the screen has
        // more than one text field.
        compose.onNode(hasSetTextAction() and hasText("Backup password")).performTextInput("correct horse battery")
        compose.onNode(hasSetTextAction() and hasText("Repeat the password")).performTextInput("correct horse battery")
        compose.onNodeWithText("Make backup file").performScrollTo().performClick()
        // answerPicker answers the picker the screen launched with this file's URI.
        compose.answerPicker(Uri.fromFile(file))
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Backup file made. Save it somewhere safe.")).fetchSemanticsNodes().isNotEmpty() }

        // The items are erased outside the UI, so the prayer can only come back from the backup
        // file.
        erasePrivateItems(vault, context, androidx.compose.runtime.mutableStateOf(true))
        compose.onNodeWithText("Choose backup file").performScrollTo().performClick()
        compose.answerPicker(Uri.fromFile(file))
        // The restore section has its own Backup password field, which is the last matching node.
        compose.onAllNodes(hasSetTextAction() and hasText("Backup password")).onLast().performScrollTo().performTextInput("correct horse battery")
        compose.onNodeWithText("Open backup").performScrollTo().performClick()
        // The Replace choice only appears after the opened backup has been read, so the test waits
        // for it.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Replace")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Replace").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Backup restored.")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("Healing for Mum"), open().data.prayers.map { it.text })
    }

    /** D7: a backup's password has at least 10 characters, is neither a common word nor digits alone, and is typed the same twice; until then no backup is made. */
    @Test
    fun aBackupPasswordMustBeLongHardToGuessAndTypedTheSameTwice() {
        openHome(open())
        compose.onNodeWithText("Backup & Restore").performScrollTo().performClick()
        fun type(password: String, repeated: String = password) {
            compose.onNode(hasSetTextAction() and hasText("Backup password")).performTextReplacement(password)
            compose.onNode(hasSetTextAction() and hasText("Repeat the password")).performTextReplacement(repeated)
        }
        type("short one")
        compose.onNodeWithText("Use at least 10 characters.").assertExists()
        compose.onNodeWithText("Make backup file").assertIsNotEnabled()
        // Each of these has at least 10 characters: one mixes a common word with digits and a
        // symbol, the other is only digits, and both must get the too-easy message.
        for (easy in listOf("Password2024!", "2024061512")) {
            type(easy)
            compose.onNodeWithText("This password is too easy to guess.").assertExists()
        }
        // The repeated password differs only in its last letter.
        type("correct horse battery", "correct horse batterx")
        compose.onNodeWithText("The two passwords are not the same.").assertExists()
        type("correct horse battery")
        compose.onNodeWithText("The two passwords are not the same.").assertDoesNotExist()
        compose.onNodeWithText("Make backup file").assertIsEnabled()
    }

    @Test
    fun aDevotionReminderIsSavedInTheVaultAndScheduled() {
        val vault = open()
        compose.setContent { Column(Modifier.verticalScroll(rememberScrollState())) { RemindersScreen(vault) } }
        compose.onNodeWithText("New reminder").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Morning devotion")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.waitForIdle()
        val reminder = open().data.reminders.single()
        assertEquals("Morning devotion", reminder.title)
        // No time is chosen in the dialog, and the saved reminder is expected to have hour 6.
        assertEquals(6, reminder.hour)
        // Saving also hands the reminder to ReminderScheduler, whose stored entries hold its id.
        assertEquals(listOf(reminder.id), ReminderScheduler.loadEntries(context).map { it.id })
        // The row shows the time zero-padded as hours and minutes, then two spaces, then the
        // title.
        compose.onNodeWithText("06:00  Morning devotion").assertExists()
    }

    @Test
    fun thePrivacyScreenTellsWhereDataLivesAndErasesWhatIsOnThisPhone() {
        val vault = open()
        vault.updateData(VaultEntryAction("Healing for Mum", 0))
        vault.updateData(app.collections.VaultOperation(3, PeribadiReminder(title = "Devotion", hour = 6, minute = 0)))
        // The reminder is scheduled first, so the erase can be shown to clear it.
        ReminderScheduler.saveEntries(context, vault.data.reminders)
        compose.setContent { Column(Modifier.verticalScroll(rememberScrollState())) { PrivacyScreen(vault) } }
        compose.onNodeWithText("Prayer requests you send to the church").assertExists()
        compose.onNodeWithText("Erase all private items on this phone").performScrollTo().performClick()
        compose.onNodeWithText("Erase").performClick()
        compose.waitForIdle()
        // The vault's key goes with it, and its reminders are no longer scheduled.
        assertFalse(EncryptedKeyStore(context).keyFile("m-1").exists())
        // The key's alias is gone from the key store as well as the wrapped key file.
        assertNull(InMemoryAndroidKeyStore.keys[EncryptedKeyStore.keyAlias("m-1")])
        assertTrue(ReminderScheduler.loadEntries(context).isEmpty())
        assertTrue(open().data.prayers.isEmpty())
    }
}
