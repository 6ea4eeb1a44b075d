/*
 * Drives the finance screen's accounts tab and an account's detail page under Robolectric against
 * a TestChurch backend, as an admin member. Results are checked by reading accounts, transactions
 * and attachments back through FinanceApi. open renders a fresh SessionViewModel at once, without
 * restoring a session, and waitFor only looks for text already in the tree, with no scrolling.
 * clickUntil taps an enabled dialog button until a server-side condition holds. Some tests first
 * seed a statement into the stub finance state to cover unlinked and linked statements.
 */
package app.finance.ui4

import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui3.FinanceScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes
import java.io.File
import java.time.LocalDate

/**
 * G17 and G18: the finance module's accounts tab lists the church's accounts, adds one and moves
 * money between two; an account's page edits the account, records a transaction, attaches a receipt to it and deletes
 * one with a reason.
 */
@RunWith(RobolectricTestRunner::class)
class ChurchAccountsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    /**
     * Every FinanceApi call here acts as this admin member, including in the permissions test,
     * which later signs in a second member.
     */
    private val api = FinanceApi(church.signIn(church.member("Ana", admin = true)))

    @After
    fun stop() = church.close()

    /**
     * Keys balances by account name; associate keeps the last entry, so two accounts with the same
     * name would collapse into one key.
     */
    private fun balances(): Map<String, Double> = runBlocking {
        (api.getAccounts() as APIResult.Success).data.accounts.associate { it.name to it.balance }
    }

    private fun open() = compose.setContent {
        // The last argument opens the screen straight on the accounts tab.
        FinanceScreen({}, SessionViewModel(ServerEnvironmentOptions(church.context)), "accounts")
    }

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        // Matches text anywhere in the composed tree, with no scrolling, so the text must already
        // be composed.
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun field(label: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    /** Taps the dialog's enabled button [label] until [done] holds. */
    private fun clickUntil(label: String, done: () -> Boolean) = compose.waitUntil(20_000) {
        val button = hasText(label) and hasClickAction() and isEnabled() and hasAnyAncestor(isDialog())
        // The tap happens only while done is false and exactly one enabled dialog button carries
        // the label, so a save that already took effect is never repeated.
        if (!done() && compose.onAllNodes(button).fetchSemanticsNodes().size == 1) compose.onNode(button).performClick()
        done()
    }

    @Test
    fun anAddedAccountIsSavedAndListed() {
        open()
        // The section header carries the account count, so 0 then 1 shows the list reloaded after
        // the save.
        waitFor("HOLDING ACCOUNTS (0)")
        compose.onNode(hasText("Add account") and hasClickAction()).performScrollTo().performClick()
        field("Account name", "Building Fund")
        field("Opening balance", "500")
        clickUntil("Save") { balances()["Building Fund"] == 500.0 }
        waitFor("HOLDING ACCOUNTS (1)")
        waitFor("Building Fund")
    }

    @Test
    fun anUnlinkedStatementIsOfferedAndAnAccountCreatedFromItHoldsIt() {
        // The statement has no ledgerAccountId, so the tab offers it as unlinked.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement(
            """{"statements": [{"id": "st-1", "bank": "Maybank", "accountLast4": "4321", "monthLabel": "Jan 2025", "openingBalance": 500, "transactions": []}]}""",
        ) as JsonObject
        open()
        waitFor("Unlinked bank statements")
        waitFor("Maybank ••4321")
        compose.onNode(hasText("Create account") and hasClickAction()).performScrollTo().performClick()
        // Unticked, the account is created inactive.
        compose.onNode(isToggleable() and hasAnyAncestor(isDialog())).performScrollTo().performClick()
        // Done once the backend lists no unlinked statement and at least one account.
        clickUntil("Save") {
            runBlocking { (api.getAccounts() as APIResult.Success).data }.let { it.unlinkedStatements.isEmpty() && it.accounts.isNotEmpty() }
        }
        val listed = runBlocking { (api.getAccounts() as APIResult.Success).data }
        // The new account's id is now the statement's linkedAccountId.
        assertEquals(listed.accounts.single().id, listed.statements.single().linkedAccountId)
        assertEquals("inactive", listed.accounts.single().status)
    }

    /** Adds a bank account "Main" holding 500 and opens its page from the accounts tab. */
    private fun openNewMainAccount() {
        // The account is created through the API, and its page is opened from the list once its
        // name shows.
        runBlocking { api.createAccount(CreateAccountPayload(name = "Main", openingBalance = 500.0, accountType = "bank")) }
        open()
        waitFor("Main")
        compose.onNode(hasText("Main") and hasClickAction()).performScrollTo().performClick()
        waitFor("No transactions yet.")
    }

    @Test
    fun anAccountIsRenamedAndArchivedFromItsDetail() {
        openNewMainAccount()
        compose.onNode(hasText("Edit") and hasClickAction()).performClick()
        field("Account name", "Building Fund")
        // Flipping the dialog's toggle is what the final check reads as archived.
        compose.onNode(isToggleable() and hasAnyAncestor(isDialog())).performScrollTo().performClick()
        // The rename and the archive must both be stored by the same save.
        clickUntil("Save") {
            runBlocking { (api.getAccounts() as APIResult.Success).data.accounts.single() }.let { it.name == "Building Fund" && it.status == "archived" }
        }
        // The unchanged opening balance of an archived account isn't sent, and stays.
        assertEquals(500.0, balances()["Building Fund"])
        waitFor("Building Fund")
    }

    @Test
    fun aTransferOverTheBalanceIsHeldBackAndOneWithinItMovesTheMoney() {
        // Main holds 500 and Building holds 0, so a transfer of 900 is over the available balance
        // and one of 200 is within it.
        runBlocking {
            api.createAccount(CreateAccountPayload(name = "Main", openingBalance = 500.0, accountType = "bank"))
            api.createAccount(CreateAccountPayload(name = "Building", openingBalance = 0.0, accountType = "cash"))
        }
        open()
        waitFor("HOLDING ACCOUNTS (2)")
        compose.onNode(hasText("Transfer") and hasClickAction()).performScrollTo().performClick()
        waitFor("From")
        // Each account is offered once under From and once under To.
        compose.onAllNodes(hasText("Main (", substring = true))[0].performClick()
        // Index 1 is the To entry for Building.
        compose.onAllNodes(hasText("Building (", substring = true))[1].performClick()
        field("Amount", "900")
        waitFor("exceeds available balance")
        field("Amount", "200")
        field("Note", " Roof fund ")
        // 500 − 200 = 300 and 0 + 200 = 200 on the server show the money moved.
        clickUntil("Transfer") { balances() == mapOf("Main" to 300.0, "Building" to 200.0) }
        // The note describes both sides of the transfer.
        val ids = runBlocking { (api.getAccounts() as APIResult.Success).data.accounts.map { it.id } }
        // Each account has exactly one transaction, and its description is the note with the
        // spaces around it trimmed.
        assertEquals(listOf("Roof fund", "Roof fund"), ids.map { id -> runBlocking { (api.fetchAccountTransactions(id) as APIResult.Success).data.transactions.single().description } })
    }

    @Test
    fun aRecordedExpenseLowersTheBalanceAndItsDeletionNeedsAReason() {
        openNewMainAccount()
        compose.onNode(hasText("Record transaction") and hasClickAction()).performClick()
        field("Description", "Hall rental")
        compose.onNode(hasText("Expense") and hasClickAction()).performClick()
        field("Amount", "120")
        field("Note", " Paid in cash ")
        // 500 − 120 = 380 shows the expense was stored.
        clickUntil("Save") { balances()["Main"] == 380.0 }
        // The note is sent trimmed.
        val main = runBlocking { (api.getAccounts() as APIResult.Success).data.accounts.single().id }
        assertEquals("Paid in cash", runBlocking { (api.fetchAccountTransactions(main) as APIResult.Success).data.transactions.single().note })
        waitFor("Hall rental")
        compose.onNode(hasText("Hall rental", substring = true) and hasClickAction()).performScrollTo().performClick()
        waitFor("Delete transaction")
        // While the reason is empty, no enabled Delete button exists.
        compose.onAllNodes(hasText("Delete") and hasClickAction() and isEnabled()).fetchSemanticsNodes().let { assertEquals(0, it.size) }
        field("Reason", "Booked twice")
        // Deleting the 120 expense brings Main back to its opening 500.
        clickUntil("Delete") { balances()["Main"] == 500.0 }
        waitFor("No transactions yet.")
    }

    @Test
    fun aReceiptIsAttachedToARecordedTransactionFromThePickerAndRemoved() {
        // The recorded transaction is created through the API, so the page opens with it already
        // listed.
        val main = runBlocking {
            api.createAccount(CreateAccountPayload(name = "Main", openingBalance = 500.0, accountType = "bank"))
            (api.getAccounts() as APIResult.Success).data.accounts.single().id.also {
                api.createTransaction(it, CreateTransactionPayload(LocalDate.now().toString(), "Hall rental", "expense", 120.0))
            }
        }
        // A line of a statement linked to the account is listed beside it, but takes no file (the server refuses it).
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement(
            """{"statements": [{"id": "st-1", "ledgerAccountId": "$main", "transactions": [
                {"id": "l-1", "date": "${LocalDate.now()}", "description": "ELECTRICITY BILL", "amount": 120.5, "kind": "expense"}]}]}""",
        ) as JsonObject
        // Lists the names of the files attached to the account's transactions, as the server holds
        // them.
        fun files() = runBlocking { (api.fetchAccountTransactions(main) as APIResult.Success).data.attachments.map { it.fileName } }
        open()
        waitFor("Main")
        compose.onNode(hasText("Main") and hasClickAction()).performScrollTo().performClick()
        waitFor("ELECTRICITY BILL")
        // onNode needs exactly one Attach file button, so only the recorded transaction offers one
        // and the statement line does not.
        compose.onNode(hasText("Attach file") and hasClickAction()).performScrollTo().performClick()
        // The file is written to the app's cache so the picker can be answered with a file Uri.
        val receipt = File(church.context.cacheDir, "receipt.pdf").apply { writeBytes(byteArrayOf(37, 80, 68, 70)) }
        compose.answerPicker(Uri.fromFile(receipt))
        // Polls the server until one attachment is stored.
        church.awaitUntil { files().size == 1 }
        waitFor("Remove file")
        compose.onNode(hasText("Remove file") and hasClickAction()).performScrollTo().performClick()
        // Removal counts as done only once the server lists no attachment.
        church.awaitUntil { files().isEmpty() }
    }

    @Test
    fun aMemberWhoMayNotManageAccountsSeesThemWithoutAddOrRecord() {
        // The account is created through the admin's API before the second member signs in.
        runBlocking { api.createAccount(CreateAccountPayload(name = "Main", openingBalance = 500.0, accountType = "bank")) }
        // This member is signed in without admin; the screen opened next shows only what such a
        // member may see.
        church.signIn(church.member("Ben"))
        open()
        waitFor("HOLDING ACCOUNTS (1)")
        // The account is listed, but Add account isn't offered.
        assertEquals(0, compose.onAllNodes(hasText("Add account")).fetchSemanticsNodes().size)
        compose.onNode(hasText("Main") and hasClickAction()).performScrollTo().performClick()
        waitFor("No transactions yet.")
        // The account's page opens, but Record transaction isn't offered.
        assertEquals(0, compose.onAllNodes(hasText("Record transaction")).fetchSemanticsNodes().size)
    }
}
