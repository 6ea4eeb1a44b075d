/*
 * Robolectric tests of LedgerRepository that use the app's real files folder. Each test opens a
 * store under a member key and changes the ledger through update or a helper method. It then
 * checks the store's in-memory ledger, a second store opened on the same key, or the files left in
 * the PersonalFinance folder. The cases are key sanitising, damaged or unreadable files being set
 * aside, clearing one month for an account, recategorising a merchant group, and creating a credit
 * card's statement.
 */
package app.finance.update

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.finance.model.Account
import app.finance.model.PFEntry
import app.finance.model.PFMerchantGroup
import app.finance.model.TransactionKind
import app.finance.ui4.DateUtils
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LedgerRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so the File is rebuilt on each use; the store keeps its "<key>.json" files and
     * their set-aside copies here.
     */
    private val dir get() = File(context.filesDir, "PersonalFinance")

    @Before
    fun clean() {
        // Every test starts with no ledger and no archived copy, so nothing an earlier test saved
        // is loaded or reported.
        dir.deleteRecursively()
    }

    private fun day(y: Int, m: Int, d: Int) = DateUtils.toEpochMillis(LocalDate.of(y, m, d))

    /**
     * Every entry is 1000 minor units under "Other expense"; only date, kind (stored by its enum
     * name), note, accounts and import key vary.
     */
    private fun entry(date: Long, kind: TransactionKind, note: String, account: String? = null, to: String? = null, importKey: String? = null) =
        PFEntry(date = date, kind = kind.name, amountMinor = 1000, category = "Other expense", note = note,
            accountId = account, toAccountId = to, importKey = importKey)

    @Test
    fun changesAreSavedToTheMembersFileAndReadBackByANewStore() {
        // The key is sanitised to letters, digits and dashes: "member/1" and "member1" share a file.
        val store = LedgerRepository(context, "member/1")
        // The trailing space is trimmed, and the stored name is what comes back.
        assertEquals("Groceries", store.addCategory("Groceries ", TransactionKind.EXPENSE))
        // A built-in name, in any case, is refused and nothing is stored for it.
        assertNull(store.addCategory("food", TransactionKind.EXPENSE))
        // update takes a function from the current ledger to the new one, and the result is
        // written to the member's file.
        store.update { it.copy(entries = it.entries + entry(day(2024, 5, 3), TransactionKind.EXPENSE, "GRAB*CAR")) }

        // A second store on the key without the slash reads the same data, so the first store's
        // key was sanitised to "member1".
        val again = LedgerRepository(context, "member1")
        assertEquals(listOf("Groceries"), again.ledger.customCategories.map { it.name })
        assertEquals(1, again.ledger.entries.size)
        assertTrue(again.loadState.value is LoadedState)
        assertTrue(File(dir, "member1.json").exists())
    }

    @Test
    fun aDamagedFileSetAsideIsStillReportedWhenTheLedgerOpensAgain() {
        dir.mkdirs()
        File(dir, "m.json").writeText("{not json")
        LedgerRepository(context, "m")
        assertFalse(File(dir, "m.json").exists())

        // Without a file, the earlier archive is still reported.
        val next = LedgerRepository(context, "m")
        // The cast throws if the state is not Failed, which fails the test as well.
        assertTrue((next.loadState.value as Failed).failure is UnresolvedEarlierFailure)
    }

    @Test
    fun startingFreshSetsAnUnreadableFileAsideAndSavesAgain() {
        // A folder in the ledger's place can't be read as text.
        File(dir, "u.json").mkdirs()
        // A folder with the ledger's name makes reading fail as Unreadable rather than as bad
        // JSON.
        val store = LedgerRepository(context, "u")
        assertTrue((store.loadState.value as Failed).failure is Unreadable)
        store.archiveCorruptFile()
        // The archive name carries a suffix after "corrupt-", so only the prefix is checked.
        assertTrue(dir.list()!!.any { it.startsWith("u.json.corrupt-") })
        // update returns true once the change is saved, even though the earlier read had failed.
        assertTrue(store.update { it.copy(currencyCode = "USD") })
        assertEquals("USD", LedgerRepository(context, "u").ledger.currencyCode)
    }

    @Test
    fun deletingAMonthKeepsOtherMonthsAccountsAndHandTypedEntries() {
        val store = LedgerRepository(context, "d")
        val may = day(2024, 5, 10)
        store.update {
            it.copy(entries = listOf(
                entry(may, TransactionKind.EXPENSE, "a", account = "cash", importKey = "k1"),
                entry(may, TransactionKind.TRANSFER, "b", account = "bank", to = "cash", importKey = "k2"),
                entry(may, TransactionKind.EXPENSE, "c", account = "cash"),
                entry(may, TransactionKind.EXPENSE, "d", account = "bank", importKey = "k3"),
                entry(day(2024, 6, 1), TransactionKind.EXPENSE, "e", account = "cash", importKey = "k4"),
            ))
        }
        // For May and "cash" with importedOnly, a and b are removed, b because its toAccountId is
        // cash. c is kept because it has no import key, d because it is on bank, and e because it
        // is in June.
        assertEquals(2, store.countIdsInMonth(may, "cash", importedOnly = true))
        assertEquals(listOf("c", "d", "e"), store.ledger.entries.map { it.note })
        // A month with no entries gives 0, whatever the account filter.
        assertEquals(0, store.countIdsInMonth(day(2023, 1, 1), null, importedOnly = false))
    }

    @Test
    fun recategorizingAMerchantGroupAddsOneRuleForItsSide() {
        val store = LedgerRepository(context, "r")
        val e1 = entry(day(2024, 5, 1), TransactionKind.EXPENSE, "Shell 123")
        val e2 = entry(day(2024, 5, 2), TransactionKind.EXPENSE, "Shell 456")
        val income = entry(day(2024, 5, 3), TransactionKind.INCOME, "Shell refund")
        store.update { it.copy(entries = listOf(e1, e2, income)) }
        // The group lists all three ids, including the income entry.
        val group = PFMerchantGroup("shell", listOf(e1.id, e2.id, income.id), 3000, listOf("Other expense"))

        // Only the two expense entries change; the income entry keeps "Other expense", and the
        // count is 2.
        assertEquals(2, store.countEntries(group, TransactionKind.EXPENSE, "Transport", "Fuel"))
        assertEquals(listOf("Transport", "Transport", "Other expense"), store.ledger.entries.map { it.category })
        store.countEntries(group, TransactionKind.EXPENSE, "Travel", null)
        // After a second call for the same group and kind, there is still one rule, and it carries
        // the later category.
        assertEquals(1, store.ledger.rules.size)
        assertEquals("Travel", store.ledger.rules.single().category)
    }

    @Test
    fun aCreditCardAccountGetsOneEmptyStatement() {
        val store = LedgerRepository(context, "c")
        val card = Account(name = "Visa", type = "CREDIT_CARD")
        store.addCreditCardAccount(card)
        // Adding the same card twice still leaves a single linked debt.
        store.addCreditCardAccount(card)
        val debt = store.ledger.debts.single()
        assertEquals(card.id, debt.linkedAccountId)
        assertEquals(0L, debt.startingBalanceMinor)
        // A card whose only record is its empty statement still counts as unused.
        assertTrue(store.isAccountUnused(card))
    }
}
