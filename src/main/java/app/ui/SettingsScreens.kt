/*
 * Builds the app's settings screen in Jetpack Compose, along with the small row, title and
 * password-dialog pieces that screen uses. settingsScreen keeps three pieces of remembered state:
 * a sub-screen key, a password-dialog flag and an endpoint-info flag. It passes these as
 * MutableState objects to SettingsContent, so that the rows inside SettingsContent can change
 * them. A non-null key replaces the main list with the matching sub-screen, and that sub-screen's
 * back action sets the key to null again. While the dialog flag is true, an AlertDialog built from
 * the PasswordDialog composables sits over whichever screen is showing. It collects the three
 * fields, checks them locally and then hands the change to ChangePasswordCoroutine.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.finance.ui2.ChangePasswordCoroutine
import com.melvaza.churchos.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notifications.SessionViewModel
import app.dashboard.DashboardApi
import app.dashboard2.DashboardViewModel
import app.finance.ui2.AccountDeletionScreen
import app.finance.ui2.DeletionRequestsScreen
import app.finance.ui2.FinanceSettingsScreen
import app.finance.ui2.SettingsContent
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.network.APIConfig

@Composable
fun settingsScreen(authViewModel: SessionViewModel, onBack: () -> Unit, showSessionSection: Boolean = false) {
    val context = LocalContext.current
    // This scope belongs to settingsScreen, so a password change launched from the dialog is
    // cancelled if this screen leaves composition.
    val scope = rememberCoroutineScope()

    // Kept as a State object rather than delegated, because SettingsContent receives the State
    // itself and reads it there.
    val appearanceState = authViewModel.appearanceMode.collectAsState()
    val appLanguage by authViewModel.appLanguage.collectAsState()
    // Either permission pair is enough to show the member settings entry; the finance admin entry
    // below follows the same rule with its own two pairs.
    val showMemberSettings = authViewModel.hasPermission("membership", "manage") ||
        authViewModel.hasPermission("organization", "manage_members")

    val showFinanceAdmin = authViewModel.hasPermission("finance", "manage_budget") ||
        authViewModel.hasPermission("finance", "manage_accounts")

    // Null means the main settings list is shown. Any key that matches no branch of the when below
    // also falls through to the main list.
    val subScreenState = remember { mutableStateOf<String?>(null) }
    var activeSubScreen by subScreenState
    // The MutableState objects themselves go to SettingsContent so its rows can write them, while
    // the delegated locals read and write the same values in this function.
    val passwordDialogState = remember { mutableStateOf(false) }
    var showPasswordDialog by passwordDialogState
    val apiEndpointInfoState = remember { mutableStateOf(false) }
    val showApiEndpointInfo by apiEndpointInfoState
    // Remembered without keys, so the base URL is read from storage once, when this screen enters
    // composition. It is not read again while the screen stays on.
    val currentBaseUrl = remember { APIConfig.getBaseURL(authViewModel.storage) }

    // Only the two known codes get fixed native names. Any other value, such as an unset or
    // unknown language, shows the translated system-default label.
    val languageLabel = when (appLanguage) {
        "english" -> "English"
        "malay"   -> "Bahasa Melayu"
        else      -> translate("System Default")
    }

    // Every sub-screen gets an onBack that clears the key, which brings back the Scaffold branch
    // with the main list on the next recomposition.
    when (activeSubScreen) {
        "dashboard_widgets" -> {
            // Both objects are remembered inside this branch, so they are dropped when the user
            // goes back and built again the next time the widgets screen opens.
            val dashboardApi = remember { DashboardApi(authViewModel.apiClient) }
            val dashboardViewModel = remember { DashboardViewModel(dashboardApi) }
            DashboardSettingsScreen(dashboardViewModel, onBack = { activeSubScreen = null })
        }
        "language"              -> languageSettings(authViewModel, onBack = { activeSubScreen = null })
        "membership_settings"   -> AppleMembershipSettingsScreen(authViewModel, onBack = { activeSubScreen = null })
        "finance_settings"      -> FinanceSettingsScreen(authViewModel, onBack = { activeSubScreen = null })
        "account_deletion"      -> AccountDeletionScreen(authViewModel, onBack = { activeSubScreen = null })
        "account_deletion_requests" -> DeletionRequestsScreen(authViewModel, onBack = { activeSubScreen = null })
        "join_church"           -> app.attendance.scan.JoinChurchScreen(authViewModel, onBack = { activeSubScreen = null })
        "my_giving"             -> ReportScreen(authViewModel.apiClient, onBack = { activeSubScreen = null })
        else -> Scaffold(
            topBar = { SettingsTopBar(onBack = onBack) },
            containerColor = ColorTokens.Background,
        ) { padding ->
            // The rows open a sub-screen by writing its key ("language", "membership_settings",
            // "finance_settings", "dashboard_widgets", "account_deletion",
            // "account_deletion_requests", "join_church") into subScreenState, the password dialog through
            // passwordDialogState and the endpoint info through apiEndpointInfoState.
            SettingsContent(
                padding,
                showFinanceAdmin,
                showMemberSettings,
                authViewModel,
                showSessionSection,
                appearanceState,
                subScreenState,
                languageLabel,
                passwordDialogState,
                context,
                apiEndpointInfoState,
                currentBaseUrl,
            )
        }
    }

    // The dialog is composed after the when block, so if the flag is set it also shows over any
    // sub-screen that is open.
    if (showPasswordDialog) {
        // These states are remembered inside the if, so they are forgotten when the dialog closes.
        // Each opening therefore starts with empty fields and no message.
        val currentPassword = remember { mutableStateOf<String?>("") }
        val newPassword = remember { mutableStateOf<String?>("") }
        val confirmPassword = remember { mutableStateOf<String?>("") }
        val isSubmitting = remember { mutableStateOf(false) }
        val passwordError = remember { mutableStateOf<String?>(null) }
        val passwordSuccess = remember { mutableStateOf<String?>(null) }
        // Clears the dialog fields and closes it.
        val dismissPasswordDialog = remember {
            {
                currentPassword.value = ""
                newPassword.value = ""
                confirmPassword.value = ""
                passwordError.value = null
                passwordSuccess.value = null
                showPasswordDialog = false
            }
        }
        AlertDialog(
            onDismissRequest = dismissPasswordDialog,
            confirmButton = {
                PasswordDialogConfirmButton(
                    scope = scope,
                    authViewModel = authViewModel,
                    isSubmitting = isSubmitting,
                    currentPassword = currentPassword,
                    newPassword = newPassword,
                    confirmPassword = confirmPassword,
                    passwordError = passwordError,
                    onDismiss = dismissPasswordDialog,
                    passwordSuccess = passwordSuccess,
                )
            },
            dismissButton = { PasswordDialogCancelButton(onClick = dismissPasswordDialog) },
            title = { PasswordDialogTitle() },
            text = {
                PasswordDialogFields(
                    passwordError = passwordError,
                    passwordSuccess = passwordSuccess,
                    currentPassword = currentPassword,
                    newPassword = newPassword,
                    confirmPassword = confirmPassword,
                )
            },
        )
    }

    // Read so the screen recomposes when the endpoint info flag changes.
    if (showApiEndpointInfo) {
    }
}

/**
 * A top-level cache shared by every caller in the process; it stays null until the first call to
 * getChurchIcon.
 */
