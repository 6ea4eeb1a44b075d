@file:JvmName("NewcomerScreens2")

package app.finance.ui4

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.finance.ui.ChurchScreenContent2
import app.finance.ui.FinanceScreenContent
import app.finance.ui.StateResetAction
import app.finance.ui2.FinanceScreenRenderer
import app.finance.ui2.FinanceSectionLambda
import app.finance.ui2.MinistryFormContent2
import app.finance.ui3.ChurchScreenLambda
import app.finance.ui3.ContactCardLambda
import app.finance.ui3.ContactPickerLambda
import app.finance.ui3.EmailUpdateLambda
import app.finance.ui3.UploadCallbackLambda
import app.management.ui.FilterPanelContent
import app.management.ui.MinutesSectionContent
import app.management.ui.ScreenContentLambda
import app.membership.MembershipViewModel
import app.ui.church.ChurchIconLambda
import app.ui.church.MemberRoleAction
import app.ui.church.MembershipUpdateAction
import app.ui.church.MenuTileContent
import app.ui.church.MinistryScreenContent
import app.ui.church.NewcomerDialogSingletons
import app.ui.church.SetFlagAction
import app.ui.church.SubmitQueryTask

@Composable
fun ServiceDateSection(onAction: () -> Unit, content: Function3<Any?, Any?, Any?, Unit>) {
    // These are prefilled defaults. The dialog is only composed while its flag is set, so every
    // opening starts again from them.
    val serviceDate = remember { mutableStateOf("2026-08-23") }
    val serviceName = remember { mutableStateOf("Sunday Service") }
    val serviceChurch = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onAction,
        confirmButton = FilterPanelContent(content, serviceDate, serviceName, serviceChurch, 1),
        dismissButton = MenuTileContent(7, onAction),
        title = NewcomerDialogSingletons.serviceDateTitle,
        text = MinistryFormContent2(serviceDate, serviceName, serviceChurch, 15)
    )
}

@Composable
fun ContactMethodPicker(onAction: () -> Unit, content: Function2<Any?, Any?, Unit>) {
    val contactTypes = listOf(
        Pair<String, String>("phone", "Phone Call"),
        Pair<String, String>("sms", "SMS"),
        Pair<String, String>("email", "Email"),
        Pair<String, String>("in_person", "In Person"),
        Pair<String, String>("whatsapp", "WhatsApp"),
        Pair<String, String>("other", "Other")
    )
    // Starts on the key of the first entry in contactTypes, so the picker always opens with a
    // valid choice.
    val selectedType = remember { mutableStateOf("phone") }
    val contactNotes = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onAction,
        confirmButton = ContactPickerLambda(content, selectedType, contactNotes, 3),
        dismissButton = MenuTileContent(6, onAction),
        title = NewcomerDialogSingletons.contactMethodTitle,
        text = MinutesSectionContent(contactTypes, selectedType, contactNotes, 1)
    )
}

@Composable
fun EmailSection(
    email: String,
    onAction: () -> Unit,
    content: Function4<Any?, Any?, Any?, Any?, Unit>
) {
    val memberId = remember { mutableStateOf("") }
    val role = remember { mutableStateOf("") }
    // Seeded from the email passed in; the dialog leaves composition when closed, so each opening
    // starts from the record's current email.
    val joinDate = remember { mutableStateOf<String?>(email) }
    val hydrationError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // The string is resolved here during composition and handed to the confirm button, because
    // click callbacks cannot call composable functions.
    val messageText = stringResource(2131690852)
    AlertDialog(
        onDismissRequest = StateResetAction(onAction, hydrationError, 23),
        confirmButton = ChurchScreenContent2(
            content,
            messageText,
            hydrationError,
            errorMessage,
            memberId,
            role,
            joinDate,
            18
        ),
        dismissButton = FinanceSectionLambda(onAction, hydrationError, 13),
        title = NewcomerDialogSingletons.emailTitle,
        text = ContactCardLambda(3, memberId, role, joinDate, errorMessage)
    )
}

@Composable
fun JourneyStatusPicker(journeyStatus: String, onAction: () -> Unit, onSelect: Function1<Any?, Unit>) {
    val journeyOptions = listOf(
        Pair<String, String>("first_time", "First Time"),
        Pair<String, String>("returning", "Returning"),
        Pair<String, String>("membership_class", "Membership Class"),
        Pair<String, String>("member", "Full Member"),
        Pair<String, String>("cell_group", "Cell Group"),
        Pair<String, String>("volunteer", "Volunteer")
    )
    AlertDialog(
        onDismissRequest = onAction,
        confirmButton = NewcomerDialogSingletons.journeyConfirmButton,
        dismissButton = MenuTileContent(8, onAction),
        title = NewcomerDialogSingletons.journeyStatusTitle,
        text = ScreenContentLambda(journeyOptions, journeyStatus, onSelect, 7)
    )
}

