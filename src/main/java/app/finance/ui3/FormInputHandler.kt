/*
 * Routes two arguments into four shared Compose states, and the constructor's mode chooses how
 * they are read. Mode 0 takes a receipt extraction result and a statement file. It copies each
 * parsed or cleaned field only when that field yields a value, and it always stores the file in
 * output. Any other mode takes two strings and stores them directly, then sets dirtyFlag to true.
 * When BudgetCompare.formTotal returns a number, that mode writes the formatted Long form into
 * output.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.finance.api.DateParser
import app.finance.api.ReceiptExtractionResult
import app.finance.api.StatementFile
import com.melvaza.churchos.ministry.model.BudgetCompare

class FormInputHandler(
    private val mode: Int,
    private val quantity: MutableState<Any?>,
    private val cost: MutableState<Any?>,
    private val dirtyFlag: MutableState<Any?>,
    private val output: MutableState<Any?>
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val read = p1 as ReceiptExtractionResult
                val file = p2 as StatementFile

                val formatters = DateParser.dateFormatters
                val date = DateParser.parseDate(read.dateText)
                if (date != null) {
                    quantity.value = date
                }

                val merchant = read.merchant
                if (merchant != null) {
                    // A merchant that is empty after trimming, such as "  ", leaves cost unchanged
                    // rather than clearing it.
                    val trimmed = merchant.trim().takeIf { it.isNotEmpty() }
                    if (trimmed != null) {
                        cost.value = trimmed
                    }
                }

                val amount = DateParser.formatAmount(read.totalAmountText)
                if (amount != null) {
                    dirtyFlag.value = amount
                }

                output.value = file
            }
            else -> {
                val quantityText = p1 as String
                val costText = p2 as String
                quantity.value = quantityText
                cost.value = costText
                dirtyFlag.value = true
                val number = BudgetCompare.formTotal(quantityText, costText)
                if (number != null) {
                    // A fractional total loses its fraction here before formatting. A null total
                    // leaves output as it was.
                    val longValue = number.toLong()
                    output.value = TextFieldValue(BudgetCompare.amountText(longValue))
                }
            }
        }
    }
}
