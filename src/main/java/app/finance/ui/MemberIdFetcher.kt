/*
 * Switches the session to the target's demo member in a suspend call, then stores the returned id
 * or calls onMissing.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.DemoSwitchTarget

internal class MemberIdFetcher(
    private val memberRepository: SessionViewModel,
    private val switchTarget: DemoSwitchTarget,
    private val onMissing: () -> Unit,
    private val loadingState: MutableState<String?>,
    private val memberIdState: MutableState<String?>
) {
    suspend fun fetch() {
        val id = memberRepository.switchToDemo(switchTarget.memberId)
        // This is cleared before the branch, so loading ends on both outcomes. If switchToDemo
        // throws, this line is skipped.
        loadingState.value = null
        if (id != null) {
            memberIdState.value = id
        } else {
            onMissing()
        }
    }
}
