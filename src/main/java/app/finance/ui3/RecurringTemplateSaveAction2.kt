/*
 * A click handler with two modes, fixed by which public constructor builds it. Mode 0 reads
 * fifteen form states, builds a RecurringTemplatePayload, sets the saving flag, clears the error,
 * and then launches RecurringTemplateSaveAction in scope. Mode 1 launches PdfStatementImportJob
 * when the selected bytes are present, after raising the importing flag and clearing the error.
 * The untyped fields source, service, completion and extra hold different types in each mode, and
 * invoke casts them back, so each constructor must be paired only with its own branch.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.datastore.AnswerStore
import app.finance.api.FinanceApi
import app.finance.model.PFSnapshot
import app.finance.screens.PdfStatementImportJob
import com.melvaza.churchos.finance.model.RecurringPaymentTemplate
import com.melvaza.churchos.finance.model.RecurringTemplatePayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecurringTemplateSaveAction2 private constructor(
    val kind: Int,
    val scope: CoroutineScope,
    val first: MutableState<*>,
    val second: MutableState<*>,
    val third: MutableState<*>,
    val fourth: MutableState<*>,
    val fifth: MutableState<*>,
    val sixth: MutableState<*>,
    val seventh: MutableState<*>,
    val eighth: MutableState<*>,
    val ninth: MutableState<*>,
    val tenth: MutableState<*>,
    val eleventh: MutableState<*>,
    val twelfth: MutableState<*>,
    val thirteenth: MutableState<*>,
    val fourteenth: MutableState<*>,
    val fifteenth: MutableState<*>,
    val source: Any?,
    val service: Any?,
    val completion: Any?,
    val extra: Any?,
) : () -> Unit {

    /**
     * Sets kind 0 and stores template, financeApi, onSaved and tag as source, service, completion
     * and extra. first must hold a Boolean and third through fifteenth must each hold a String, or
     * the casts in invoke throw.
     */
    constructor(
        scope: CoroutineScope,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
        seventh: MutableState<*>,
        eighth: MutableState<*>,
        ninth: MutableState<*>,
        tenth: MutableState<*>,
        eleventh: MutableState<*>,
        twelfth: MutableState<*>,
        thirteenth: MutableState<*>,
        fourteenth: MutableState<*>,
        fifteenth: MutableState<*>,
        template: RecurringPaymentTemplate,
        financeApi: FinanceApi,
        onSaved: () -> Unit,
        tag: String?,
    ) : this(
        0, scope, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh,
        twelfth, thirteenth, fourteenth, fifteenth, template, financeApi, onSaved, tag,
    )

    /**
     * Sets kind 1 and stores rows, snapshot, completionState and extraState as source, service,
     * completion and extra. first must hold a ByteArray or null, second a String or null, and
     * third a Boolean.
     */
    constructor(
        scope: CoroutineScope,
        rows: List<*>,
        snapshot: PFSnapshot,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
        seventh: MutableState<*>,
        eighth: MutableState<*>,
        ninth: MutableState<*>,
        tenth: MutableState<*>,
        eleventh: MutableState<*>,
        twelfth: MutableState<*>,
        thirteenth: MutableState<*>,
        fourteenth: MutableState<*>,
        fifteenth: MutableState<*>,
        completionState: MutableState<*>,
        extraState: MutableState<*>,
    ) : this(
        1, scope, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh,
        twelfth, thirteenth, fourteenth, fifteenth, rows, snapshot, completionState, extraState,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val saving = first as MutableState<Boolean>
                // The saving flag and the error are set synchronously, before the launch, so the
                // UI sees them on the same click.
                saving.value = true
                val saveError = second as MutableState<Any?>
                saveError.value = null
                val title = (third.value as String).trim()
                // A blank title falls back to the trimmed name.
                val fileName = if (title.isBlank()) (fourth.value as String).trim() else title
                // The second payload argument is always the trimmed name, even when the title is
                // used. Example: title "  " and name " Rent " give "Rent" for both arguments.
                val trimmed = (fourth.value as String).trim()
                val typeValue = fifth.value as String
                val reference = (sixth.value as String).trim()
                val note = (seventh.value as String).trim()
                val payload = if (note.isBlank()) null else note
                // An amount is parsed only when the mode text equals "fixed". Commas are stripped
                // first, so "1,250.50" gives 1250.5, while text that is not a number gives null
                // instead of throwing.
                val amount = if ((eighth.value as String) == "fixed")
                    (ninth.value as String).replace(",", "").toDoubleOrNull()
                else null
                val amountMode = eighth.value as String
                // Empty or non-integer text falls back to 1. Example: "3" gives 3 and "" gives 1.
                val parsedIndex = (tenth.value as String).toIntOrNull() ?: 1
                val schedule = eleventh.value as String
                val amountField = (twelfth.value as String).trim()
                val metadata = (thirteenth.value as String).trim()
                // The value is kept only when AnswerStore.isValid accepts it; otherwise null is
                // sent.
                val keyword = if (AnswerStore.isValid(metadata)) metadata else null
                val keywordValue = (fourteenth.value as String).trim()
                // Blank optional fields become null rather than empty strings.
                val keywordOrNull = if (keywordValue.isBlank()) null else keywordValue
                val descriptionPattern = (fifteenth.value as String).trim()
                val metadata2 = if (descriptionPattern.isBlank()) null else descriptionPattern
                // The arguments are positional, so reordering the values above changes which
                // payload field receives each one.
                val templatePayload = RecurringTemplatePayload(
                    fileName, trimmed, typeValue, reference, payload, amount, amountMode, parsedIndex,
                    schedule, amountField, keyword, keywordOrNull, metadata2,
                )
                // The saving and error states are handed to the launched action, so any later
                // change to them happens there.
                scope.launch {
                    RecurringTemplateSaveAction(
                        source as RecurringPaymentTemplate,
                        service as FinanceApi,
                        templatePayload,
                        completion as () -> Unit,
                        extra as String?,
                        saving,
                        saveError,
                    )()
                }
            }
            else -> {
                // Without bytes nothing happens, and neither the flag nor the error is touched.
                val bytes = first.value as ByteArray?
                if (bytes != null) {
                    val fileName = second.value as String?
                    val importing = third as MutableState<Boolean>
                    importing.value = true
                    val importError = fourth as MutableState<Any?>
                    importError.value = null
                    scope.launch {
                        // The name and bytes are captured at click time, but their states are also
                        // passed on. The job takes the states in a different order from the one
                        // stored here, with third and fourth first, so a shifted position hands it
                        // the wrong state.
                        PdfStatementImportJob(
                            fileName, bytes, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth,
                            eleventh, second, first, source as List<*>, service as PFSnapshot,
                            twelfth, thirteenth, fourteenth, fifteenth,
                            completion as MutableState<*>, extra as MutableState<*>,
                        ).run()
                    }
                }
            }
        }
    }
}
