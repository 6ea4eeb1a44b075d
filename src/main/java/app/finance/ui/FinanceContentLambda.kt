/*
 * Renders one of several finance and ministry screen pieces from a single composable-lambda
 * object, and its integer kind picks the branch taken in invoke. The secondary constructors fix
 * the kind and put their arguments into the generic target, param, extra and secondary slots. Each
 * branch then casts those slots back to the types that its constructor stored. Kind 0 wraps
 * content in a padded box, kind 1 lays out a reconciliation list, kind 2 draws a petty-cash
 * attachment row and kind 3 fills an exposed dropdown; any other kind draws a ministry header with
 * a load button and a query field. MutableState arguments are read and written directly, so the
 * caller owns that state.
 */
package app.finance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.domain.model.SolutionDefinition
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse
import com.melvaza.churchos.finance.model.PettyCashAttachment
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import app.finance.viewmodel.PettyCashViewModel
import app.ministry.MinistryViewModel
import app.ui.SolutionTabsScreen
import app.ui.TitledHeader
import app.ui.primaryButtonColors
import app.finance.ui4.PettyCashScreens
import ministry.ui.MinistryComposables
import app.compose.lambdas.AttachmentCallback
import app.compose.lambdas.DropdownComposables
import app.ui.theme.paperColor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * The slots are untyped, so a mismatch between kind and what was stored shows up only as a
 * ClassCastException when invoke runs.
 */
