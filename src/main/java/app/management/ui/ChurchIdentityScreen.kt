/*
 * Shows and edits a church's vision, mission and yearly theme, using the repository on
 * LeadershipViewModel for loading and saving. ChurchIdentityContent keeps all screen state in
 * remembered Compose state. It loads once on entry. After that, save and publish each send a
 * request, rebuild the theme list and the form from a successful response, and pass any failure
 * through identityErrorMessage. The canManage flag from the load decides whether fields can be
 * edited and whether the save, publish and add-year controls appear. IdentitySection and
 * IdentityField are the card and field pieces each text block is built from.
 */
package app.management.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.management2.LeadershipViewModel
import app.ui.SectionCard as SurfaceCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.ChurchAnnualTheme
import com.melvaza.churchos.management.model.ChurchIdentityForm
import com.melvaza.churchos.management.model.ChurchIdentityRules
import com.melvaza.churchos.network.APIResult
import java.util.Calendar
import kotlinx.coroutines.launch

@Composable
fun ChurchIdentityContent(viewModel: LeadershipViewModel) {
    val scope = rememberCoroutineScope()
    // Computed once per composition lifetime, so the year stays fixed while the screen is open,
    // even across a New Year rollover.
    val currentYear = remember { Calendar.getInstance().get(Calendar.YEAR) }
    var isLoading by remember { mutableStateOf(true) }
    var isSaving by remember { mutableStateOf(false) }
    var isPublishing by remember { mutableStateOf(false) }
    var showPublishDialog by remember { mutableStateOf(false) }
    var canManage by remember { mutableStateOf(false) }
    var themes by remember { mutableStateOf(emptyList<ChurchAnnualTheme>()) }
    // Starts as an empty form for the current year so the first frames have something to bind; the
    // load then replaces it.
    var form by remember { mutableStateOf(ChurchIdentityForm(year = currentYear)) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var successMessage by remember { mutableStateOf<String?>(null) }
    // Strings are resolved here during composition because stringResource cannot be called inside
    // the coroutines below that pick the message.
    val loadErrorMessage = stringResource(R.string.txt_load_error_message)
    val saveFailedMessage = stringResource(R.string.txt_save_failed_message)
    val publishFailedMessage = stringResource(R.string.txt_publish_failed_message)
    val identityNotAllowed = stringResource(R.string.txt_identity_not_allowed)
    val themeMissing = stringResource(R.string.txt_theme_missing)
    val savedMessage = stringResource(R.string.txt_saved_message)
    // Reads form.year at composition time. The publish coroutine uses whichever value the last
    // composition before the tap produced.
    val publishedMessage = stringResource(R.string.txt_published_message_1_s, form.year.toString())

    // Local suspend helper run only from the LaunchedEffect. It clears the error first and ends by
    // dropping the loading flag, whether the fetch succeeded or failed.
    suspend fun loadIdentity() {
        isLoading = true
        errorMessage = null
        val result = viewModel.repository.fetchChurchIdentity()
        if (result is APIResult.Success) {
            canManage = result.data.canManage
            themes = result.data.themes
            // The rules object builds the form from the response for currentYear. What it picks
            // when that year has no theme is decided there.
            form = ChurchIdentityRules.form(result.data, currentYear)
        } else {
            errorMessage = identityErrorMessage(identityNotAllowed, themeMissing, result, loadErrorMessage)
        }
        isLoading = false
    }

    // Keyed on Unit, so the load runs once when the content enters composition and not on each
    // recomposition. After a failed load, nothing in this function starts another.
    LaunchedEffect(Unit) {
        loadIdentity()
    }

    if (showPublishDialog) {
        AlertDialog(
            onDismissRequest = { showPublishDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showPublishDialog = false
                    scope.launch {
                        isPublishing = true
                        errorMessage = null
                        successMessage = null
                        val result = viewModel.repository.publishChurchTheme(form.year)
                        if (result is APIResult.Success) {
                            themes = result.data.themes
                            // Passes the year that was just published, so that year stays selected
                            // in the form.
                            form = ChurchIdentityRules.form(result.data, form.year)
                            successMessage = publishedMessage
                        } else {
                            // Failures map to a known code's message, the server message, or
                            // publishFailedMessage, in that order.
                            errorMessage = identityErrorMessage(identityNotAllowed, themeMissing, result, publishFailedMessage)
                        }
                        isPublishing = false
                    }
                }) {
                    Text(stringResource(R.string.church_identity_publish))
                }
            },
            dismissButton = {
                TextButton(onClick = { showPublishDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.church_identity_publish_title, form.year)) },
            text = { Text(stringResource(R.string.church_identity_publish_text)) }
        )
    }

    // While loading, only the spinner is drawn. The return skips the rest of the layout, so the
    // fields never show the placeholder form.
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = ColorTokens.accent)
        }
        return
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ThemeSpacing.large, vertical = ThemeSpacing.small),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.medium)
    ) {
        // Read-only users get an explanatory note at the top.
        if (!canManage) {
            Text(
                text = stringResource(R.string.txt_load_identity_5),
                style = TextStyles.footnoteStyle,
                color = ColorTokens.inkMuted
            )
        }

        // For read-only users, errors appear at the top. Managers see them next to the buttons
        // further down, so each case shows the error once.
        if (!canManage) {
            errorMessage?.let { message -> Text(message, color = ColorTokens.critical, style = TextStyles.footnoteStyle) }
        }

        // The chip row appears for managers even with no themes, so the add chip stays reachable.
        // Read-only users only see it when there is something to pick.
        if (themes.isNotEmpty() || canManage) {
            Text(stringResource(R.string.txt_load_identity_2), style = TextStyles.bodyStrongStyle, color = ColorTokens.inkFaint)
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)
            ) {
                // Selection matches on year alone. If two themes shared a year, both chips would
                // be highlighted.
                themes.forEach { theme ->
                    val selectedRow = theme.year == form.year
                    // A chip is highlighted when its year matches the form. Tapping it loads
                    // that year's theme into the form.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (selectedRow) ColorTokens.accent else ColorTokens.surface2)
                            .clickable { form = ChurchIdentityRules.withTheme(form, theme) }
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        Text(
                            "${theme.year} · ${theme.themeTitle}${if (theme.isActive) " ${stringResource(R.string.txt_load_identity)}" else ""}",
                            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                            color = if (selectedRow) ColorTokens.accentOn else ColorTokens.ink
                        )
                    }
                }
                if (canManage) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(ColorTokens.surface2)
                            .clickable { form = ChurchIdentityRules.blankTheme(form, ChurchIdentityRules.nextPlanYear(themes, currentYear)) }
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        Text(
                            "+ ${stringResource(R.string.txt_load_identity_4)}",
                            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                            color = ColorTokens.ink
                        )
                    }
                }
            }
        }

        // Each block uses the same field. The editable flag switches between a text field and
        // plain text, and blank values are hidden in read-only mode.
        IdentitySection(stringResource(R.string.txt_load_identity_6)) {
            IdentityField(
                editable = canManage,
                label = stringResource(R.string.church_identity_vision),
                readOnlyLabel = null,
                placeholder = stringResource(R.string.church_identity_vision_hint),
                value = form.visionStatement,
                minLines = 3,
                onValueChange = { form = form.copy(visionStatement = it) }
            )
        }
        IdentitySection(stringResource(R.string.txt_load_identity_7)) {
            IdentityField(
                editable = canManage,
                label = stringResource(R.string.church_identity_mission),
                readOnlyLabel = null,
                placeholder = stringResource(R.string.church_identity_mission_hint),
                value = form.missionStatement,
                minLines = 3,
                onValueChange = { form = form.copy(missionStatement = it) }
            )
        }
        IdentitySection(stringResource(R.string.txt_load_identity_3)) {
            IdentityField(
                editable = canManage,
                label = stringResource(R.string.church_identity_theme_for_year, form.year),
                readOnlyLabel = null,
                placeholder = stringResource(R.string.church_identity_theme_hint),
                value = form.themeTitle,
                onValueChange = { form = form.copy(themeTitle = it) }
            )
        }

        // All write controls and their status messages exist only for managers.
        if (canManage) {
            errorMessage?.let { message -> Text(message, color = ColorTokens.critical, style = TextStyles.footnoteStyle) }
            successMessage?.let { message -> Text(message, color = ColorTokens.success, style = TextStyles.footnoteStyle) }
            // Both buttons are disabled while either request is running. This stops the UI from
            // sending a save and a publish at the same time.
            val canSave = !isSaving && !isPublishing
            Button(
                onClick = {
                    scope.launch {
                        isSaving = true
                        errorMessage = null
                        successMessage = null
                        val result = viewModel.repository.saveChurchIdentity(ChurchIdentityRules.payload(form))
                        if (result is APIResult.Success) {
                            themes = result.data.themes
                            // The right side is evaluated before the assignment, so both form.year
                            // references still mean the year being edited. The form is rebuilt
                            // from the saved response, and then that year's theme from the new
                            // list is applied to it (or null if the year is missing).
                            form = ChurchIdentityRules.withTheme(ChurchIdentityRules.form(result.data, form.year), themes.firstOrNull { it.year == form.year })
                            successMessage = savedMessage
                        } else {
                            errorMessage = identityErrorMessage(identityNotAllowed, themeMissing, result, saveFailedMessage)
                        }
                        isSaving = false
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = canSave,
                colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent)
            ) {
                Text(stringResource(if (isSaving) R.string.church_identity_saving else R.string.church_identity_save))
            }

            // Beyond the in-flight checks, ChurchIdentityRules.canPublish decides from the year
            // and the theme list whether publishing is offered.
            val canPublish = !isSaving && !isPublishing && ChurchIdentityRules.canPublish(form.year, themes)
            OutlinedButton(
                onClick = { showPublishDialog = true },
                modifier = Modifier.fillMaxWidth(),
                enabled = canPublish
            ) {
                Text(
                    if (isPublishing) stringResource(R.string.church_identity_publishing)
                    else stringResource(R.string.church_identity_publish_year, form.year)
                )
            }
        }

        Spacer(Modifier.height(24.dp))
    }
}

