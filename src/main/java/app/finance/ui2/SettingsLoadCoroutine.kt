/*
 * Passes its five arguments unchanged and in the same order to loadAccountDeletion, and returns
 * when that call finishes.
 */
package app.finance.ui2

import app.notifications.SessionViewModel
import androidx.compose.runtime.MutableState

internal suspend fun settingsLoadCoroutine(
    repo: SessionViewModel,
    scope: String,
    churchName: MutableState<AccountDeletionStatusResponse?>,
    churchAddress: MutableState<String?>,
    userName: MutableState<Boolean>
): Unit =
    loadAccountDeletion(repo, scope, churchName, churchAddress, userName)
