/*
 * Builds the Compose content for finance screens covering payroll staff, attachments, document
 * uploads and budgets. Each function here is an ordinary function that returns a @Composable
 * lambda closing over its arguments. Plain arguments such as budget, firstValue or amount are
 * fixed when the lambda is built. The MutableState arguments are read and written during
 * composition, so the caller owns that state and sees every keystroke. Buttons pass their captured
 * values and states to action functions such as submitForm, saveBudget or an onSubmit callback,
 * which do the actual work. Enabled and visibility flags are worked out again on each
 * recomposition from those states.
 */
package allefen

import actions.closeAttachmentViewer
import actions.saveBudget
import actions.shareAttachment
import actions.submitForm
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import attachments.exportAttachment
import categories.CategoryButtonLabel
import com.melvaza.churchos.finance.model.PayrollStaffMember
import components.AttachmentEditor
import components.SubcategoryPicker
import components.ZoomableBitmap
import components.cardSurface
import components.cardSurfaceStyle
import design.primaryButtonColors
import design.secondaryButtonColors
import design.textButtonColors
import design.translate
import documents.documentCancelLabel
import documents.documentNotesLabel
import documents.documentReferenceLabel
import documents.documentTitleLabel
import budgets.budgetAmountLabel
import budgets.deleteBudgetLabel
import budgets.saveBudgetLabel
import kotlinx.coroutines.CoroutineScope
import labels.SelectedDocumentLabel
import ledger.Budget
import ledger.BudgetPeriod
import ledger.TransactionType
import pickers.DocumentSubmitLabel
import pickers.launchDocumentPicker
import service.FinanceService
import theme.captionTextStyle
import theme.dialogTitleTextStyle
import theme.errorTextColor
import theme.formContentPadding
import theme.mutedTextColor
import theme.sectionTitleTextStyle
import theme.subtleTextColor
import java.io.File
import viewmodel.FinanceViewModel

// Filter field above a height-limited, scrollable staff list.
fun staffPickerContent(
    listState: LazyListState,
    enabled: Boolean,
    selectedId: String?,
    secondaryText: String?,
    onSelect: (String) -> Unit,
    staff: List<*>,
    otherStaff: List<*>,
    filter: MutableState<String>,
    selection: MutableState<*>,
): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Every keystroke is written into the caller-owned filter state, which outlives this
        // lambda. The filter state is not passed to staffPickerItems below.
        OutlinedTextField(
            value = filter.value,
            onValueChange = { filter.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = staffFilterLabel,
            singleLine = true,
        )
        // Capping the list at 460 dp keeps a long staff list from pushing the rest of the layout
        // away. Rows beyond that height scroll inside the list, and the caller's listState keeps
        // the scroll position.
        LazyColumn(modifier = Modifier.heightIn(max = 460.dp), state = listState) {
            // The selection, both staff lists and onSelect are passed through unchanged. How rows
            // are split between staff and otherStaff, and what a tap does, is decided inside
            // staffPickerItems.
            staffPickerItems(enabled, selectedId, staff, otherStaff, secondaryText, onSelect, selection)
        }
    }
}

