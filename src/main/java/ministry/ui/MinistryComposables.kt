/*
 * Thin composable wrappers that turn view model state and vault data into shared app components
 * and screens, adding no layout of their own.
 */
package ministry.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import app.ministry.MinistryViewModel
import app.notifications.SessionViewModel
import app.ui.text.Text
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.screens.DocumentVault
import app.screens.PeribadiDocument

// Error message with a retry that reloads the view model.
@Composable
private fun MinistryErrorState(
    errorState: MutableState<String?>,
    viewModel: MinistryViewModel,
) {
    // Callers must show this only while the error is set; a null error throws here.
    val message = errorState.value!!
    // Keyed on the view model, the remembered reference gives the error component the same retry
    // callback across recompositions.
    val retry = remember(viewModel) { viewModel::load }
    app.ui.components.errorState(
        message = message,
        onRetry = retry,
    )
}

// Label of the picked entry; an empty entry shows its 1-based number and no pick shows "None".
@Composable
private fun MinistryResolvedLabel(
    dayOfMonth: Int?,
    phaseLabels: List<String>,
) {
    // For example, a pick of 2 with labels ["A", "B", ""] shows "#3", while an index past the end
    // of the list resolves to null and shows "None".
    val label = dayOfMonth?.let { index ->
        phaseLabels.getOrNull(index)?.ifEmpty { "#${index + 1}" }
    }
    Text(
        text = label ?: localizedString("None"),
        color = ColorTokens.primaryText(),
        style = TextStyles.labelStyle.copy(fontWeight = FontWeight.SemiBold),
    )
}

@Composable
private fun PeribadiDocumentPage(
    vault: DocumentVault,
    document: PeribadiDocument,
) {
    app.screens.AppScreens.DocumentPreviewScreen(
        document = document,
        vault = vault,
    )
}

@Composable
private fun PeribadiMemberPage(
    vault: DocumentVault,
    member: SessionViewModel,
) {
    app.screens.AppScreens.PrayersScreen(
        vault = vault,
        sessionViewModel = member,
    )
}
