/*
 * Renders one member search result as a full-width card in a lazy list, taking the result from
 * items by the list index. Tapping the card passes that result together with the store, scope,
 * view model, session id and the four caller-owned text states to selectSearchResult, which
 * performs the selection. Taps are disabled while busy is true.
 */
package app.attendance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.attendance2.MemberSearchViewModel
import app.ui.components.SectionCard
import attendance.model.AttendanceMemberSearchResult
import kotlinx.coroutines.CoroutineScope

internal class ItemRowContent(
    private val items: List<AttendanceMemberSearchResult>,
    private val busy: Boolean,
    private val onClick: (AttendanceMemberSearchResult) -> Unit,
    private val store: String,
    private val coroutineScope: CoroutineScope,
    private val searchViewModel: MemberSearchViewModel,
    private val sessionId: String,
    private val firstState: MutableState<String>,
    private val secondState: MutableState<String>,
    private val thirdState: MutableState<String>,
    private val fourthState: MutableState<String>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside items throws, so the list's item count must match items.size.
        val item = items[index]
        SectionCard(
            modifier = Modifier.fillMaxWidth().clickable(enabled = !busy) {
                selectSearchResult(
                    item, onClick, store, coroutineScope, searchViewModel, sessionId,
                    firstState, secondState, thirdState, fourthState,
                )
            },
        ) {
            SearchResultContent(item)
        }
    }
}
