package app.screens

import androidx.compose.runtime.remember
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.finance.ui4.ReminderScheduler
import app.finance.update.LedgerRepository
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import personal.crypto.EncryptedKeyStore
import personal.crypto.InMemoryAndroidKeyStore

/** The personal space's home (D1), reminder (D6) and privacy (D8) screens on an unlocked vault of this phone. */
@RunWith(RobolectricTestRunner::class)
class PersonalScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val base = File(context.filesDir, "Peribadi")

    @Before
    fun setUp() {
        InMemoryAndroidKeyStore.install()
        base.deleteRecursively()
    }

    @After
    fun tearDown() = InMemoryAndroidKeyStore.remove()

    private fun open() = DocumentVault("m-1", EncryptedKeyStore(context), base).also { it.refresh(context, true) }

    @Test
    fun theHomeCountsWhatIsKeptPrivatelyAndOpensEachPart() {
        val vault = open()
        vault.updatePages(VaultEntryAction("Healing for Mum", 0))
        vault.updatePages(VaultEntryAction("A job for Dad", 0))
        compose.setContent {
            CompositionLocalProvider(LocalAppState provides vault) {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    HomeScreen(remember { SessionViewModel(ServerEnvironmentOptions(context)) }, remember { LedgerRepository(context, "m-1") })
                }
            }
        }
        compose.onNodeWithText("2 prayers").assertExists()
        compose.onNodeWithText("0 notes").assertExists()
        compose.onNodeWithText("My Prayers").performClick()
        compose.onNodeWithText("A job for Dad").assertExists()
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
        assertEquals(6, reminder.hour)
        assertEquals(listOf(reminder.id), ReminderScheduler.loadEntries(context).map { it.id })
        compose.onNodeWithText("06:00  Morning devotion").assertExists()
    }

    @Test
    fun thePrivacyScreenTellsWhereDataLivesAndErasesWhatIsOnThisPhone() {
        val vault = open()
        vault.updatePages(VaultEntryAction("Healing for Mum", 0))
        compose.setContent { Column(Modifier.verticalScroll(rememberScrollState())) { PrivacyScreen(vault) } }
        compose.onNodeWithText("Prayer requests you send to the church").assertExists()
        compose.onNodeWithText("Erase all private items on this phone").performScrollTo().performClick()
        compose.onNodeWithText("Erase").performClick()
        compose.waitForIdle()
        assertTrue(open().data.prayers.isEmpty())
    }
}
