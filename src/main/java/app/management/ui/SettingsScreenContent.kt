/*
 * Builds the composable body of a maintenance-record form whose fields read and write MutableState
 * holders owned by the caller. The loading flag swaps the maintenance-type menu for a loading
 * message. It also hides the condition menu, the notes field and the finance-line section. The
 * date picker and the location field stay on screen in both cases. Each change handler is created
 * inside remember, so recomposition reuses one handler instance per field.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.finance.ui3.DualStateAction
import app.management.ui.SettingsItemsExtended
import app.finance.ui4.ResponsiveSizes
import app.ui.form.FieldLabelContent
import app.ui.formatHomeTotalPrice
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import java.util.Locale

/**
 * Returns the content as a lambda, so every state value read inside it is read during composition,
 * and a change to that state recomposes it.
 */
fun SettingsScreenContent(
    loading: Boolean,
    canShowDetails: Boolean,
    selectedMaintenanceType: MutableState<String?>,
    date: MutableState<String?>,
    selectedCondition: MutableState<String?>,
    notes: MutableState<String>,
    location: MutableState<String>,
    selectedLine: MutableState<ChurchAssetFinanceLine?>,
    locale: Locale,
    errorMessage: MutableState<String?>,
    pickerState: MutableState<Boolean?>,
): @Composable () -> Unit {
    return {
        Column(
            modifier = ResponsiveSizes.modifier(Modifier, ResponsiveSizes.width()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            if (loading) {
                Text(stringResource(R.string.maint_loading), color = ColorTokens.getInk(), style = TextStyles.counterStyle)
            } else {
                val typeLabel = stringResource(R.string.maint_form_type)
                // Each maintenance type is paired with its display label, and the menu gets these
                // pairs along with the currently selected key.
                val typeOptions = FinanceScreens.maintenanceTypes.map { type -> type to FinanceScreens.maintenanceTypeLabel(type) }
                FinanceScreens.SelectionMenu(
                    remember { StateSetterCallback(29, selectedMaintenanceType) },
                    typeLabel,
                    selectedMaintenanceType.value,
                    typeOptions,
                )
            }
            // Rendered whether or not loading is set, unlike the fields around it.
            FinanceScreens.DatePickerField(stringResource(R.string.maint_form_date), date.value, remember { StateSetterLambda(0, date) }, false)
            if (!loading) {
                val conditionLabel = stringResource(R.string.asset_condition)
                val emptyOption = stringResource(R.string.maint_form_notes)
                // The options start with one extra entry keyed by an empty string, labelled with
                // the maint_form_notes text, followed by one pair per AssetUi condition.
                val conditionOptions = listOf("" to emptyOption) +
                    AssetUi.assetConditions.map { condition -> condition to AssetUi.conditionLabel(condition) }
                FinanceScreens.SelectionMenu(
                    remember { StateSetterLambda(1, selectedCondition) },
                    conditionLabel,
                    selectedCondition.value,
                    conditionOptions,
                )
                // Notes is held to a single line, while the location field below shows at least
                // three lines.
                OutlinedTextField(
                    value = notes.value,
                    onValueChange = remember { StateSetterLambda(2, notes) },
                    modifier = Modifier.fillMaxWidth(),
                    label = ResultUtils.notesLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true,
                )
            }
            OutlinedTextField(
                value = location.value,
                onValueChange = remember { StateSetterLambda(3, location) },
                modifier = Modifier.fillMaxWidth(),
                label = FieldLabelContent(loading, 9),
                minLines = 3,
            )
            // The section needs canShowDetails and also stays hidden while loading.
            if (canShowDetails && !loading) {
                Text(stringResource(2131691254), color = ColorTokens.getHeading(), style = TextStyles.sectionStyle)
                val value = selectedLine.value
                // A selected line is summarized. Without one, the fallback text shows only if
                // errorMessage is set, and with neither nothing appears above the buttons.
                if (value != null) {
                    // When formatDate gives null, the raw date string is shown as it is.
                    val dateText = AssetUi.formatDate(value.date, locale) ?: value.date
                    val amountText = formatHomeTotalPrice(value.amount)
                    val counter = TextStyles.counterStyle
                    // Parts are joined with middle dots: description "Roof repair" gives "dateText
                    // · Roof repair · amountText". Body style keeps its other attributes but takes
                    // size, weight and line height from the counter style.
                    Text(
                        "$dateText · ${value.description} · $amountText",
                        style = TextStyles.bodyStyle.copy(
                            fontSize = counter.fontSize,
                            fontWeight = counter.fontWeight,
                            lineHeight = counter.lineHeight,
                        ),
                    )
                } else if (errorMessage.value != null) {
                    Text(stringResource(2131691253), style = TextStyles.counterStyle)
                }

                Row {
                    Button(
                        onClick = remember { StateSetStringLambda(25, pickerState) },
                        content = SettingsItemsExtended.toggleContent(11, errorMessage),
                    )
                    // The second button appears only while errorMessage holds a value, and its
                    // handler is built over both selectedLine and errorMessage.
                    if (errorMessage.value != null) {
                        Button(
                            onClick = remember { DualStateAction(12, selectedLine, errorMessage) },
                            content = ResultUtils.errorButtonContent,
                        )
                    }
                }
            }
        }
    }
}
