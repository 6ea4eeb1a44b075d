/*
 * Builds small PDF statements with the Android PDFBox port and checks how the Personal Finance
 * import reads them. The UI tests compose the main screen with a LedgerRepository for member m-1
 * and a PlusFlagStore set to true. They walk through More, Import statement and Choose file,
 * answer the picker with the PDF, then read the entries and import batches back from the store.
 * The other tests call readStatementFile directly and check the parsed statement's bank, balances
 * and signed rows. Money is compared in minor units, so 12.50 is 1250.
 */
package app.finance.ui4

import android.content.Context
import android.net.Uri
import testsupport.createComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.finance.model.Account
import app.finance.data.readStatementFile
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D14: a password-protected PDF statement imported through Personal Finance's own shell. */
@RunWith(RobolectricTestRunner::class)
class PdfStatementImportTest {
    /**
     * Hosts the Personal Finance screen in the UI tests; the direct parser tests do not touch it.
     */
    @get:Rule
    val compose = createComposeRule()
    /**
     * The application context supplies filesDir and cacheDir for the repository and the generated
     * PDFs.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun clean() {
        // Runs before each test, so no test starts with files an earlier test left in the
        // PersonalFinance folder.
        File(context.filesDir, "PersonalFinance").deleteRecursively()
    }

    /** A one-page statement with one text line each, locked with [password] when one is given. */
    private fun statementPdf(password: String?, vararg lines: String): File {
        // Every call writes the same cache file, so each PDF replaces the last one; its name is
        // the file name the first test expects on the import batch.
        val file = File(context.cacheDir, "statement.pdf")
        PDDocument().use { doc ->
            val page = PDPage()
            doc.addPage(page)
            PDPageContentStream(doc, page).use { text ->
                text.beginText()
                text.setFont(PDType1Font.HELVETICA, 10f)
                // Text starts 40 points from the left and 740 points up, and each line moves 16
                // points down, so every string becomes its own text line.
                text.newLineAtOffset(40f, 740f)
                lines.forEach {
                    text.showText(it)
                    text.newLineAtOffset(0f, -16f)
                }
                text.endText()
            }
            // With a password, the document gets a fixed owner password and the given user
            // password under 128-bit encryption, so opening it needs that password.
            if (password != null) doc.protect(StandardProtectionPolicy("owner", password, AccessPermission()).apply { encryptionKeyLength = 128 })
            doc.save(file)
        }
        return file
    }

    @Test
    fun withPlusAPasswordProtectedPdfStatementIsImportedIntoAnAccount() {
        val store = LedgerRepository(context, "m-1")
        // A single BANK account gives the import an account to file the lines into.
        store.update { it.copy(accounts = listOf(Account(name = "Savings", type = "BANK"))) }
        val pdf = statementPdf(
            "s3cret",
            "Malayan Banking Berhad",
            "STATEMENT DATE : 31/03/24",
            "ACCOUNT NUMBER : 1122-3344-5566",
            "BEGINNING BALANCE 1,000.00",
            "05/03/24 KEDAI PAK ALI 12.50- 987.50",
            "25/03/24 SALARY MARCH 3,000.00+ 3,987.50",
            "ENDING BALANCE : 3,987.50",
        )
        // Paid only here, by the test: the app's defaults leave Plus unpaid.
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        // Reaches the importer through the shell's own More menu; performScrollTo brings buttons
        // that may sit off screen into view.
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Import statement").performScrollTo().performClick()
        compose.onNodeWithText("Choose file").performScrollTo().performClick()
        compose.answerPicker(Uri.fromFile(pdf))
        // The prompt appears only once the picked file is found to be locked.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("This PDF is password protected").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Password").performTextInput("s3cret")
        compose.onNodeWithText("Open").performClick()
        // Only two lines count: the header and balance lines are not transactions.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Import 2 lines").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Import 2 lines").performScrollTo().performClick()
        compose.waitForIdle()
        // Sorted by date, so the asserts do not depend on the order in which the ledger stores
        // entries.
        val entries = store.ledger.entries.sortedBy { it.date }
        // 12.50- becomes an expense of 1,250 and 3,000.00+ an income of 300,000. Both amounts are
        // positive, and the kind carries the direction.
        assertEquals(listOf(1250L, 300_000L), entries.map { it.amountMinor })
        assertEquals(listOf("EXPENSE", "INCOME"), entries.map { it.kind })
        assertEquals(listOf("KEDAI PAK ALI", "SALARY MARCH"), entries.map { it.note })
        // The batch keeps the picked file's name, which titles it under "Previous imports".
        assertEquals(listOf("statement.pdf"), store.ledger.imports.map { it.fileName })
    }

