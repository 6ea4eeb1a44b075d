package app.finance.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.finance.ui3.claimStatusLabel
import app.finance.viewmodel.FinanceActivityViewModel
import app.ui.translate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The note kept on a bank account, shown on its card. */
class AccountNote(val text: String)

object BankReviewComposables {
    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, translate("Back")) }
}

object CategoryComposables {
    val nameLabel: @Composable () -> Unit = { Text(translate("Category name")) }
}

object DuplicateComposables {
    val reasonLabel: @Composable () -> Unit = { Text(translate("Reason")) }
    val reasonPlaceholder: @Composable () -> Unit = { Text(translate("Why this is not a duplicate")) }
}

object FinanceComposables {
    val editButtonContent: @Composable RowScope.() -> Unit = { Text(translate("Edit")) }
}

/** Writes the typed text into the form's [state]; [kind] names the field. */
class TextStateSetter(private val kind: Int, private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}

/** Writes the typed reason into [state]; [kind] names the field. */
class ReasonStateSetter(private val kind: Int, private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}

/** Opens the statement line a transaction was imported from. */
class LoadStatementLineAction(
    private val viewModel: FinanceActivityViewModel,
    private val lineId: String,
    private val importId: String,
    private val onOpened: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        viewModel.openStatementLine(importId, lineId)
        onOpened?.invoke()
    }
}

/** "March 2025" in [locale]. */
fun formatMonthLabel(locale: Locale, month: YearMonth): String =
    month.format(DateTimeFormatter.ofPattern("MMMM yyyy", locale))

/** A matching request's status, with its payment voucher number once one is issued. */
@Composable
fun requestStatusText(type: String, status: String?, voucherNumber: String?): String =
    listOfNotNull(status?.let { claimStatusLabel(it) }, voucherNumber).joinToString(" \u00b7 ")
