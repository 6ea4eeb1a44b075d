/*
 * Click handler for an announcement row that sends a status or text change through
 * updateAnnouncementStatus and then sets the loading state to null. The public constructor taking
 * the row first fixes index 0, the publish toggle. The one taking the view model first fixes index
 * 1, the text save, so argument order alone picks the behaviour.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import app.management2.LeadershipViewModel
import com.melvaza.churchos.management.model.AnnouncementRow

/** Index 0 toggles an announcement row between draft and published; otherwise saves the edited text. */
class AnnouncementPublishAction private constructor(
    private val index: Int,
    private val row: AnnouncementRow,
    private val repository: LeadershipViewModel,
    private val textState: MutableState<String?>,
    private val loadingState: MutableState<Boolean?>,
) : () -> Unit {
    constructor(
        row: AnnouncementRow,
        repository: LeadershipViewModel,
        textState: MutableState<String?>,
        loadingState: MutableState<Boolean?>,
    ) : this(0, row, repository, textState, loadingState)

    constructor(
        repository: LeadershipViewModel,
        row: AnnouncementRow,
        textState: MutableState<String?>,
        loadingState: MutableState<Boolean?>,
    ) : this(1, row, repository, textState, loadingState)

    override fun invoke() {
        when (index) {
            0 -> {
                val er = row
                // A "draft" row becomes "published" and any other status becomes "draft"; e.g.
                // "published" yields "draft".
                val next = if (er.status == "draft") "published" else "draft"
                // The edited text goes along only when publishing; unpublishing passes null text.
                repository.updateAnnouncementStatus(er.id, next, if (next == "published") textState.value else null)
                loadingState.value = null
            }
            else -> {
                val er = row
                repository.updateAnnouncementStatus(er.id, null, textState.value)
                loadingState.value = null
            }
        }
    }
}