class FinanceContentLambda(
    val kind: Int,
    val target: Any?,
    val param: Any?,
    val extra: Any?,
    val secondary: Any?,
    val enabled: Boolean,
) : Function3<Any?, Composer?, Int, Unit> {

    /**
     * Kind 2 puts the response in target, the view model in param, state in extra and selection in
     * secondary, matching the casts in the attachment branch.
     */
    constructor(
        response: PettyCashDetailResponse,
        enabled: Boolean,
        viewModel: PettyCashViewModel,
        state: MutableState<*>,
        selection: MutableState<*>,
    ) : this(2, response, viewModel, state, selection, enabled)

    /**
     * Kind 1 swaps the callbacks: onAction lands in extra and onClick in secondary, and the list
     * branch casts them back as Function1 and Function0 respectively.
     */
    constructor(
        enabled: Boolean,
        response: FinanceReconciliationResponse,
        text: String,
        onClick: Function0<Unit>,
        onAction: Function1<*, Unit>,
    ) : this(1, response, text, onAction, onClick, enabled)

    /**
     * Kind 4, handled by the else branch, puts viewModel in target, the header title text in
     * param, state in secondary as the flag that disables the button, and extra as the query text.
     */
    constructor(
        enabled: Boolean,
        text: String,
        viewModel: MinistryViewModel,
        state: MutableState<*>,
        extra: MutableState<*>,
    ) : this(4, viewModel, text, state, extra, enabled)

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Composer?, p3: Int) {
        when (kind) {
            0 -> {
                val innerPadding = p1 as PaddingValues
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(MaterialTheme.colorScheme.background, RectangleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    val content = secondary as @Composable (String?) -> Unit
                    val title = param as String?
                    if (enabled) {
                        SolutionTabsScreen(
                            solution = target as SolutionDefinition?,
                            title = title,
                            onSelect = extra as Function1<*, Unit>?,
                            modifier = null,
                            tabContent = { label: String? -> content(label) },
                        )
                    } else {
                        content(title)
                    }
                }
            }

            1 -> {
                val innerPadding = p1 as PaddingValues
                // The same 16 dp serves as the inset on all four sides and as the gap between list
                // items.
                val padding = 16.dp
                val contentPadding = PaddingValues(
                    start = padding,
                    top = padding,
                    end = padding,
                    bottom = padding,
                )
                // Keyed on all five inputs, so the list builder is rebuilt only when one of them
                // changes and not on every recomposition.
                val content = remember(enabled, target, param, secondary, extra) {
                    ReconciliationListLambda(
                        enabled,
                        target as FinanceReconciliationResponse?,
                        param as String?,
                        secondary as Function0<Unit>?,
                        extra as Function1<*, Unit>?,
                        1,
                    )
                }
                // The background is applied before the inner padding, so the paper colour also
                // fills the inset area while the items start inside it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(paperColor(), RectangleShape)
                        .padding(innerPadding),
                    contentPadding = contentPadding,
                    verticalArrangement = Arrangement.spacedBy(padding),
                    content = content,
                )
            }

            2 -> {
                val attachment = p1 as PettyCashAttachment
                val second = param as PettyCashViewModel?
                // Return slips get no remove action.
                val onRemoveFlag: (() -> Unit)? = if (attachment.kind == "return_slip") {
                    null
                } else {
                    val first = target as PettyCashDetailResponse
                    // Removal with a reason takes precedence; only when it is not allowed does
                    // enabled decide whether the other remove action is offered. If enabled is
                    // also false, the row gets no remove action.
                    if (first.can.removeWithReason) {
                        remember(attachment) { AttachmentActionLambda(attachment, extra, secondary, 19) }
                    } else if (enabled) {
                        remember(second, first, attachment) { AttachmentActionLambda(second, first, attachment, 20) }
                    } else {
                        null
                    }
                }
                // The receipt callback is remembered per view model and attachment, and it is
                // built for every attachment kind, return slips included.
                val onReceiptClick = remember(second, attachment) { AttachmentCallback(second, attachment, 1) }
                PettyCashScreens.AttachmentRow(
                    attachment = attachment,
                    onRemoveFlag = onRemoveFlag,
                    onReceiptClick = onReceiptClick,
                )
            }

            3 -> {
                val scope = p1 as ExposedDropdownMenuBoxScope
                val selected = target as MutableState<String>
                val isOpen = param as MutableState<Boolean>
                val labels = extra as List<String>
                val selectedIndex = secondary as MutableState<Int>
                // menuAnchor is only available inside the dropdown box scope, hence the with
                // block.
                with(scope) {
                    // The field is read-only and ignores typing, so it serves only as the anchor
                    // that opens the menu.
                    OutlinedTextField(
                        value = selected.value,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .menuAnchor(MenuAnchorType.PrimaryNotEditable),
                        enabled = enabled,
                        readOnly = true,
                        label = DropdownComposables.fieldLabel,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isOpen.value) },
                    )
                    ExposedDropdownMenu(
                        expanded = isOpen.value,
                        onDismissRequest = { isOpen.value = false },
                    ) {
                        // Picking an item writes both the label and its position, then closes the
                        // menu. With labels A and B, tapping B sets the text to B and the index to
                        // 1.
                        labels.forEachIndexed { index, label ->
                            DropdownMenuItem(
                                text = { Text(label) },
                                onClick = {
                                    selected.value = label
                                    selectedIndex.value = index
                                    isOpen.value = false
                                },
                            )
                        }
                    }
                }
            }

            else -> {
                // enabled only chooses which subtitle string resource is shown.
                val subtitleRes = if (enabled) R.string.ministry_any else R.string.ministry_all
                val subtitle = stringResource(subtitleRes)
                TitledHeader(
                    title = param as String?,
                    overline = "MINISTRY",
                    subtitle = subtitle,
                )
                val buttonColors = primaryButtonColors()
                val viewModel = target as MinistryViewModel
                // The remembered bound reference keeps the same onClick instance across
                // recompositions for the same view model.
                val onClick = remember(viewModel) { viewModel::load }
                // The button is enabled only while the secondary flag is false.
                val enabledNow = !(secondary as MutableState<Boolean>).value
                Button(
                    onClick = onClick,
                    enabled = enabledNow,
                    colors = buttonColors,
                    content = MinistryComposables.loadButtonContent,
                )
                val queryState = extra as MutableState<String>
                val query = queryState.value
                val modifier = Modifier.fillMaxWidth()
                // Each keystroke is written straight into the caller's query state, which supplies
                // the field's value on the next recomposition.
                OutlinedTextField(
                    value = query,
                    onValueChange = { queryState.value = it },
                    modifier = modifier,
                    label = MinistryComposables.queryLabel,
                    singleLine = true,
                )
            }
        }
    }
}