// Staff card: editable fields while editing, read-only details otherwise.
fun staffDetailsContent(
    editing: Boolean,
    member: PayrollStaffMember,
    onPayroll: MutableState<Boolean>,
    primaryText: MutableState<String>,
    idNumber: MutableState<String>,
    epfNumber: MutableState<String>,
    socsoNumber: MutableState<String>,
    bankName: MutableState<String>,
    bankAccount: MutableState<String>,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().cardSurface(cardSurfaceStyle()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The payroll checkbox and the primary text field are shown in both modes, so they stay
        // editable even when editing is false.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = onPayroll.value, onCheckedChange = { onPayroll.value = it })
            Text(translate("Payroll staff"), style = sectionTitleTextStyle)
        }
        // The field's text comes from primaryText, not from member, so the caller must seed that
        // state before the first composition.
        OutlinedTextField(
            value = primaryText.value,
            onValueChange = { primaryText.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = staffPrimaryLabel,
            singleLine = true,
        )
        // In edit mode the five fields below read and write their own MutableStates. Typed values
        // live only in those states until some other code saves them.
        if (editing) {
            OutlinedTextField(
                value = idNumber.value,
                onValueChange = { idNumber.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = staffIdNumberLabel,
                singleLine = true,
            )
            OutlinedTextField(
                value = epfNumber.value,
                onValueChange = { epfNumber.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = staffEpfNumberLabel,
                singleLine = true,
            )
            OutlinedTextField(
                value = socsoNumber.value,
                onValueChange = { socsoNumber.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = staffSocsoNumberLabel,
                singleLine = true,
            )
            OutlinedTextField(
                value = bankName.value,
                onValueChange = { bankName.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = staffBankNameLabel,
                singleLine = true,
            )
            OutlinedTextField(
                value = bankAccount.value,
                onValueChange = { bankAccount.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = staffBankAccountLabel,
                singleLine = true,
            )
        } else {
            // The read-only rows below take their values from member, not from the edit states.
            // Unsaved edits made in edit mode therefore do not appear here. Date of birth appears
            // only in this branch and has no edit field.
            Text(stringResource(2131692540), color = mutedTextColor(), style = captionTextStyle)
            StaffDetailRow(translate("ID number"), member.idNumber)
            StaffDetailRow(translate("EPF number"), member.epfNumber)
            StaffDetailRow(translate("SOCSO number"), member.socsoNumber)
            StaffDetailRow(translate("Bank name"), member.bankName)
            StaffDetailRow(translate("Bank account"), member.bankAccount)
            StaffDetailRow(stringResource(2131692539), member.dateOfBirth)
        }
    }
}

// Full-screen attachment viewer with a top bar of actions.
fun attachmentViewerContent(
    onClose: () -> Unit,
    fileName: String,
    canEdit: Boolean,
    context: Context,
    file: File,
    mimeType: String,
    displayName: String,
    bitmap: MutableState<Bitmap?>,
    message: MutableState<String?>,
): @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Closing goes through closeAttachmentViewer, which receives the bitmap state as well
            // as onClose.
            IconButton(onClick = { closeAttachmentViewer(onClose, bitmap) }, content = viewerBackIcon)
            Text(
                text = fileName,
                modifier = Modifier.weight(1f),
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = sectionTitleTextStyle.copy(fontWeight = FontWeight.SemiBold),
            )
            // Export is offered only when the attachment is editable, while share below is always
            // shown. Export reports its outcome through the message state.
            if (canEdit) {
                IconButton(
                    onClick = { exportAttachment(context, file, mimeType, displayName, message) },
                    content = viewerExportIcon,
                )
            }
            IconButton(onClick = { shareAttachment(context, file, mimeType) }, content = viewerShareIcon)
        }
        // The value is read into a local once, so the null check and the Text use the same
        // snapshot of the message.
        val currentMessage = message.value
        if (currentMessage != null) {
            Text(
                currentMessage,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.White,
                style = captionTextStyle,
            )
        }
        Box(modifier = Modifier.navigationBarsPadding().fillMaxWidth()) {
            val loaded = bitmap.value
            // An image already held in the bitmap state takes priority over both the editor and
            // decoding from disk.
            if (loaded != null) {
                ZoomableBitmap(loaded)
            } else if (canEdit) {
                // The editor's two callbacks write into the bitmap and message states. Once a
                // bitmap is set, the next recomposition switches this Box to the zoomable view
                // above.
                AttachmentEditor(file, { bitmap.value = it }, { message.value = it })
            } else {
                // Keying remember on file means the image is decoded once per file rather than on
                // every recomposition. A different file triggers a fresh decode. The result stays
                // local and is not written back into the bitmap state.
                val decoded = remember(file) {
                    // BitmapFactory.decodeFile returns null for files it cannot decode.
                    // runCatching also turns any thrown exception into null, so both failures end
                    // in the fallback text below.
                    runCatching { BitmapFactory.decodeFile(file.absolutePath) }.getOrNull()
                }
                if (decoded != null) {
                    ZoomableBitmap(decoded)
                } else {
                    Text(
                        stringResource(2131691642),
                        modifier = Modifier.align(Alignment.Center).padding(24.dp),
                        color = Color.White,
                    )
                }
            }
        }
    }
}

// Submit button, disabled while a submission is running.
fun submitButtonContent(
    enabled: Boolean,
    scope: CoroutineScope,
    service: FinanceService,
    firstValue: String?,
    secondValue: String?,
    onDone: (Any?) -> Unit,
    context: Context,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
): @Composable () -> Unit = {
    Button(
        onClick = { submitForm(scope, saving, error, service, firstValue, secondValue, onDone, context) },
        enabled = enabled && !saving.value,
        colors = primaryButtonColors(),
    ) {
        // The saving state object is passed, not its value. The Button above is disabled whenever
        // saving is true, whatever the enabled argument says. It becomes clickable again on the
        // recomposition after saving turns false.
        SubmitButtonLabel(saving)
    }
}

// Document upload form: file choice, three fields, cancel and submit.
fun documentUploadFormContent(
    busy: Boolean,
    documentPicker: ActivityResultLauncher<String>,
    documentUri: MutableState<Uri?>,
    context: Context,
    title: MutableState<String>,
    reference: MutableState<String>,
    notes: MutableState<String>,
    onCancel: () -> Unit,
    onSubmit: (Uri?, String, String, String) -> Unit,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(formContentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Every control in this form, except this title and the caption at the end, is disabled
        // while busy is true. This stops edits and repeated picks while an upload runs.
        Text(stringResource(2131691925), style = dialogTitleTextStyle)
        // Picking a document only launches the picker here. The chosen Uri is expected to arrive
        // in documentUri through the launcher's result callback, which the label below then
        // reflects.
        OutlinedButton(
            onClick = { launchDocumentPicker(documentPicker) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            colors = secondaryButtonColors(),
        ) {
            // The label receives the Uri state and a Context, so it can change once a document has
            // been chosen.
            SelectedDocumentLabel(documentUri, context)
        }
        // Title, reference and notes are plain text states. Only title is checked before submit,
        // so reference and notes may stay empty.
        OutlinedTextField(
            value = title.value,
            onValueChange = { title.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = documentTitleLabel,
            singleLine = true,
        )
        OutlinedTextField(
            value = reference.value,
            onValueChange = { reference.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = documentReferenceLabel,
            singleLine = true,
        )
        // Unlike the other fields, notes is not singleLine, so it can wrap and accept several
        // lines of text.
        OutlinedTextField(
            value = notes.value,
            onValueChange = { notes.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            label = documentNotesLabel,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier.weight(1f),
                enabled = !busy,
                colors = secondaryButtonColors(),
                content = documentCancelLabel,
            )
            // The four values are read at click time, not when the lambda was built, so the
            // callback gets the latest input. Submit requires a chosen Uri and a non-blank title.
            // A title of only spaces, such as "   ", keeps the button disabled.
            Button(
                onClick = { onSubmit(documentUri.value, title.value, reference.value, notes.value) },
                modifier = Modifier.weight(1f),
                enabled = !busy && documentUri.value != null && !title.value.isBlank(),
                colors = primaryButtonColors(),
            ) {
                DocumentSubmitLabel(busy)
            }
        }
        Text(stringResource(2131691922), color = subtleTextColor(), style = captionTextStyle)
    }
}

// Budget form: category menu, subcategory picker, amount and delete action.
fun budgetFormContent(
    viewModel: FinanceViewModel,
    budget: Budget?,
    duplicate: Boolean,
    amountCents: Long?,
    category: MutableState<String>,
    categories: List<*>,
    subcategory: MutableState<String?>,
    amountText: MutableState<String>,
    confirmDelete: MutableState<Boolean>,
): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The menu's open flag is remembered inside this content. It survives recompositions but
        // is not visible to the caller.
        val expanded = remember { mutableStateOf(false) }
        Box {
            // Category and subcategory can be chosen only when budget is null, that is when
            // creating a budget. An existing budget keeps the category it already has.
            OutlinedButton(
                onClick = { expanded.value = true },
                modifier = Modifier.fillMaxWidth(),
                enabled = budget == null,
                colors = secondaryButtonColors(),
            ) {
                CategoryButtonLabel(category)
            }
            // Dismissing the menu closes it without changing the category. The menu items get the
            // expanded state, so picking an item can close it too.
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                CategoryMenuItems(categories, viewModel, subcategory, category, expanded)
            }
        }
        // Subcategories are looked up again on every recomposition for the current category and
        // the EXPENSE type. A new category choice therefore refreshes the picker straight away.
        val subcategories = viewModel.categories().subcategoriesOf(category.value, TransactionType.EXPENSE)
        // A null subcategory is a valid choice. The caption below explains that it covers the
        // whole category.
        SubcategoryPicker(subcategories, subcategory.value, budget == null, { subcategory.value = it })
        Text(
            translate(
                if (subcategory.value == null) "Counts spending in every subcategory of this category."
                else "Counts only this subcategory."
            ),
            color = mutedTextColor(),
            style = captionTextStyle,
        )
        // The duplicate flag is worked out by the caller. This line only shows the warning and
        // does not disable anything.
        if (duplicate) {
            Text(translate("There's already a budget for this."), color = errorTextColor(), style = captionTextStyle)
        }
        // The field is marked as an error only when some text is entered and the caller's parsed
        // amountCents is null. An empty field shows no error, whatever amountCents is. For
        // example, "abc" with amountCents null is an error, while "" is not.
        OutlinedTextField(
            value = amountText.value,
            onValueChange = { amountText.value = it },
            label = budgetAmountLabel,
            prefix = { AmountCurrencyPrefix(viewModel) },
            isError = amountText.value.length > 0 && amountCents == null,
            singleLine = true,
        )
        // This repeats the isError condition above, so the hint appears and disappears together
        // with the field's error state.
        if (amountText.value.length > 0 && amountCents == null) {
            Text(
                translate("Enter an amount greater than zero, with at most 2 decimals."),
                color = errorTextColor(),
                style = captionTextStyle,
            )
        }
        // Delete is offered only for an existing budget. It only sets confirmDelete to true,
        // leaving the actual deletion to whatever reads that state.
        if (budget != null) {
            TextButton(onClick = { confirmDelete.value = true }, content = deleteBudgetLabel)
        }
    }
}

// Save action for the budget form.
fun saveBudgetButtonContent(
    amount: Double?,
    categoryId: Long?,
    period: BudgetPeriod?,
    existingId: Long?,
    viewModel: FinanceViewModel,
    onDone: () -> Unit,
    enabled: Boolean,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
): @Composable () -> Unit = {
    TextButton(
        onClick = { saveBudget(amount, categoryId, period, existingId, viewModel, onDone, saving, error) },
        enabled = enabled,
        colors = textButtonColors(),
        content = saveBudgetLabel,
    )
}
