/*
 * Returns a lazy-list item that draws a statement form: a text input, a row of chips for choosing
 * a year, and a button that requests a monthly statement. The lambda holds no state of its own.
 * All values live in the MutableStates passed in, so the caller keeps them across recompositions
 * and reads the outcome from result or error.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.components.PrimaryButton
import app.finance.components.localized
import app.finance.theme.CaptionStyle
import app.finance.theme.mutedTextColor
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun statementFormContent(
    service: FinanceApi,
    scope: CoroutineScope,
    inputState: MutableState<String>,
    years: List<Int>,
    selectedYear: MutableIntState,
    generating: MutableState<Boolean>,
    error: MutableState<String?>,
    string: String,
    result: MutableState<Any?>,
): @Composable LazyItemScope.() -> Unit = {
    FormCard {
        FormTextField(stringResource(2131690490), inputState.value, { inputState.value = it })
        Text(localized("YEAR"), color = mutedTextColor(), style = CaptionStyle)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per year: tapping a chip writes its year into selectedYear, and a chip
            // shows as selected when its year equals that value.
            years.forEach { year ->
                FilterChip(
                    selected = selectedYear.intValue == year,
                    onClick = { selectedYear.intValue = year },
                    label = { Text(year.toString()) },
                )
            }
        }
        // Disabled while the input is blank or a request is running, which blocks double
        // submission; the label shows a loading text in the meantime.
        PrimaryButton(
            if (generating.value) "Loading…" else localized("Generate statement"),
            Modifier.fillMaxWidth(),
            enabled = inputState.value.isNotBlank() && !generating.value,
            onClick = {
                generating.value = true
                error.value = null
                scope.launch {
                    // The input text and year are read when the request starts; every outcome,
                    // other result types included, clears generating so the button works again.
                    when (val response = service.monthlyStatement(string, inputState.value, selectedYear.intValue)) {
                        is APIResult.Success -> {
                            // Only a success writes result, and only an Error writes error, so
                            // each keeps its earlier value otherwise.
                            result.value = response.data
                            generating.value = false
                        }
                        is APIResult.Error -> {
                            error.value = response.message
                            generating.value = false
                        }
                        else -> generating.value = false
                    }
                }
            },
        )
    }
}
