/*
 * Handles a submit of the edited weekly report by running checks in a fixed order: the verifier
 * name when a signature is present, then the preparer names, then special-offering destinations.
 * The first failing check writes a localized message to errorState and returns without saving.
 * Once all checks pass, the report is normalized and written back to reportState, and
 * submittingState is set. Then a SaveWeeklyReportJob holding the same shared states is launched in
 * the given scope.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WeeklyVerifierSigner
import com.melvaza.churchos.finance.model.WeeklyWeek
import com.melvaza.churchos.finance.model.weeklyReportSignatureReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class WeeklyReportSubmitAction(
    private val onError: (Any?) -> Unit,
    private val repository: FinanceApi,
    private val scope: CoroutineScope,
    private val context: Context,
    private val row: WeeklyReportRow?,
    private val reportId: String,
    private val verifierList: List<WeeklyVerifierSigner>?,
    private val signatureList: MutableState<List<*>>,
    private val signatureState: MutableState<SignatureUploadState>,
    private val reportState: MutableState<WeeklyReportRow>,
    private val errorState: MutableState<String?>,
    private val preparerList: MutableState<List<*>>,
    private val secondPreparerList: MutableState<List<*>>,
    private val submittingState: MutableState<Boolean>,
    private val verifiedState: MutableState<Any?>,
    private val weekState: MutableState<Any?>,
    private val offeringState: MutableState<Any?>,
    private val foreignState: MutableState<Any?>,
    private val navigateState: MutableState<Any?>,
    private val dismissState: MutableState<Any?>,
    private val checkPreparers: Boolean,
) : () -> Unit {
    override fun invoke() {
        // A new verifier signature was drawn, or the uploaded one differs from the saved one.
        val hasSignature = signatureList.value.isNotEmpty() ||
            signatureState.value.fileKey?.let { weeklyReportSignatureReference(it) != row?.verifiedSignature } == true
        // Both sides are normalized before the exact match, and an empty verifier name fails even
        // when the list is empty.
        if (verifierList != null && hasSignature) {
            val verifierName = normalizeKeywords(reportState.value.verifiedBy.orEmpty())
            if (verifierName.isEmpty() || verifierList.none { normalizeKeywords(it.name) == verifierName }) {
                errorState.value = context.getString(2131695942)
                return
            }
        }
        // Each pair fails when its list has entries but the matching name is null or blank; the
        // third pair ties the signature list to the verifier name.
        if (checkPreparers) {
            val preparerChecks = listOf(
                preparerList.value to reportState.value.preparedBy,
                secondPreparerList.value to reportState.value.preparedBy2,
                signatureList.value to reportState.value.verifiedBy,
            )
            if (preparerChecks.any { (list, value) ->
                    list.isNotEmpty() && value.isNullOrBlank()
                }) {
                errorState.value = context.getString(2131692385)
                return
            }
        }
        // A line is rejected only when its trimmed amount parses above zero and its destination is
        // blank. For example, "50" with no destination fails, while "0" or "abc" parses to 0.0 and
        // passes.
        val hasInvalidOffering = reportState.value.specialOfferings
            .any { (it.amount.trim().toDoubleOrNull() ?: 0.0) > 0.0 && it.destination.isBlank() }
        if (hasInvalidOffering) {
            errorState.value = context.getString(2131695996)
            return
        }
        // Store the normalized week and drop blank lines before saving.
        val normalizedReport = reportState.value.copy(
            weekLabel = WeeklyWeek.stored(reportState.value.date, reportState.value.weekLabel),
            specialOfferings = reportState.value.specialOfferings.filter {
                // A line is kept if any of its fields is non-blank, so a fully empty row is
                // dropped while a row with only an amount survives.
                !it.destination.isBlank() || !it.amount.isBlank()
            },
            foreignCurrency = reportState.value.foreignCurrency.filter {
                !it.currency.isBlank() || !it.quantity.isBlank() || !it.amount.isBlank()
            },
        )
        // The normalized copy is stored before the job is built, so the reportState the job
        // receives already holds it.
        reportState.value = normalizedReport
        submittingState.value = true
        val saveJob = SaveWeeklyReportJob(
            context = context,
            reportId = reportId,
            checkPreparers = checkPreparers,
            repository = repository,
            onError = onError,
            verifiedState = verifiedState,
            weekState = weekState,
            signatureState = signatureState,
            errorState = errorState,
            submittingState = submittingState,
            preparerList = preparerList,
            secondPreparerList = secondPreparerList,
            signatureList = signatureList,
            reportState = reportState,
            offeringState = offeringState,
            foreignState = foreignState,
            navigateState = navigateState,
            dismissState = dismissState,
        )
        // SaveWeeklyReportJob is passed as the coroutine block, so it runs as a suspend function
        // on the CoroutineScope receiver; invoke returns before the save completes.
        scope.launch(block = saveJob)
    }
}
