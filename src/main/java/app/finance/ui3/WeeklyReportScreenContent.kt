/*
 * Builds the items of a weekly report form for a lazy list. In order, they are a header, an
 * optional notice, either a read-only or an editable section, an error line when one is set, and
 * the form body. The returned lambda reads its inputs only when the list runs it. So errorMessage
 * is checked at that point, not when invoke is called.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportRow

object WeeklyReportScreenContent {
    operator fun invoke(
        hideNotice: Boolean,
        readOnly: Boolean,
        modifier: Modifier,
        settings: WeeklyReportFormSettings,
        reportState: MutableState<String>,
        headerPrimary: MutableState<String>,
        headerSecondary: MutableState<String>,
        noticeState: MutableState<String>,
        sectionContent: @Composable () -> Unit,
        editable: Boolean,
        errorMessage: MutableState<String?>,
        row: WeeklyReportRow,
        options: List<*>,
        context: Context,
        busy: Boolean,
        scope: Z6.d,
        repository: FinanceApi,
        onSubmit: (Any) -> Unit,
        firstField: MutableState<String>,
        secondField: MutableState<String>,
        thirdField: MutableState<String>,
        fourthField: MutableState<String>,
        fifthField: MutableState<String>,
        reference: String,
        sixthField: MutableState<String>,
        seventhField: MutableState<String>,
        eighthField: MutableState<String>,
        ninthField: MutableState<String>,
        tenthField: MutableState<String>,
        eleventhField: MutableState<String>,
    ): LazyListScope.() -> Unit {
        return {
            item { WeeklyReportFormHeader(modifier, settings, reportState, headerPrimary, headerSecondary) }
            // When hideNotice is true, no notice item is added at all.
            if (!hideNotice) {
                item { WeeklyReportNotice(noticeState) }
            }
            // Exactly one of the two section items is added. readOnly decides which one, and
            // editable only reaches the editable section.
            if (readOnly) {
                item { ReadOnlyReportSection(sectionContent, reportState) }
            } else {
                item { EditableReportSection(modifier, editable, reportState, sectionContent) }
            }
            // The value is copied into a local so that the null check can smart-cast it, which a
            // MutableState property read does not allow.
            val message = errorMessage.value
            if (message != null) {
                item { FormErrorMessage(message) }
            }
            item {
                // The body receives all eleven field states plus reportState and errorMessage, so
                // any submit or validation logic inside it can read and write them. The busy flag
                // is passed last.
                WeeklyReportFormBody(
                    onSubmit,
                    repository,
                    scope,
                    context,
                    row,
                    reference,
                    options,
                    firstField,
                    reportState,
                    secondField,
                    thirdField,
                    errorMessage,
                    fourthField,
                    fifthField,
                    sixthField,
                    seventhField,
                    eighthField,
                    ninthField,
                    tenthField,
                    eleventhField,
                    busy
                )
            }
        }
    }
}
