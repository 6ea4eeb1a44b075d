/*
 * Shows a year's finance activity for one transaction type as a drill-down. The user goes from a
 * month or category breakdown into budget groups, then budget lines, then single transactions.
 * Selection state held in this composable both keys the fetch and picks the header, sections and
 * back behaviour, so each tap or back step changes one selection and triggers a reload. Loading
 * and error states replace the content only until a first response arrives. A tapped transaction
 * opens a details dialog that may link to its source statement.
 */
@file:JvmName("FinanceDrillDownKt")

package app.finance.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui3.TransactionType
import app.finance.viewmodel.RequestGuard
import app.ui.SectionCard as ArticleSurface
import app.ui.TitledHeader
import app.ui.clipToShape
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.FinanceActivityResponse
import com.melvaza.churchos.finance.model.FinanceActivityTransaction
import com.melvaza.churchos.network.APIResult

var drillDownIcon: ImageVector? = null

@Composable
fun FinanceDrillDownScreen(
    repository: FinanceApi,
    year: Int,
    type: TransactionType,
    selectedLine: String?,
    onStatementClick: ((String) -> Unit)?,
    onBack: () -> Unit
) {
    // Entering with a preselected line starts in category mode with that line as the budget group,
    // so the first fetch is already that group's breakdown. These remember calls have no keys, so
    // later changes to selectedLine do not reset the state.
    var mode by remember { mutableStateOf(if (selectedLine != null) "category" else "month") }
    var selectedPeriod by remember { mutableStateOf<String?>(null) }
    var selectedBudgetGroup by remember { mutableStateOf(selectedLine) }
    var selectedBudgetLine by remember { mutableStateOf<String?>(null) }
    var selectedSubcategory by remember { mutableStateOf<String?>(null) }
    var selectedTransaction by remember { mutableStateOf<FinanceActivityTransaction?>(null) }
    var activity by remember { mutableStateOf<FinanceActivityResponse?>(null) }
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val requestGuard = remember { RequestGuard() }

    // Steps back one drill-down level, or leaves the screen at the top level.
    fun handleBack() {
        // The order runs from the deepest level up (transaction, line, subcategory, group,
        // period), so each press undoes only the most recent step. onBack runs only when nothing
        // is selected.
        when {
            selectedTransaction != null -> selectedTransaction = null
            selectedBudgetLine != null -> selectedBudgetLine = null
            selectedSubcategory != null -> selectedSubcategory = null
            selectedBudgetGroup != null -> selectedBudgetGroup = null
            selectedPeriod != null -> selectedPeriod = null
            else -> onBack()
        }
    }

    // The system back gesture and the header arrow share handleBack, so both follow the same level
    // order.
    handleBackPress(onBack = { handleBack() })

    // Any change to these keys restarts the effect, so every drill step or mode switch issues a
    // new request for the current selections. The request runs through requestGuard on the
    // remembered scope, not in the effect's own coroutine.
    LaunchedEffect(year, type, mode, selectedPeriod, selectedBudgetGroup, selectedBudgetLine, selectedSubcategory) {
        requestGuard.launch(scope) {
            loading = true
            error = null
            try {
                when (val result = repository.getFinanceActivity(
                    year,
                    type.kind,
                    mode,
                    selectedPeriod,
                    selectedBudgetGroup,
                    selectedBudgetLine,
                    selectedSubcategory
                )) {
                    is APIResult.Success -> activity = result.data
                    is APIResult.Error -> error = result.message
                    else -> error = "Network unavailable"
                }
            } catch (e: Exception) {
                // An exception with no message leaves error as an empty string, not null. The
                // error card still shows, with blank text and a Retry button.
                error = e.message.orEmpty()
            } finally {
                // Loading is cleared in finally so a thrown exception cannot leave the spinner
                // state set.
                loading = false
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(ThemeSpacing.screen),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.md)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { handleBack() },
                modifier = Modifier.size(36.dp)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back"
                )
            }

            // BALANCE always gets the financial-position eyebrow, whatever is selected. Other
            // types show the deepest selected level.
            val headerEyebrow = when {
                type == TransactionType.BALANCE -> localized("FINANCIAL POSITION")

                selectedBudgetLine != null -> localized("BUDGET LINE TRANSACTIONS")
                selectedBudgetGroup != null -> localized("BUDGET LINES BREAKDOWN")
                else -> localized("FINANCE DRILL-DOWN")

            }
            val headerTitle = selectedBudgetLine?.let { "Line $it" }
                ?: selectedBudgetGroup
                ?: selectedPeriod?.let { "${type.label} · $it" }
                ?: type.label
            // The server's formula is used only when non-blank. Otherwise the type's own
            // description shows, including before the first response.
            val subtitle = activity?.formula?.takeIf { it.isNotBlank() }
                ?: type.description

            TitledHeader(
                title = headerTitle,
                eyebrow = headerEyebrow,
                subtitle = subtitle
            )
        }

        // The mode toggle appears only at the top level of non-BALANCE types. Switching mode
        // deeper in would leave selections that belong to the other hierarchy.
        if (selectedPeriod == null && selectedBudgetGroup == null && selectedBudgetLine == null && type != TransactionType.BALANCE) {


            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {


                listOf(
                    "month" to "By Month",
                    "category" to "By Category"
                ).forEach { (id, actionLabel) ->
                    val selected = mode == id

                    Box(
                        modifier = Modifier
                            .clipToShape(RoundedCornerShape(8.dp))
                            .background(
                                if (selected) {
                                    ColorTokens.accentColor
                                } else {
                                    ColorTokens.surfaceMuted
                                }
                            )
                            .clickable {
                                // Clearing period, group and line along with the mode makes the
                                // new mode start from the top of its hierarchy. The changed keys
                                // then refetch.
                                mode = id
                                selectedPeriod = null
                                selectedBudgetGroup = null
                                selectedBudgetLine = null
                            }
                            .padding(
                                horizontal = 12.dp,
                                vertical = 6.dp
                            )
                    ) {
                        Text(
                            text = localized(actionLabel),
                            style = TextStyles.bodyStrongStyle.copy(
                                fontWeight = if (selected) FontWeight.ExtraBold else FontWeight.SemiBold
                            ),
                            color = if (selected) {
                                ColorTokens.onAccentColor
                            } else {
                                ColorTokens.inkSoft
                            }
                        )
                    }
                }


            }
        }
        when {
            // The spinner replaces content only while there is no earlier response. During a
            // refetch the previous activity stays on screen until the new one lands.
            loading && activity == null -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = ColorTokens.accentColor
                    )
                }
            }

            // Errors are shown only when nothing has loaded yet. If a later refetch fails, the old
            // activity stays visible and the error is not displayed.
            error != null && activity == null -> {
                ArticleSurface(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = error.orEmpty(),
                        style = TextStyles.bodyStyle
                    )
                    // Retry repeats the effect's request with the current selections. It is needed
                    // because the effect only reruns when one of its keys changes.
                    TextButton(
                        onClick = {
                            requestGuard.launch(scope) {
                                loading = true
                                error = null
                                try {
                                    when (val result = repository.getFinanceActivity(
                                        year,
                                        type.kind,
                                        mode,
                                        selectedPeriod,
                                        selectedBudgetGroup,
                                        selectedBudgetLine,
                                        selectedSubcategory
                                    )) {
                                        is APIResult.Success -> activity = result.data
                                        is APIResult.Error -> error = result.message
                                        else -> error = "Network unavailable"
                                    }
                                } catch (e: Exception) {
                                    error = e.message.orEmpty()
                                } finally {
                                    loading = false
                                }
                            }
                        }
                    ) {
                        Text(text = "Retry")
                    }
                }
            }

            activity != null -> {
                // The delegated state property cannot be smart-cast, so the non-null check of the
                // branch is restated here.
                val response = activity!!

                ArticleSurface(modifier = Modifier.fillMaxWidth()) {

                    Text(
                        text = response.title.orEmpty(),
                        style = TextStyles.titleStyle
                    )
                }

                // The heading reads "BUDGET LINES" once a group is chosen, since the groups are
                // then that group's lines. Both forms show the count, for example "BREAKDOWN (3)".
                if (response.groups.isNotEmpty()) {

                    Text(
                        text = localized(
                            if (selectedBudgetGroup != null)
                                "BUDGET LINES (${response.groups.size})"
                            else
                                "BREAKDOWN (${response.groups.size})"
                        ),
                        style = TextStyles.tinyStyle,
                        color = ColorTokens.inkSoft
                    )

                    ArticleSurface(modifier = Modifier.fillMaxWidth()) {
                        response.groups.forEach { group ->
                            Text(
                                text = group.label,
                                style = TextStyles.bodyStyle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // One tap moves down one level, depending on where the
                                        // user is. In month mode a first tap sets the period, a
                                        // tap inside a period sets the group, and a tap inside a
                                        // group sets the line. In category mode the first tap sets
                                        // the group directly.
                                        when {
                                            selectedBudgetGroup != null -> selectedBudgetLine = group.key
                                            mode == "month" && selectedPeriod == null -> selectedPeriod = group.key
                                            else -> selectedBudgetGroup = group.key
                                        }
                                    }
                            )
                        }
                    }
                }

                // A missing subcategory list is treated as empty, so the section below is skipped.
                val subcategories = response.subcategories ?: emptyList()

                // Subcategories are listed only alongside transactions, not on breakdown-only
                // responses.
                if (response.transactions.isNotEmpty() && subcategories.isNotEmpty()) {
                    Text(
                        text = localized("BY SUBCATEGORY"),
                        style = TextStyles.tinyStyle,
                        color = ColorTokens.inkMuted
                    )

                    ArticleSurface(modifier = Modifier.fillMaxWidth()) {
                        subcategories.forEach { subcategory ->
                            Text(
                                text = subcategory.name.orEmpty(),
                                style = TextStyles.bodyStyle
                            )
                        }
                    }
                }

                if (response.transactions.isNotEmpty()) {

                    Text(
                        text = localized("TRANSACTIONS (${response.transactions.size})"),
                        style = TextStyles.tinyStyle,
                        color = ColorTokens.inkSoft
                    )

                    // Each transaction row opens the details dialog by setting
                    // selectedTransaction, which handleBack clears first.
                    response.transactions.forEach { transaction ->

                        ArticleSurface(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { selectedTransaction = transaction }
                        ) {

                            Text(
                                text = transaction.description,
                                style = TextStyles.bodyStyle
                            )

                        }

                    }

                }

            }

        }
    }



    // The dialog is drawn outside the Column and exists only while a transaction is selected.
    // Dismiss, Close and the statement link all clear the selection.
    selectedTransaction?.let { t ->
        // Transactions imported from a statement link back to it through their id.
        val statementId = t.id
            .takeIf { t.sourceType == "statement_import" && it.startsWith("statement:") }
            ?.removePrefix("statement:")
            ?.substringBefore(':', "")
            ?.takeIf { it.isNotBlank() }
        // The statement button is built only when both an id and a click handler exist. Otherwise
        // dismissButton gets null and the dialog shows Close alone.
        val statementButton: (@Composable () -> Unit)? =
            if (statementId != null && onStatementClick != null) {
                {
                    // The selection is cleared before navigating, so the dialog does not remain
                    // open over the statement screen.
                    TextButton(
                        onClick = {
                            selectedTransaction = null
                            onStatementClick(statementId)
                        }
                    ) {
                        Text(text = "View statement")
                    }
                }
            } else {
                null
            }
        AlertDialog(
            onDismissRequest = { selectedTransaction = null },
            confirmButton = {
                TextButton(onClick = { selectedTransaction = null }) {
                    Text(text = "Close")
                }
            },
            dismissButton = statementButton,
            title = { Text(text = "Transaction") },
            text = {
                TransactionDetails(
                    transaction = t,
                    repository = repository
                )
            }
        )
    }
}

/** A drilled-into transaction: its date, description, category, account and amount. */
@Composable
private fun TransactionDetails(transaction: FinanceActivityTransaction, repository: FinanceApi) {
    // The rows are stacked with small gaps in the dialog's text slot.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(transaction.date, style = TextStyles.captionStyle)
        Text(transaction.description, style = TextStyles.bodyStyle, fontWeight = FontWeight.SemiBold)
        // The subcategory is preferred and the category is the fallback when the subcategory is
        // null.
        Text(transaction.categorySubcategory ?: transaction.category, style = TextStyles.captionStyle)
        // The account row is omitted for an empty account name rather than drawn blank.
        if (transaction.accountName.isNotEmpty()) Text(transaction.accountName, style = TextStyles.captionStyle)
        // Amounts are always formatted as MYR, whatever the transaction's account.
        Text(formatCurrency(transaction.amount, "MYR"), style = TextStyles.bodyStyle)
        // The note row appears only when the transaction has a note.
        transaction.note?.let { Text(it, style = TextStyles.captionStyle) }
    }
}
