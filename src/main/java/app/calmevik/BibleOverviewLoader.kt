/*
 * Loads the growth screen's data. It clears the status, runs the overview and plan requests at the
 * same time, and folds each result into view-model state. It then fetches the latest sermon with
 * its note, and after that the plan list. Errors from the two concurrent requests are kept in two
 * local fallback values, and the overview's error wins. Those values are shown only when no books
 * or chapters arrived, and the downloading flag is cleared in finally.
 */
package app.calmevik

import com.melvaza.churchos.growth.model.BibleTranslation
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs on the receiver scope so both async requests are its children, and an exception from either
 * surfaces at its await.
 */
internal suspend fun CoroutineScope.loadBibleOverview(viewModel: GrowthViewModel) {
    // Clears the earlier error text and code so a stale failure does not stay on screen during
    // this load.
    viewModel.isDownloading.value = true
    viewModel.searchResult.value = null
    viewModel.devotionPayload.value = null
    var fallbackMessage: String? = null
    var fallbackCode: Int? = null
    try {
        // Both requests start before either is awaited, so they run concurrently, and the overview
        // result is handled first.
        val overview = async { viewModel.syncReadingPlans() }
        val plans = async { viewModel.loadBibleCalmeVik() }
        when (val result = overview.await()) {
            is APIResult.Success -> {
                viewModel.books.value = result.data.books
                // An empty list keeps the chapters already held.
                if (result.data.calmeVik.isNotEmpty()) viewModel.chapters.value = result.data.calmeVik
                viewModel.isBookLoading.value = result.data.canManage
                // A missing flag counts as true.
                viewModel.isInitialLoading.value = result.data.searchAvailable ?: true
                // True only when the translations list exists and holds an NIV11 entry, so a null
                // list gives false.
                viewModel.hasLoadedBible = result.data.translations?.any(BibleTranslation::isNIV11) == true
                val unavailable = result.data.translations.orEmpty().toMutableList()
                // Without NIV11, a placeholder entry for it is appended to the list.
                if (!viewModel.hasLoadedBible) unavailable.add(BibleTranslation.unavailableNIV11)
                viewModel.unavailableTranslations.value = unavailable
                // If the current selection is absent from the list, it falls back to the first
                // entry, and an empty list leaves the selection as is.
                if (unavailable.isEmpty() || unavailable.none { item -> item.readerID == viewModel.selectedTranslation.value }) {
                    unavailable.firstOrNull()?.let { viewModel.selectedTranslation.value = it.readerID }
                }
                // The reference is cleared before it is opened, so it is used at most once.
                viewModel.deferredReference?.let { reference ->
                    viewModel.deferredReference = null
                    viewModel.openReference(reference)
                }
                // With no chapter selected, this opens chapter 1 of the book with id "john", or
                // else of the first book, and no books means nothing opens.
                if (viewModel.selectedChapter == null) {
                    (result.data.books.firstOrNull { book -> book.id == "john" }?.id
                        ?: result.data.books.firstOrNull()?.id)?.let { viewModel.openChapter(1, it, null) }
                }
                fallbackMessage = null
                fallbackCode = null
            }
            is APIResult.Error -> {
                fallbackMessage = result.message
                fallbackCode = result.code
            }
            is APIResult.NetworkError -> fallbackMessage = "Unable to reach Harborlight. Check your connection and try again."
            is APIResult.Unauthorized -> {
                fallbackMessage = "Your session has expired. Please sign in again."
                fallbackCode = 401
            }
        }
        // An error already reported by the overview request takes precedence.
        when (val result = plans.await()) {
            is APIResult.Success -> {
                // On success the plan data replaces the chapters and the flag that the overview
                // set above.
                viewModel.chapters.value = result.data.plan
                // Only the entry ids of progress records are kept, and as a set duplicates
                // collapse.
                viewModel.completedPlanIds.value = result.data.progress.map { it.planEntryId }.toSet()
                viewModel.isBookLoading.value = result.data.canManage
            }
            is APIResult.Error -> {
                if (fallbackMessage == null) {
                    fallbackMessage = result.message
                    fallbackCode = result.code
                }
            }
            is APIResult.NetworkError -> {
                fallbackMessage = fallbackMessage ?: "Unable to reach Harborlight. Check your connection and try again."
            }
            is APIResult.Unauthorized -> {
                if (fallbackMessage == null) {
                    fallbackMessage = "Your session has expired. Please sign in again."
                    fallbackCode = 401
                }
            }
        }
        // Runs after both concurrent requests, ignores any non-success, and fetches the note only
        // when the sermon has an id.
        when (val result = viewModel.repository.getLatestSermon()) {
            is APIResult.Success -> {
                viewModel.sermonId.value = result.data.sermon
                result.data.sermon?.let { sermon ->
                    sermon.id?.let { id ->
                        (viewModel.repository.getBibleNote(id) as? APIResult.Success)?.let { note ->
                            viewModel.pendingReference.value = note.data.note
                        }
                    }
                }
            }
            else -> Unit
        }
        (viewModel.repository.getReadingPlans(false) as? APIResult.Success)?.let {
            viewModel.chapterList.value = it.data.plans
        }
        // Partial data suppresses the error, so the message and code are shown only when books and
        // chapters are both still empty.
        if (viewModel.books.value.isEmpty() &&
            viewModel.chapters.value.isEmpty() &&
            fallbackMessage != null
        ) {
            viewModel.searchResult.value = fallbackMessage
            viewModel.devotionPayload.value = fallbackCode
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the scope is not reported as a load failure.
        throw e
    } catch (error: Exception) {
        // Other exceptions show their message with no error code set.
        viewModel.searchResult.value = error.message ?: "Failed to load growth data"
    } finally {
        viewModel.isDownloading.value = false
    }
}
