/*
 * Drives the church finance screen's statements section and the statement import API against the
 * stub backend held by TestChurch, then checks the statements array in that backend's finance
 * state snapshot. The UI tests sign in an admin member, restore a SessionViewModel and wait for
 * finance access before composing FinanceScreen on the "statements" tab. The API tests upload CSV
 * bytes straight through StatementImportApi.uploadStatement with the signed-in client. Files
 * handed to the picker are first written to the context's cache directory.
 */
package app.finance.ui4

import android.app.Activity
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import testsupport.createComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.api.EncodedPayload
import app.finance.api.StatementImportApi
import app.finance.ui3.FinanceScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.network.APIResult
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import stubs.backend.FinanceScreensRoutes

/** G19: the church's bank statements section imports a statement file into the finance state and links one to its bank account. */
@RunWith(RobolectricTestRunner::class)
class ChurchStatementImportTest {
    /**
     * Supplies setContent, the node finders and waitUntil to every test; the two tests that need
     * the activity cast it to AndroidComposeTestRule.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Each test instance gets its own test church, which owns the backend, context and sign-in the
     * tests use; stop() closes it after each test.
     */
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Polls for up to 20 seconds until some node's text contains the given text as a substring, so
     * a partial match such as an id inside a longer label is enough; waitUntil fails the test on
     * timeout.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Reads the statements saved in the stub backend's finance state for this church. A missing or
     * non-array "statements" value gives an empty list, while any element that is not a JSON
     * object throws a ClassCastException.
     */
    private fun statements() =
        (FinanceScreensRoutes.state(church.backend, church.church.id).snapshot["statements"] as? JsonArray).orEmpty()
            .map { it as JsonObject }

    /**
     * Answers the file picker with the file's Uri; each call comes right after a click on a button
     * that opens a picker.
     */
    private fun pick(file: File) = compose.answerPicker(Uri.fromFile(file))

    @Test
    fun aPickedStatementIsImportedListedAndOpensItsLines() {
        church.signIn(church.member("Ana", admin = true))
        // The session is restored from the sign-in above, and the screen is composed only once it
        // reports finance access.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        val csv = File(church.context.cacheDir, "march.csv").apply {
            // The opening balance follows from the first line: 879.50 + 120.50 debit = 1000.00.
            // The closing balance is the last line's 1179.50, which is 879.50 + 300.00 credit.
            writeText("Date,Description,Debit,Credit,Balance\n2026-03-05,ELECTRICITY BILL,120.50,,879.50\n2026-03-25,SUNDAY OFFERING,,300.00,1179.50\n")
        }
        compose.setContent { FinanceScreen({}, session, "statements") }
        waitFor("Import")
        compose.onNodeWithText("Import").performClick()
        pick(csv)
        church.awaitUntil { statements().isNotEmpty() }
        // single() also checks that exactly one statement was saved.
        val statement = statements().single()
        assertEquals(1179.5, (statement["closingBalance"] as JsonPrimitive).content.toDouble(), 0.001)
        assertEquals(1000.0, (statement["openingBalance"] as JsonPrimitive).content.toDouble(), 0.001)
        // The list reloads from the finance state and opens the statement's lines.
        val id = (statement["id"] as JsonPrimitive).content
        // The id read from the backend shows as text in the list, which is how the test finds the
        // row and opens it.
        waitFor(id)
        compose.onNodeWithText(id).performClick()
        waitFor("ELECTRICITY BILL")