private var churchIcon: ImageVector? = null

// Builds the filled church icon once and caches it.
fun getChurchIcon(): ImageVector {
    churchIcon?.let { return it }
    // The viewport is the same size as the default size, so one path unit equals one dp when the
    // icon is drawn at its default size.
    val icon = ImageVector.Builder(
        name = "Filled.Church",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).path(fill = SolidColor(Color.Black)) {
        moveTo(18f, 12.22f)
        verticalLineTo(9f)
        lineToRelative(-5f, -2.5f)
        verticalLineTo(5f)
        horizontalLineToRelative(2f)
        verticalLineTo(3f)
        horizontalLineToRelative(-2f)
        verticalLineTo(1f)
        horizontalLineToRelative(-2f)
        verticalLineToRelative(2f)
        horizontalLineTo(9f)
        verticalLineToRelative(2f)
        horizontalLineToRelative(2f)
        verticalLineToRelative(1.5f)
        lineTo(6f, 9f)
        verticalLineToRelative(3.22f)
        lineTo(2f, 14f)
        verticalLineToRelative(8f)
        horizontalLineToRelative(8f)
        verticalLineToRelative(-3f)
        curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
        reflectiveCurveToRelative(2f, 0.9f, 2f, 2f)
        verticalLineToRelative(3f)
        horizontalLineToRelative(8f)
        verticalLineToRelative(-8f)
        lineTo(18f, 12.22f)
        close()
        // A second closed subpath starts here, drawn into the same filled path.
        moveTo(12f, 13.5f)
        curveToRelative(-0.83f, 0f, -1.5f, -0.67f, -1.5f, -1.5f)
        reflectiveCurveToRelative(0.67f, -1.5f, 1.5f, -1.5f)
        reflectiveCurveToRelative(1.5f, 0.67f, 1.5f, 1.5f)
        reflectiveCurveTo(12.83f, 13.5f, 12f, 13.5f)
        close()
    }.build()
    // Later calls return at the null check above with this same instance, so the path is built
    // only once.
    churchIcon = icon
    return icon
}