/** Maps a failed result to the message shown to the user, falling back to [fallbackMessage]. */
fun identityErrorMessage(
    identityNotAllowed: String,
    themeMissing: String,
    result: APIResult<*>,
    fallbackMessage: String
): String {
    // Checks run in a fixed order. A known error code wins over the server's message, and that
    // message wins over the fallback. For example, an Error with code "theme_missing" and message
    // "x" returns themeMissing. An Error with an unknown code and message "x" returns "x". A
    // non-Error result, or an Error whose message is blank, returns fallbackMessage.
    if (result is APIResult.Error && result.errorCode == "identity_not_allowed") {
        return identityNotAllowed
    }
    if (result is APIResult.Error && result.errorCode == "theme_missing") {
        return themeMissing
    }
    // Only a non-blank message is used, so empty or whitespace-only server text falls through to
    // the fallback.
    if (result is APIResult.Error && !result.message.isBlank()) {
        return result.message
    }
    return fallbackMessage
}

/**
 * Wraps a titled block in the app's section card, with title and content stacked at small spacing.
 */
@Composable
fun IdentitySection(title: String, content: @Composable () -> Unit) {
    SurfaceCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.sm)) {
            Text(title, style = TextStyles.bodyStrongStyle, color = ColorTokens.ink)
            content()
        }
    }
}