        // A file with no statement table is refused with the importer's message and nothing is added.
        val notes = File(church.context.cacheDir, "notes.csv").apply { writeText("Hello\nworld\n") }
        // The back press leaves the statement's lines and returns to the list, where Import is
        // shown again.
        compose.runOnIdle { ((compose as AndroidComposeTestRule<*, *>).activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        waitFor("Import")
        compose.onNodeWithText("Import").performClick()
        pick(notes)
        // The message is read from the app's own string resource, so the check holds whatever the
        // text is.
        waitFor(church.context.getString(com.melvaza.churchos.R.string.statement_import_no_table))
        // Still only the statement from the first import.
        assertEquals(1, statements().size)
    }

    @Test
    fun aDayOrMonthFirstCsvIsFiledUnderTheMonthOfItsDatesAndARowWithoutADateIsSkipped() {
        val client = church.signIn(church.member("Ana", admin = true))
        // The first date reads either way, but the second only reads month-first, since 25 is no
        // month. The Total row has no date. The asserts expect both rows in March and only two
        // transactions.
        val csv = "Date,Description,Debit,Credit,Balance\n05/03/2026,ELECTRICITY BILL,120.50,,879.50\n03/25/2026,SUNDAY OFFERING,,300.00,1179.50\nTotal,,120.50,300.00,\n"
        // Uploads directly under the id st-dmy with no UI; the last argument is passed as null.
        kotlinx.coroutines.runBlocking { StatementImportApi.uploadStatement(client, "st-dmy", EncodedPayload("march.csv", "text/csv", csv.toByteArray()), null) }
        val statement = statements().single()
        assertEquals("2026-03", (statement["month"] as JsonPrimitive).content)
        // The file's order is kept: 05 March, then 25 March, both written as ISO dates.
        assertEquals(listOf("2026-03-05", "2026-03-25"), (statement["transactions"] as JsonArray).map { ((it as JsonObject)["date"] as JsonPrimitive).content })
    }

    @Test
    fun aCsvWithQuotedCommasAndDebitAmountCreditAmountParticularsColumnsIsReadAsTheAppReadsIt() {
        val client = church.signIn(church.member("Ana", admin = true))
        // Quoted fields carry commas both inside descriptions and as thousands separators, under
        // the headers Particulars, Debit Amount and Credit Amount.
        val csv = "Date,Particulars,Debit Amount,Credit Amount,Balance\n" +
            "2026-03-05,\"ELECTRICITY, MARCH\",\"1,120.50\",,879.50\n2026-03-25,\"SALARY, MARCH\",,\"2,300.00\",\"3,179.50\"\n"
        kotlinx.coroutines.runBlocking { StatementImportApi.uploadStatement(client, "st-quoted", EncodedPayload("march.csv", "text/csv", csv.toByteArray()), null) }
        val lines = (statements().single()["transactions"] as JsonArray).map { it as JsonObject }
        // Each line is flattened to description|kind|amount. 1,120.50 in the debit column becomes
        // expense 1120.5, and 2,300.00 in the credit column becomes income 2300.0.
        assertEquals(listOf("ELECTRICITY, MARCH|expense|1120.5", "SALARY, MARCH|income|2300.0"),
            lines.map { l -> listOf("description", "kind", "amount").joinToString("|") { (l[it] as JsonPrimitive).content } })
        // The closing balance is the last row's quoted 3,179.50.
        assertEquals(3179.5, (statements().single()["closingBalance"] as JsonPrimitive).content.toDouble(), 0.001)
    }

    @Test
    fun financeSettingsImportRulesCategoriseTheLinesTheirWordsName() {
        val client = church.signIn(church.member("Ana", admin = true))
        // Saved as Finance Settings saves them: a statement rule and an income rule.
        val rules = """{"financeRules": {"version": 1,
            "statementImportRules": [{"terms": ["electric"], "category": "Utilities", "budgetReference": ""}],
            "incomeImportRules": [{"terms": ["tithe"], "category": "Persepuluhan", "subcategory": "Members", "budgetReference": ""}]}}"""
        // This CSV has no Balance column.
        val csv = "Date,Description,Debit,Credit\n2026-03-05,ELECTRICITY BILL,120.50,\n2026-03-25,TITHE JOHN,,300.00\n"
        val result = kotlinx.coroutines.runBlocking {
            // The rules are saved before the upload, so the import can already read the statement
            // rule.
            client.executeRaw("/api/church/finance-settings", "PATCH", rules)
            StatementImportApi.uploadStatement(client, "st-rules", EncodedPayload("march.csv", "text/csv", csv.toByteArray()), null)
            // The import records the statement rule's line; Apply matches gives the income line its rule's category.
            app.finance.api.FinanceApi(client).recheckIncomeRules() as APIResult.Success
        }
        // One income line was given a category, and none is left for review.
        assertEquals(1 to 0, result.data.updated to result.data.stillReview)
        val lines = (statements().single()["transactions"] as JsonArray).map { it as JsonObject }
        // The electricity line has only a category, so its subcategory prints as null; the tithe
        // line gets both values from the income rule.
        assertEquals(listOf("Utilities|null", "Persepuluhan|Members"), lines.map { l -> "${(l["category"] as? JsonPrimitive)?.content}|${(l["subcategory"] as? JsonPrimitive)?.content}" })
    }

    @Test
    fun anImportedStatementIsMatchedToTheBankAccountOfItsBankAndDigitsAndLinkedToIt() {
        val api = app.finance.api.FinanceApi(church.signIn(church.member("Ana", admin = true)))
        val main = kotlinx.coroutines.runBlocking {
            // Both accounts share the bank name BSN, so only the number tells them apart. The
            // statement's 0123456781234 equals Main's and ends in 1234, while Other's ends in
            // 5678.
            api.createAccount(CreateAccountPayload("Other", accountType = "bank", bankName = "BSN", accountNumber = "99995678"))
            api.createAccount(CreateAccountPayload("Main", accountType = "bank", bankName = "BSN", accountNumber = "0123456781234"))
            (api.getAccounts() as APIResult.Success).data.accounts.single { it.name == "Main" }.id
        }
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        val bsn = File(church.context.cacheDir, "march.txt").apply {
            writeText("PENYATA AKAUN\nBSN GIRO\nAccount No: 0123456781234\nStatement Date: 31/03/2026\nBaki Hadapan 1,000.00\n05MAR DEP SUNDAY OFFERING 300.00 1,300.00\n")
        }
        compose.setContent { FinanceScreen({}, session, "statements") }
        waitFor("Match")
        // The picker's provider names the file, so it is read as a BSN text statement.
        shadowOf(((compose as AndroidComposeTestRule<*, *>).activity as Activity).contentResolver).setCursor(Uri.fromFile(bsn), object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getColumnIndex(columnName: String) = 0
            override fun getString(columnIndex: Int) = bsn.name
            override fun close() {}
        })
        // The importer reads the same file's bank and digits into the statement it saves.
        compose.onNodeWithText("Import").performClick()
        pick(bsn)
        church.awaitUntil { statements().isNotEmpty() }
        // Match reads the same file again. The screen then shows the suggested account id as text,
        // which the next lines wait for and click.
        compose.onNodeWithText("Match").performClick()
        pick(bsn)
        waitFor("suggestedAccountId=$main")
        compose.onNode(hasText("suggestedAccountId=$main", substring = true) and hasClickAction()).performClick()
        // Clicking the suggestion links the saved statement to Main, which shows up as its
        // ledgerAccountId.
        church.awaitUntil { statements().single()["ledgerAccountId"] == JsonPrimitive(main) }
    }

    @Test
    fun aStatementsBankIsRenamedInTheFinanceState() {
        // Seeds the finance state directly with one statement holding one line, with no import.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement(
            """{"statements": [{"id": "st-1", "bank": "Imported", "transactions": [{"id": "l1", "date": "2026-01-02", "description": "RENT", "amount": 900.0}]}]}""",
        ) as JsonObject
        church.signIn(church.member("Ana", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, "statements") }
        waitFor("st-1")
        compose.onNodeWithText("st-1").performClick()
        waitFor("Edit")
        compose.onNodeWithText("Edit").performClick()
        // onNode needs exactly one node with a set-text action on screen, so the dialog's field is
        // found without a label.
        compose.onNode(hasSetTextAction()).performTextInput("Maybank")
        compose.onNodeWithText("OK").performClick()
        // Waits until the backend's stored bank reads Maybank.
        church.awaitUntil { statements().single()["bank"] == JsonPrimitive("Maybank") }
        // The lines stay as they were.
        assertEquals(1, (statements().single()["transactions"] as JsonArray).size)
    }
}
