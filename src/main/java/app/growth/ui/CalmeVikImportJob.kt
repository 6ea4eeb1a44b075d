/*
 * Copies plan data into the editor's shared MutableState fields, choosing the source by the import
 * state it was built with. The source is a manual start, an existing plan fetched from the
 * repository, or a draft extracted from an uploaded document. The caller calls run from a
 * coroutine and reads the filled fields afterwards. run returns nothing and only writes to the
 * states it was given, and each branch writes a different subset of them.
 */
package app.growth.ui

import app.calmevik.DevotionViewModel
import com.melvaza.churchos.growth.model.CalmeVikDay
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Fills the reading plan editor fields from the current import state.
internal class CalmeVikImportJob(
    private val state: CalmeVikImportState,
    private val viewModel: DevotionViewModel,
    private val sourceType: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val planId: MutableState<String?>,
    private val title: MutableState<String>,
    private val description: MutableState<String>,
    private val contentLanguage: MutableState<String>,
    private val status: MutableState<String>,
    private val sourceDocumentName: MutableState<String?>,
    private val rightsConfirmed: MutableState<Boolean?>,
    private val days: MutableState<List<CalmeVikDay>>,
    private val errorMessage: MutableState<String?>,
    private val extractedText: MutableState<String?>,
    private val importRightsConfirmed: MutableState<Boolean?>,
) {
    /**
     * Suspends only in the EditPlan branch, which waits on the repository. The other branches
     * assign fields and return at once.
     */
    suspend fun run(scope: CoroutineScope) {
        when (val nextState = state) {
            // A manual start only records the source type, so all other fields keep whatever
            // values they already had.
            CalmeVikImportState.Manual -> {
                sourceType.value = "manual"
            }

            is CalmeVikImportState.EditPlan -> {
                // The loading flag is raised before the fetch and cleared after it on success and
                // on error, but only if getCalmeVik returns rather than throws.
                isLoading.value = true
                when (val result = viewModel.repository.getCalmeVik(nextState.planId)) {
                    is APIResult.Success -> {
                        val plan = result.data.plan
                        planId.value = plan.id
                        title.value = plan.title
                        description.value = plan.description.orEmpty()
                        contentLanguage.value = plan.contentLanguage
                        status.value = plan.status
                        sourceType.value = plan.sourceType
                        sourceDocumentName.value = plan.sourceDocumentName
                        rightsConfirmed.value = plan.rightsConfirmed
                        // Days are sorted by dayNumber so that list position, which the row
                        // reorder buttons rely on, follows day order.
                        days.value = plan.days.sortedBy { it.dayNumber }
                    }

                    is APIResult.Error -> errorMessage.value = result.message
                    else -> errorMessage.value = "Unable to reach Covenly. Check your connection and try again."
                }
                isLoading.value = false
            }

            is CalmeVikImportState.ImportReview -> {
                // The import review is filled from the extracted draft without a network call.
                // planId, status and language are left untouched.
                val draft = nextState.extracted
                title.value = draft.title
                description.value = draft.description.orEmpty()
                extractedText.value = nextState.sourceDocumentKey
                sourceType.value = "pdf_import"
                sourceDocumentName.value = nextState.sourceDocumentName
                // The draft's days are kept in their extracted order with no sorting.
                days.value = draft.days
                // The draft's rights flag goes to importRightsConfirmed, leaving rightsConfirmed
                // unchanged.
                importRightsConfirmed.value = draft.rightsConfirmed
            }
        }
    }
}
