package app.finance.ui2

import N4.SessionViewModel
import androidx.compose.runtime.MutableState

/**
 * Returns nothing useful; the loaded values arrive through the three MutableState holders.
 */
internal suspend fun settingsLoadCoroutine(
    repo: SessionViewModel,
    scope: String,
    churchName: MutableState<String?>,
    churchAddress: MutableState<String?>,
    userName: MutableState<String?>
): Unit =
    AccountDeletionComponents.loadAccountDeletion(repo, scope, churchName, churchAddress, userName)