/** Editable text field for managers; read-only label and value otherwise, hidden when the value is blank. */
@Composable
fun IdentityField(
    editable: Boolean,
    label: String?,
    readOnlyLabel: String?,
    placeholder: String,
    value: String,
    minLines: Int = 1,
    onValueChange: (String) -> Unit
) {
    if (editable) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = if (label == null) null else { { Text(label) } },
            placeholder = { Text(placeholder) },
            minLines = minLines
        )
    } else if (!value.isBlank()) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs)) {
            // Prefers readOnlyLabel over label. Every call in ChurchIdentityContent passes null,
            // so the caption there is always the editable label.
            val caption = if (readOnlyLabel != null) readOnlyLabel else label
            if (caption != null) {
                Text(caption, style = TextStyles.bodyStrongStyle, color = ColorTokens.inkFaint)
            }
            Text(value, style = TextStyles.bodyStyle, color = ColorTokens.ink)
        }
    }
}

/**
 * Shows a caption and value with the same styles as IdentityField's read-only branch. It has no
 * blank check, so an empty value still draws its label.
 */
@Composable
fun IdentityReadOnlyField(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xs)) {
        Text(label, style = TextStyles.bodyStrongStyle, color = ColorTokens.inkFaint)
        Text(value, style = TextStyles.bodyStyle, color = ColorTokens.ink)
    }
}