@Composable
fun NewcomerDetailScreen(onBack: () -> Unit, viewModel: MembershipViewModel, newcomerId: String) {
    // This is null until the newcomer query started below has produced a record.
    val newcomerRecord = viewModel.cursor.collectAsState()
    val canEdit = viewModel.canEdit.collectAsState()
    val canDelete = viewModel.canDelete.collectAsState()
    val loading = viewModel.isLoading.collectAsState()
    val error = viewModel.hasError.collectAsState()
    val saveMessage = viewModel.message.collectAsState()
    // Each dialog flag is plain remembered state, not saved state, so open dialogs close when the
    // activity is recreated.
    val showJourneyPicker = remember { mutableStateOf(false) }
    val showServiceDateSection = remember { mutableStateOf(false) }
    val showNoteLogTypeSelector = remember { mutableStateOf(false) }
    val noteDraft = remember { mutableStateOf("") }
    val logTab = remember { mutableStateOf("") }
    val selectedLogType = remember { mutableStateOf<String?>(null) }
    // The note draft, log tab and chosen log type are remembered at screen level, so they survive
    // closing and reopening this dialog until the screen leaves composition.
    if (showNoteLogTypeSelector.value) {
        AlertDialog(
            onDismissRequest = SetFlagAction(18, showNoteLogTypeSelector),
            confirmButton = FinanceScreenRenderer(
                viewModel,
                newcomerId,
                noteDraft,
                logTab,
                showNoteLogTypeSelector,
                selectedLogType
            ),
            dismissButton = ChurchIconLambda(12, showNoteLogTypeSelector),
            title = NewcomerDialogSingletons.noteTitle,
            text = MinistryFormContent2(noteDraft, logTab, selectedLogType, 14)
        )
    }
    val showContactMethodPicker = remember { mutableStateOf(false) }
    val showEmailSection = remember { mutableStateOf(false) }
    val joined = viewModel.joined.collectAsState()
    val showingWizard = remember { mutableStateOf(false) }
    if (showingWizard.value) {
        AlertDialog(
            onDismissRequest = SetFlagAction(19, showingWizard),
            confirmButton = FinanceScreenContent(viewModel, newcomerId, onBack, showingWizard, 28),
            dismissButton = ChurchIconLambda(13, showingWizard),
            text = NewcomerDialogSingletons.confirmText
        )
    }
    // Re-runs the newcomer query whenever the id changes
    LaunchedEffect(key1 = newcomerId, block = SubmitQueryTask(viewModel, newcomerId, null))
    if (showJourneyPicker.value) {
        JourneyStatusPicker(
            journeyStatus = newcomerRecord.value?.journeyStatus ?: "first_time",
            onAction = SetFlagAction(20, showJourneyPicker),
            onSelect = MembershipUpdateAction(viewModel, newcomerId, showJourneyPicker, 2)
        )
    }
    if (showServiceDateSection.value) {
        ServiceDateSection(
            onAction = SetFlagAction(21, showServiceDateSection),
            content = UploadCallbackLambda(viewModel, newcomerId, showServiceDateSection, 1)
        )
    }
    if (showEmailSection.value) {
        EmailSection(
            email = newcomerRecord.value?.email ?: "",
            onAction = SetFlagAction(22, showEmailSection),
            content = EmailUpdateLambda(viewModel, newcomerId, showEmailSection, 1)
        )
    }
    if (showContactMethodPicker.value) {
        ContactMethodPicker(
            onAction = SetFlagAction(23, showContactMethodPicker),
            content = MemberRoleAction(viewModel, newcomerId, showContactMethodPicker, 1)
        )
    }
    // The same flag states are passed into the content, so setting one to true there shows the
    // matching dialog declared above.
    Scaffold(
        topBar = MinistryScreenContent(onBack, newcomerRecord, joined, showingWizard, 0),
        content = ChurchScreenLambda(
            error,
            newcomerRecord,
            saveMessage,
            viewModel,
            newcomerId,
            canDelete,
            canEdit,
            showJourneyPicker,
            showServiceDateSection,
            showContactMethodPicker,
            loading,
            showEmailSection,
            showNoteLogTypeSelector
        )
    )
}
