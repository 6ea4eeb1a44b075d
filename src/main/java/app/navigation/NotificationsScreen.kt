/*
 * Shows the user's notifications in a screen that keeps its own list, loading, error and
 * unread-count state, filled by NotificationsLoader when the screen enters composition. The unread
 * count is copied into the session's refreshCounter after the load, after mark-all and after each
 * single mark-read. Tapping a row marks it read when it is unread and, if DeepLinkRouter resolves
 * its link, hands the DeepLink to TabDestinationHandler.
 */
package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.finance.ui2.NotificationItem
import app.finance.ui2.NotificationsLoader
import app.finance.ui2.markAllNotificationsReadAction
import app.finance.ui2.markNotificationRead
import app.notifications.SessionViewModel
import app.ui.church.formatInstant
import com.melvaza.churchos.R
import kotlin.enums.EnumEntries
import kotlinx.coroutines.launch

/**
 * The notifications list: tapping one marks it read and opens the place its link names; "mark all
 * read" clears the unread count.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(
    sessionViewModel: SessionViewModel,
    navController: NavController,
    tabList: EnumEntries<Screen>,
    selectedTab: MutableIntState,
) {
    // Screen-local state that starts empty each time this screen enters composition and is not
    // shared with other screens.
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Typed as a list of anything; rows are drawn only from its NotificationItem entries, and the
    // mark-read actions receive it cast to a NotificationItem list.
    val notifications = remember { mutableStateOf<List<*>?>(null) }
    val unreadCount = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // Rebuilt only when the tab list, controller or selected-tab state changes; it is called with
    // each resolved link.
    val onOpen = remember(tabList, navController, selectedTab) { TabDestinationHandler(tabList, navController, selectedTab, 1) }

    // Keyed on the session view model, so the load runs once when the screen appears and again
    // only if a different view model is passed; leaving the screen cancels it.
    LaunchedEffect(sessionViewModel) {
        NotificationsLoader(sessionViewModel, loading, error, notifications, unreadCount).load()
        // Runs after load returns, so the bell gets the count the loader just stored: 3 unread
        // here sets refreshCounter to 3.
        sessionViewModel.refreshCounter.value = unreadCount.intValue
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.notifications_title)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (unreadCount.intValue > 0) {
                        // Shown only while the unread count is above zero, and launched in the
                        // screen's scope, so leaving the screen can cancel it.
                        TextButton(onClick = {
                            scope.launch {
                                @Suppress("UNCHECKED_CAST")
                                markAllNotificationsReadAction(
                                    sessionViewModel,
                                    notifications as MutableState<List<NotificationItem>>,
                                    unreadCount
                                )
                                // Set to zero once the action returns, without reading
                                // unreadCount.
                                sessionViewModel.refreshCounter.value = 0
                            }
                        }) { Text(stringResource(R.string.mark_all_read)) }
                    }
                }
            )
        }
    ) { padding ->
        val items = notifications.value?.filterIsInstance<NotificationItem>()
        Box(Modifier.fillMaxSize().padding(padding)) {
            when {
                // The spinner and the error show only while no list is loaded, so a list already
                // on screen stays visible during a reload or after a later error.
                loading.value && items == null -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                error.value != null && items == null -> Text(
                    error.value ?: stringResource(R.string.unable_to_load_notifications),
                    Modifier.align(Alignment.Center).padding(24.dp)
                )
                // Reached when the cases above don't apply: a null list with neither flag set, or
                // an empty list, shows the empty-state text.
                items.isNullOrEmpty() -> Text(stringResource(R.string.no_notifications_yet), Modifier.align(Alignment.Center))
                else -> LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
                    // Rows are keyed by notification id, so when the list is replaced after a
                    // mark-read each row keeps its identity.
                    items(items, key = { it.id }) { item ->
                        NotificationRow(item) {
                            // Already-read items skip the mark-read call; the navigation below
                            // happens either way, without waiting for the mark-read to finish.
                            if (item.readAt == null) {
                                // In the session's scope, so the navigation below doesn't cancel it before the bell's count is set.
                                sessionViewModel.viewModelScope.launch {
                                    @Suppress("UNCHECKED_CAST")
                                    markNotificationRead(sessionViewModel, item, notifications as MutableState<List<NotificationItem>>, unreadCount)
                                    sessionViewModel.refreshCounter.value = unreadCount.intValue
                                }
                            }
                            // When no DeepLink is resolved, the tap only marks the item read and
                            // the screen stays where it is.
                            val link = DeepLinkRouter.resolveLink(item.url, item.itemType, item.itemId, item.kind)
                            if (link != null) onOpen(link)
                        }
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

/**
 * One notification row: the title is bold while the item is unread, followed by the body and the
 * creation time.
 */
@Composable
private fun NotificationRow(item: NotificationItem, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            item.title,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = if (item.readAt == null) FontWeight.Bold else FontWeight.Normal
        )
        Text(item.body, style = MaterialTheme.typography.bodyMedium)
        // Formatted with the first locale of the current configuration.
        Text(formatInstant(item.createdAt, LocalConfiguration.current.locales[0]), style = MaterialTheme.typography.labelSmall)
    }
}

