/*
 * Hosts a membership view inside a Scaffold with a back button. It passes the view model's member
 * list, deletion flag and status message to HomeTabContent as collected Compose state. The view
 * model is refreshed once on entry, and a local flag that the content can set is cleared again two
 * seconds later.
 */
@file:JvmName("BudgetRoute")

package app.finance.ui4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.finance.ui3.HomeTabContent
import app.membership.MembershipViewModel
import app.ui.theme.backgroundColor
import kotlinx.coroutines.delay

@Composable
fun budgetScreen(viewModel: MembershipViewModel, onBack: () -> Unit) {
    val members = viewModel.members.collectAsState()
    val removeRequest = viewModel.isDeletingFlow.collectAsState()
    val statusMessage = viewModel.statusMessage.collectAsState()
    val keyboard = h1.l0_2.d.current
    val context = LocalContext.current
    val message_hide = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
    // Keyed on the flag, so each change restarts the effect: setting it true waits 2000 ms and
    // then clears it, while a change back to false cancels the pending wait.
    LaunchedEffect(message_hide.value) {
        if (message_hide.value) {
            delay(2_000)
            message_hide.value = false
        }
    }
    Scaffold(
        topBar = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        containerColor = backgroundColor()
    ) { padding ->
        HomeTabContent(padding, viewModel, removeRequest, members, statusMessage, keyboard, context, message_hide)
    }
}
