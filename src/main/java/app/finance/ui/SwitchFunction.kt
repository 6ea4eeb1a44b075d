/*
 * A one-argument function that captures a string argument and an integer selector, then picks one
 * of many small operations on its input each time it is invoked. Some branches mutate the input,
 * such as semantics, a WebView or a JSONObject, and return Unit. Other branches return a new
 * value: a filtered or extended list, a copied record or a formatted string.
 */
package app.finance.ui

import app.finance.model.PFSnapshot
import app.finance.viewmodel.TransactionCategories
import app.management.ui.BjIncomeDraft as IncomeDraft
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.screens.PeribadiVaultData
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine
import com.melvaza.churchos.ministry.model.VolunteerMonthlyLimit
import org.json.JSONObject

/**
 * One-argument function that closes over [argument] and picks its behaviour by [selector].
 */
class SwitchFunction(val argument: String?, val selector: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts `it` to its own expected type, so a selector paired with the wrong input
     * throws ClassCastException. Branches that use `argument!!` throw NullPointerException when
     * argument is null.
     */
    override operator fun invoke(it: Any?): Any? {
        return when (selector) {
            // Selectors 0, 1 and 4 behave the same way.
            0 -> {
                (it as SemanticsPropertyReceiver).contentDescription = argument!!
                kotlin.Unit
            }
            1 -> {
                (it as SemanticsPropertyReceiver).contentDescription = argument!!
                kotlin.Unit
            }
            // Removes every element equal to argument and keeps the order of the rest; selector 25
            // does the same.
            2 -> (it as List<String>).filter { item -> item != argument }
            // The duplicate check ignores case. With ["Food"], the argument "food" returns the
            // list unchanged, while "Rent" gives ["Food", "Rent"].
            3 -> { val list = it as List<String>; if (list.any { item -> item.equals(argument, ignoreCase = true) }) list else list + argument }
            4 -> {
                (it as SemanticsPropertyReceiver).contentDescription = argument!!
                kotlin.Unit
            }
            // Copy parameters are positional here: this keeps the first field and replaces the
            // second, as selector 8 does.
            5 -> { val line = it as WeeklyForeignCurrencyLine; line.copy(line.component1(), argument!!) }
            // "usdx" becomes "USD". Selector 9 uppercases without truncating.
            6 -> (it as WeeklyForeignCurrencyLine).copy(argument!!.uppercase().take(3))
            // Selectors 7 and 10 keep the first two fields and replace the third.
            7 -> { val line = it as WeeklyForeignCurrencyLine; line.copy(line.component1(), line.component2(), argument!!) }
            8 -> { val line = it as WeeklyForeignCurrencyLine; line.copy(line.component1(), argument!!) }
            9 -> (it as WeeklyForeignCurrencyLine).copy(argument!!.uppercase())
            10 -> { val line = it as WeeklyForeignCurrencyLine; line.copy(line.component1(), line.component2(), argument!!) }
            // The tag remembers the last HTML loaded, so repeat calls with the same argument do
            // not reload the page.
            11 -> { val view = it as android.webkit.WebView; if (view.tag != argument) { view.tag = argument; view.loadDataWithBaseURL(null, argument!!, "text/html", "UTF-8", null) }; kotlin.Unit }
            12 -> TransactionCategories.setBudgetReviewed(it as String, argument!!, true)
            // A null or blank argument removes the key instead of storing an empty string.
            13 -> { (it as JSONObject).apply { val value = argument?.trim() ?: ""; if (value.isEmpty()) remove("categorySubcategory") else put("categorySubcategory", value) }; kotlin.Unit }
            14 -> { TransactionCategories.applyCategory(it as JSONObject, argument!!); kotlin.Unit }
            // Over-long input is truncated, not rejected; the label keeps 80 characters and the
            // note keeps 300.
            15 -> (it as IncomeDraft).copy(label = argument!!.take(80))
            16 -> (it as IncomeDraft).copy(note = argument!!.take(300))
            17 -> (it as IncomeDraft).copy(amount = argument!!)
            18 -> (it as IncomeDraft).copy(financeCategory = argument!!)
            // The argument is the format pattern, filled with count then limit. For example,
            // "%d/%d" with count 3 and limit 4 gives "3/4".
            19 -> argument!!.format((it as VolunteerMonthlyLimit).count, it.limit)
            20 -> argument!!.format((it as VolunteerMonthlyLimit).count, it.limit)
            21 -> (it as PFSnapshot).copy(entries = it.entries.filterNot { entry -> entry.id == argument })
            // Ignores the input and builds a new snapshot that sets only the currency code.
            22 -> PFSnapshot(currencyCode = argument!!)
            23 -> (it as PFSnapshot).copy(currencyCode = argument!!)
            24 -> (it as List<String>) + argument
            25 -> (it as List<String>).filter { item -> item != argument }
            // Like the content-description branches, but also marks the node with the Image role.
            26 -> {
                (it as SemanticsPropertyReceiver).contentDescription = argument!!
                it.role = Role.Image
                kotlin.Unit
            }
            // Selectors 27, 28 and any value not matched above remove by id from documents,
            // reminders or journal respectively.
            27 -> (it as PeribadiVaultData).copy(documents = it.documents.filterNot { doc -> doc.id == argument })
            28 -> (it as PeribadiVaultData).copy(reminders = it.reminders.filterNot { reminder -> reminder.id == argument })
            else -> (it as PeribadiVaultData).copy(journal = it.journal.filterNot { journal -> journal.id == argument })
        }
    }
}