    /** The check's "Fix account type" re-reads the fixed account, so a card statement's payment is then imported as income. */
    @Test
    fun withPlusACardPaymentIsIncomeOnceTheAccountTypeIsFixed() {
        val store = LedgerRepository(context, "m-1")
        // The account is typed BANK while the file is a credit card statement, which is what makes
        // the check offer Fix account type.
        store.update { it.copy(accounts = listOf(Account(name = "Visa", type = "BANK"))) }
        val pdf = statementPdf(
            null,
            "CREDIT CARD STATEMENT",
            "PREVIOUS BALANCE 100.00",
            "2024-03-05 2024-03-05 KEDAI PAK ALI 12.50",
            "2024-03-10 2024-03-10 PAYMENT THANK YOU 100.00 CR",
            "2024-03-15 2024-03-15 PETROL STATION 40.00",
        )
        compose.setContent { showMainScreen(store, PlusFlagStore(true)) {} }
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Import statement").performScrollTo().performClick()
        compose.onNodeWithText("Choose file").performScrollTo().performClick()
        compose.answerPicker(Uri.fromFile(pdf))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Fix account type").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Fix account type").performScrollTo().performClick()
        // All three card lines are imported after the fix.
        compose.onNodeWithText("Import 3 lines").performScrollTo().performClick()
        compose.waitForIdle()
        // The 100.00 CR payment lands as income because the account type was fixed first.
        assertEquals("INCOME", store.ledger.entries.single { it.note == "PAYMENT THANK YOU" }.kind)
    }

    @Test
    fun aStatementWithoutSignsTakesEachSignFromTheRunningBalance() = runBlocking {
        val pdf = statementPdf(
            null,
            "CIMB BANK BERHAD",
            "Statement Date 31/03/2024",
            "Savings Account 7001234567",
            "OPENING BALANCE 500.00",
            "02/03/2024 GROCER MART 20.00 480.00",
            "10/03/2024 TRANSFER FROM AHMAD 100.00 580.00",
            "REF RENT MARCH",
            "CLOSING BALANCE 580.00",
        )
        // The PDF is not locked and null is passed as the last argument; exactly one statement is
        // expected.
        val statement = readStatementFile(context, Uri.fromFile(pdf), null).statements.single()
        // The bank comes from the header line, and the last four digits come from 7001234567.
        assertEquals(listOf("CIMB", "4567"), listOf(statement.bank, statement.accountLast4))
        assertEquals(listOf(50_000L, 58_000L), listOf(statement.openingMinor, statement.closingMinor))
        // A drop from 500.00 to 480.00 means a 20.00 debit, or -2,000. A rise from 480.00 to
        // 580.00 means a 100.00 credit, or +10,000.
        assertEquals(listOf(-2_000L, 10_000L), statement.rows.map { it.signedMinor })
        // The dateless REF RENT MARCH line is appended to the row above it.
        assertEquals("TRANSFER FROM AHMAD REF RENT MARCH", statement.rows[1].description)
    }

    @Test
    fun anOverdrawnOpeningAndClosingBalanceKeepTheirMinusSign() = runBlocking {
        val pdf = statementPdf(
            null,
            "CIMB BANK BERHAD",
            "Statement Date 31/03/2024",
            "Current Account 7001234567",
            "OPENING BALANCE -500.00",
            "02/03/2024 GROCER MART 20.00 520.00 DR",
            "CLOSING BALANCE -520.00",
        )
        val statement = readStatementFile(context, Uri.fromFile(pdf), null).statements.single()
        // -500.00 and -520.00 keep their sign as -50,000 and -52,000, which fits the row's 520.00
        // DR balance after a 20.00 debit.
        assertEquals(listOf(-50_000L, -52_000L), listOf(statement.openingMinor, statement.closingMinor))
    }
}
