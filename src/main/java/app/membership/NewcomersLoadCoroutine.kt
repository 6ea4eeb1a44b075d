package app.membership

import com.melvaza.churchos.network.APIResult

/** Loads newcomers into the newcomers flow; empty when none could be loaded. */
suspend fun MembershipViewModel.loadNewcomers() {
        val result = repository.getArchivedNewcomers()
        // Errors and missing data both yield an empty list, never null.
        _newcomersFlow.value = (result as? APIResult.Success)?.data?.newcomers ?: emptyList()
}