@Composable
fun selectableRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the touch target and the
    // ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is a string key resolved through translate, so callers pass the untranslated
        // text.
        Text(translate(label), style = TextStyles.buttonAliasStyle.copy(fontWeight = FontWeight.Medium), color = ColorTokens.Ink)
        if (selected) {
            // The check mark appears only for the selected row, and it gets a translated
            // description for accessibility.
            Icon(Icons.Filled.Check, contentDescription = translate("Selected"), tint = ColorTokens.Accent, modifier = Modifier.size(18.dp))
        }
    }
}

@Composable
fun actionRow(label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(translate(label), style = TextStyles.buttonAliasStyle.copy(fontWeight = FontWeight.Medium), color = ColorTokens.Ink)
        // The chevron has no content description and is only decoration; the label is the row's
        // readable text.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = ColorTokens.InkSoft, modifier = Modifier.size(16.dp))
    }
}

@Composable
fun sectionTitle(title: String) {
    // Unlike the row helpers, the title is shown as given and is not translated here.
    Text(
        title,
        style = TextStyles.bodyStrongStyle.copy(fontSize = 11.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.6.sp),
        color = ColorTokens.InkSoft,
    )
}

/** The settings title bar with its back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopBar(onBack: () -> Unit) {
    // The title is passed through translate, unlike sectionTitle, which shows its text unchanged.
    TopAppBar(
        title = { Text(translate("Settings")) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
    )
}

/**
 * Changes the password once the new one, of at least 8 characters, is given twice the same; the
 * dialog closes on success.
 */
@Composable
fun PasswordDialogConfirmButton(
    scope: CoroutineScope,
    authViewModel: SessionViewModel,
    isSubmitting: MutableState<Boolean>,
    currentPassword: MutableState<String?>,
    newPassword: MutableState<String?>,
    confirmPassword: MutableState<String?>,
    passwordError: MutableState<String?>,
    onDismiss: () -> Unit,
    passwordSuccess: MutableState<String?>,
) {
    // Both messages are resolved while the button is composed, and the click lambda uses the
    // resolved text.
    val mismatch = translate("New passwords do not match.")
    val tooShort = translate("New password must be at least 8 characters.")
    TextButton(
        enabled = !isSubmitting.value && !currentPassword.value.isNullOrBlank() && !newPassword.value.isNullOrBlank(),
        onClick = {
            // The match is checked first; the length is then the new password's.
            if (newPassword.value != confirmPassword.value) {
                // On a failed check only the error text is set. The dialog stays open and
                // ChangePasswordCoroutine is not called.
                passwordError.value = mismatch
            } else if (newPassword.value.orEmpty().length < 8) {
                passwordError.value = tooShort
            } else {
                // The coroutine object is built with the dialog's states and the dismiss lambda,
                // then invoked at once inside the launched coroutine on the screen's scope.
                scope.launch {
                    ChangePasswordCoroutine(authViewModel, onDismiss, isSubmitting, passwordError, currentPassword, newPassword, passwordSuccess)()
                }
            }
        },
    ) { Text(stringResource(R.string.change_password)) }
}

@Composable
fun PasswordDialogCancelButton(onClick: () -> Unit) {
    // Uses the platform's own cancel string rather than one of the app's resources.
    TextButton(onClick = onClick) { Text(stringResource(android.R.string.cancel)) }
}

@Composable
fun PasswordDialogTitle() {
    Text(stringResource(R.string.change_password))
}

/** The three password fields, with the error or success message under them. */
@Composable
fun PasswordDialogFields(
    passwordError: MutableState<String?>,
    passwordSuccess: MutableState<String?>,
    currentPassword: MutableState<String?>,
    newPassword: MutableState<String?>,
    confirmPassword: MutableState<String?>,
) {
    Column {
        // The order of this list is the order of the fields in the dialog. Each pair links a state
        // to the resource ID for its label.
        for ((state, label) in listOf(
            currentPassword to R.string.current_password,
            newPassword to R.string.new_password,
            confirmPassword to R.string.confirm_new_password,
        )) {
            OutlinedTextField(
                value = state.value ?: "",
                onValueChange = { state.value = it },
                label = { Text(stringResource(label)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Error and success are separate states, so both can show at once, with the error above
        // the success message.
        passwordError.value?.let { Text(it, color = ColorTokens.critical) }
        passwordSuccess.value?.let { Text(it, color = ColorTokens.success) }
    }
}
