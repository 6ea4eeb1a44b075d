/*
 * Hosts the finance giving report screen: ReportScreen creates and remembers every piece of UI
 * state, then hands the same state holders to both the loader and the content composable, so a
 * change made by either triggers recomposition here. A keyed effect reruns the load whenever the
 * chosen year changes or a refresh counter is bumped. Localized strings are resolved up front and
 * passed down with the state. Small helpers render a label and amount on one line and parse a date
 * prefix.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.finance.ui2.FinanceSettingsContent
import app.finance.ui2.ReportScreenContent
import app.finance.ui2.MyGivingData
import app.finance.ui2.loadStewardshipGiving
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

var lastState: androidx.compose.ui.graphics.vector.ImageVector? = null

@Composable
fun ReportScreen(
    apiClient: APIClient,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // Only the first configured locale counts, so a device listing Malay second still gets the
    // English variant.
    val isMsLocale = LocalConfiguration.current.locales[0].language == "ms"
    val currentLocale = if (isMsLocale) java.util.Locale("ms", "MY") else java.util.Locale("en", "MY")

    // The loader and the content receive these holders themselves rather than their values, so
    // either side can write state that this composable observes.
    val report = remember { mutableStateOf<MyGivingData?>(null) }
    val selectedYear = remember { mutableStateOf<Int?>(null) }
    val preferencesLoaded = remember { mutableStateOf(false) }
    val isBusy = remember { mutableStateOf(false) }
    val hasError = remember { mutableStateOf(false) }
    val isMenuExpanded = remember { mutableStateOf(false) }
    val isDialogShown = remember { mutableStateOf(false) }
    // Incrementing this counter is the refresh signal, because it is a key of the effect below.
    val updateRequest = remember { mutableIntStateOf(0) }

    // Reloads whenever the selected year changes or a refresh is requested
    LaunchedEffect(selectedYear.value, updateRequest.intValue) {
        // LaunchedEffect cancels a running load before restarting when either key changes, so only
        // the latest year's request keeps running.
        loadStewardshipGiving(apiClient, preferencesLoaded, isBusy, selectedYear, report)
    }

    // stringResource is composable, so these texts are read during composition and passed down for
    // code that cannot call it.
    val card0130Title = stringResource(R.string.setCard0130Title)
    val card0130Supporting = stringResource(R.string.setCard0130Supporting)
    val evidenceLabel = stringResource(R.string.formEvidenceLabel)
    val notifyOkTile = stringResource(R.string.setRowTileNotifyok)
    val closeA = stringResource(R.string.setCard0110CloseA)
    val closeB = stringResource(R.string.setCard0110CloseB)
    val card0130Action = stringResource(R.string.setCard0130Action)

    // The content lambda receives the Scaffold's inner padding, which is forwarded so the report
    // clears the top bar.
    Scaffold(
        topBar = { FinanceSettingsContent(onBack) },
        containerColor = ColorTokens.paper,
    ) { contentModifier ->
        ReportScreenContent(
            contentModifier,
            report,
            isBusy,
            updateRequest,
            preferencesLoaded,
            keyboardController,
            coroutineScope,
            isDialogShown,
            card0130Title,
            card0130Supporting,
            apiClient,
            isMsLocale,
            context,
            selectedYear,
            currentLocale,
            evidenceLabel,
            isMenuExpanded,
            hasError,
            notifyOkTile,
            closeA,
            closeB,
            card0130Action,
        )
    }
}

@Composable
fun ClickableFillRow(onClick: () -> Unit) {
    SectionCard(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
    }
}

@Composable
fun AmountRow(label: String, value: Double, bold: Boolean = false) {
    // The weighted label is measured after the amount, so the amount keeps its full width and the
    // label takes the rest.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, color = ColorTokens.ink, style = TextStyles.buttonAliasStyle.copy(fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal), modifier = Modifier.weight(1f))
        Text(text = CurrencyFormatter.formatRm(value), color = ColorTokens.ink, style = TextStyles.buttonAliasStyle.copy(fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal))
    }
}

/**
 * Any parse failure, including an empty or malformed string, yields null instead of throwing.
 */
fun parseDate(value: String): Date? = runCatching {
    // Only the first ten characters are used, so a timestamp with a time part after the date
    // parses as that day.
    val parts = value.take(10)
    // A seven-character value is read as a month only, which resolves to the first day of that
    // month.
    if (parts.length == 7) SimpleDateFormat("yyyy-MM", Locale.US).parse(parts) else SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(parts)
}.getOrNull()
