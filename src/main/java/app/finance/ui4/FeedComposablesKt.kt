/*
 * Builds the post feed screen and the small pieces it is made of: headers, tab chips, counters,
 * empty states and cards. showFeedScreen creates the network client chain once and collects the
 * view model's flows as Compose state. It keeps local MutableState flags that decide which single
 * surface is shown: post detail, post list, create dialog, or the feed Scaffold with its report,
 * block, navigation and listing dialogs. Most content is handed to lambda classes along with these
 * shared state holders, so a state write from any surface recomposes the screen and switches what
 * is drawn.
 */
@file:JvmName("FeedComposablesKt")

package app.finance.ui4

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.OutlinedTextField
import app.ui.localized
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.ministry.model.MinistryUnit
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIConfig
import com.melvaza.churchos.one.model.OnePost
import app.feed.FeedFilterState
import app.feed.PostFeedViewModel
import app.finance.ui3.FinanceActionsContent
import coil.ImageLoader
import app.notifications.SessionViewModel
import app.photos.OneApiClient
import app.post.ui.BlockSubmitter
import app.post.ui.ContentLambda
import app.post.ui.closeFeedSurface
import app.post.ui.EmptyPostsLambda
import app.post.ui.LoadSavedPostIdsJob
import app.post.ui.FeedDialogTexts
import app.post.ui.FeedScreenContent
import app.post.ui.OneBlockTarget
import app.post.ui.FeedPostCard
import app.post.ui.SubmitAction
import app.post.ui.PostListScreen
import app.post.ui.PostTarget
import app.post.ui.ReportDialogs
import app.post.ui.ReportSubmitter
import app.ui.ArrowUpSurface
import app.ui.displayText
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.widget.ViewTag
import com.melvaza.churchos.R

/**
 * Row holding a 15dp accent-tinted icon, a 5dp gap and the text, run through displayText. Because
 * clickable comes before padding, the 4dp vertical padding is part of the tap target. The icon has
 * no content description, so only the text is announced.
 */
@Composable
fun showPostHeader(
    icon: ImageVector,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = ColorTokens.getAccent()
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = displayText(text),
            color = ColorTokens.getInk(),
            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

@Composable
fun showEmptyPosts(filter: FeedFilterState, onClick: () -> Unit) {
    // Picks the title and subtitle for the empty state from the active filter tab, so each tab
    // explains what would appear there.
    val pair = when (filter) {
        FeedFilterState.FOR_YOU -> Pair(
            "No posts yet",
            "Be the first to share something with your church community."
        )
        FeedFilterState.CHURCH -> Pair(
            "No church posts yet",
            "Official church updates will appear here."
        )
        FeedFilterState.DEPARTMENTS -> Pair(
            "No department posts yet",
            "Updates from your ministries and departments will appear here."
        )
        else -> Pair("", "")
    }
    val title = pair.first
    val subtitle = pair.second
    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth(),
        content = EmptyPostsLambda(title, subtitle, onClick)
    )
}

@Composable
fun showTextSection(text: String, onClick: () -> Unit) {
    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth(),
        content = { Text(displayText(text), Modifier.clickable(onClick = onClick), color = ColorTokens.getInkSoft(), style = TextStyles.bodyStyle) }
    )
}

/**
 * Composes the whole feed and decides which one surface is on screen from local state flags. It
 * runs a single refresh when the composable first enters composition.
 */
@Composable
fun showFeedScreen(authViewModel: SessionViewModel) {
    val context = LocalContext.current
    // Each remember has no key, so the client, its wrapper, the view model and the base URL are
    // built once and reused across recompositions. The view model depends on oneApiClient, which
    // in turn wraps apiClient.
    val apiClient = remember { APIClient(authViewModel.storage) }
    val oneApiClient = remember { OneApiClient(apiClient) }
    val viewModel = remember { PostFeedViewModel(oneApiClient) }
    val baseUrl = remember { APIConfig.getBaseURL(apiClient.sessionManager) }
    val imageLoader = rememberImageLoader(apiClient)

    // Each collectAsState subscribes to a view model flow, and every new emission recomposes this
    // function.
    val posts = viewModel.postsFlow.collectAsState()
    val selectedTab = viewModel.selectedTabFlow.collectAsState()
    val isLoadingPosts = viewModel.isLoadingPostsFlow.collectAsState()
    val isRefreshing = viewModel.isRefreshingFlow.collectAsState()
    val errorMessage = viewModel.errorMessageFlow.collectAsState()
    val canPostToChurch = viewModel.canPostToChurchFlow.collectAsState()
    val isSignedIn = viewModel.isSignedInFlow.collectAsState()
    val ministryUnits = viewModel.ministryUnitsFlow.collectAsState()

    // state vars
    val openedPostId = remember { mutableStateOf<String?>(null) }
    val showCreateDialog = remember { mutableStateOf(false) }
    val postType = remember { mutableStateOf("general") }
    val replyTo = remember { mutableStateOf<String?>(null) }
    val isAnonymous = remember { mutableStateOf(false) }
    val listingDepartmentId = remember { mutableStateOf<String?>(null) }
    val reportTarget = remember { mutableStateOf<PostTarget?>(null) }
    val blockTarget = remember { mutableStateOf<OneBlockTarget?>(null) }
    val navigationDestination = remember { mutableStateOf<String?>(null) }
    val listingConfirmationDefault = remember { mutableStateOf("") }
    val selectedItems = remember { mutableStateOf(emptyList<Any>()) }
    val showPostList = remember { mutableStateOf(false) }

    // Keyed on Unit, so the effect runs on first composition and again only if this call leaves
    // and re-enters composition, not on ordinary recomposition.
    LaunchedEffect(Unit) {
        // The saved posts' ids come first, so the saved tab filters with them.
        LoadSavedPostIdsJob(viewModel, context)(this)
        viewModel.refresh()
    }

    // Posting is always allowed on For You, allowed on Church only when the view model grants it,
    // and allowed on Departments only when at least one ministry unit is loaded. For example,
    // Departments with an empty unit list gives false.
    val canCreatePosts = when (selectedTab.value) {
        FeedFilterState.FOR_YOU -> true
        FeedFilterState.CHURCH -> canPostToChurch.value
        FeedFilterState.DEPARTMENTS -> ministryUnits.value.isNotEmpty()
        else -> false
    }

    // True while any full-screen surface covers the feed. It enables the back handler so that back
    // closes that surface instead of leaving the screen.
    val isSurfaceOpen = openedPostId.value != null || showCreateDialog.value || showPostList.value

    // The reset action is remembered per view model and holds the three flags that isSurfaceOpen
    // reads.
    SurfaceBackHandler(
        isSurfaceOpen,
        remember(viewModel) { { closeFeedSurface(viewModel, openedPostId, 0)(); showCreateDialog.value = false; showPostList.value = false } }
    )

    // The early returns set a priority order: an opened post wins over the post list, the list
    // wins over the create dialog, and the feed Scaffold and its dialogs are composed only when
    // none of these is active. If openedPostId and showPostList are both set, only the detail
    // screen shows.
    if (openedPostId.value != null) {
        PostDetailScreen(
            openedPostId.value!!,
            viewModel,
            baseUrl,
            imageLoader,
            remember(viewModel) { closeFeedSurface(viewModel, openedPostId, 0) }
        )
        return
    }

    if (showPostList.value) {
        PostListScreen(
            oneApiClient,
            remember { { showPostList.value = false } },
            remember { { id: String -> openedPostId.value = id } }
        )
        return
    }

    if (showCreateDialog.value) {
        showCreatePostDialog(
            viewModel = viewModel,
            baseUrl = baseUrl,
            imageLoader = imageLoader,
            onDismiss = remember { { showCreateDialog.value = false } },
            onSend = remember(viewModel) { closeFeedSurface(viewModel, showCreateDialog, 1) },
            replyToId = replyTo.value,
            postType = postType.value,
            isAnonymous = isAnonymous.value
        )
        return
    }

    // Every state holder goes to FeedScreenContent, which drives tab changes, opening posts,
    // replies and dialogs by writing into these holders.
    Scaffold(
        containerColor = ColorTokens.getBackground(),
        content = FeedScreenContent(
            context,
            baseUrl,
            viewModel,
            imageLoader,
            isSignedIn,
            selectedTab,
            ministryUnits,
            isLoadingPosts,
            posts,
            errorMessage,
            isRefreshing,
            showPostList,
            postType,
            replyTo,
            isAnonymous,
            showCreateDialog,
            selectedItems,
            openedPostId,
            navigationDestination,
            listingDepartmentId,
            reportTarget,
            blockTarget,
            canCreatePosts
        )
    )

    // The report sheet appears only while reportTarget is non-null. The submitter is remembered
    // per view model and target, so choosing a different post builds a new submitter rather than
    // reusing the old one.
    reportTarget.value?.let { targetMode ->
        ReportDialogs.ReportSheet(
            targetMode,
            remember { { reportTarget.value = null } },
            remember(viewModel, targetMode) { ReportSubmitter(viewModel, targetMode, 1) }
        )
    }

    // The block dialog follows the same pattern, but its submitter also receives blockTarget,
    // which lets it clear the state itself.
    blockTarget.value?.let { target ->
        ReportDialogs.BlockDialog(
            target,
            remember { { blockTarget.value = null } },
            remember(viewModel, target) { BlockSubmitter(viewModel, target, blockTarget, 0) }
        )
    }

    // A confirmation dialog is shown while a destination user id is pending; both buttons and the
    // dismiss request get the same state holder to write.
    navigationDestination.value?.let { targetUserId ->
        AlertDialog(
            onDismissRequest = remember { { navigationDestination.value = null } },
            confirmButton = { TextButton(onClick = remember(viewModel, targetUserId) { SubmitAction(viewModel, targetUserId, navigationDestination as MutableState<Any?>, 1) }) { Text(localized("Open")) } },
            dismissButton = { TextButton(onClick = { navigationDestination.value = null }) { Text(localized("Cancel")) } },
            title = FeedDialogTexts.confirmTitle,
            text = FeedDialogTexts.confirmText
        )
    }

    // The listing dialog keeps its typed text in listingConfirmationDefault. Both the dismiss
    // paths receive that holder alongside the department id, and the text field writes into the
    // same holder the confirm button reads.
    listingDepartmentId.value?.let { departmentId ->
        AlertDialog(
            onDismissRequest = remember { { listingDepartmentId.value = null; listingConfirmationDefault.value = "" } },
            confirmButton = { TextButton(onClick = { listingDepartmentId.value = null; listingConfirmationDefault.value = "" }) { Text(localized("OK")) } },
            dismissButton = { TextButton(onClick = { listingDepartmentId.value = null; listingConfirmationDefault.value = "" }) { Text(localized("Cancel")) } },
            title = FeedDialogTexts.inputTitle,
            text = { OutlinedTextField(value = listingConfirmationDefault.value, onValueChange = { listingConfirmationDefault.value = it }) }
        )
    }
}

@Composable
fun showToggleContent(checked: Boolean, onToggle: () -> Unit) {
    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth(),
        content = { FinanceActionsContent(checked, 14, onToggle)() }
    )
}

@Composable
fun showActionButtons(
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onThirdClick: () -> Unit,
    onFourthClick: () -> Unit
) {
    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth(),
        content = ContentLambda(onFirstClick, onSecondClick, onThirdClick, onFourthClick, 1)
    )
}

@Composable
fun showPostItem(
    post: OnePost,
    baseUrl: String,
    imageLoader: ImageLoader,
    showMenu: Boolean,
    onMenuClick: () -> Unit,
    firstToggled: Boolean,
    secondToggled: Boolean,
    onClick: () -> Unit,
    onMenuSelect: (String) -> Unit,
    onFirstToggle: () -> Unit,
    onSecondToggle: () -> Unit,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit,
    saved: Boolean = false,
    onSaveClick: () -> Unit = {}
) {
    // The expanded flag is remembered at this call site, so it survives recomposition of the same
    // item but starts collapsed for a newly composed one.
    val expandedState = remember { mutableStateOf(false) }
    // The whole card surface is clickable and calls onClick. The toggles, actions and menu
    // callbacks are handed to FeedPostCard to wire up inside the card.
    ArrowUpSurface.iconSurface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        content = { FeedPostCard(
            post,
            baseUrl,
            imageLoader,
            expandedState,
            onFirstToggle,
            firstToggled,
            onSecondToggle,
            secondToggled,
            onFirstAction,
            onSecondAction,
            onThirdAction,
            showMenu,
            onMenuClick,
            onMenuSelect,
            saved,
            onSaveClick
        )() }
    )
}

/**
 * Pill-shaped chip showing a label with an optional count; the whole pill, padding included, is
 * clickable.
 */
@Composable
fun BlockCounterSection(
    label: String,
    count: Int,
    selected: Boolean,
    selectedColor: Color,
    action: () -> Unit
) {
    // When selected, the background is the selected color at 14% alpha, giving a light tint of the
    // same hue used for the count text.
    val backgroundColor = if (selected) selectedColor.copy(alpha = 0.14f) else Color.Transparent

    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable { action() }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, fontSize = 12.sp)
        // The number is drawn only for positive counts. For example, a count of 0 shows just the
        // label, and a count of 3 shows the label followed by "3".
        if (count > 0) {
            Text(
                text = count.toString(),
                color = if (selected) selectedColor else ColorTokens.getInk(),
                style = TextStyles.counterStyle.copy(
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
                )
            )
        }
    }
}

/**
 * Plain setter for a Boolean state holder, usable where a function reference is needed.
 */
fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun showFeedTabs(selected: FeedFilterState, onSelect: (FeedFilterState) -> Unit) {
    // The list order fixes the left-to-right order of the chips.
    val tabs = listOf(
        Pair(FeedFilterState.FOR_YOU, "For You"),
        Pair(FeedFilterState.CHURCH, "Church"),
        Pair(FeedFilterState.DEPARTMENTS, "Departments"),
        Pair(FeedFilterState.SAVED, "Saved")
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (pair in tabs) {
            val selectedFilter = pair.first
            val label = pair.second
            // A chip is highlighted when its filter equals the one passed in; the caller owns the
            // selection and updates it through onSelect.
            val isSelected = selectedFilter == selected

            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (isSelected) ColorTokens.getAccent() else ColorTokens.getSurfaceVariant())
                    .clickable { onSelect(selectedFilter) }
                    .padding(horizontal = 14.dp, vertical = 7.dp)
            ) {
                // "For You" is shown from a string resource, the other tabs use their label
                Text(
                    text = if (selectedFilter == FeedFilterState.FOR_YOU) stringResource(R.string.txt_show_feed_tabs) else label,
                    color = if (isSelected) ColorTokens.getOnAccent() else ColorTokens.getInkSoft(),
                    style = TextStyles.labelStyle.copy(
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
                    )
                )
            }
        }
    }
}

/**
 * Applies a filter action by writing several state holders in turn. The text is replaced with
 * action, and the selected unit is reset. The search sheet flag is set to sheetState, and
 * sheetValue is always set to true.
 */
fun applyFeedFilter(
    searchText: MutableState<String>,
    selectedFilter: State<FeedFilterState>,
    units: State<List<MinistryUnit>>,
    selectedUnitId: MutableState<String?>,
    showSearchSheet: MutableState<Boolean>,
    sheetValue: MutableState<Boolean>,
    action: String,
    sheetState: Boolean
) {
    searchText.value = action
    // Only the Departments filter selects a unit, and it takes the first loaded one. For example,
    // Departments with units [A, B] selects A's id, while an empty list or any other filter stores
    // null.
    val unitId = if (selectedFilter.value == FeedFilterState.DEPARTMENTS) {
        units.value.firstOrNull()?.id
    } else {
        null
    }
    selectedUnitId.value = unitId
    showSearchSheet.value = sheetState
    sheetValue.value = true
}

/**
 * Returns the ViewTag stored on the view under a fixed key, creating and attaching one on first
 * use, so later calls on the same view return the same object. The cast throws if a non-ViewTag
 * object is already stored under that key.
 */
fun getOrCreateViewTag(view: View): ViewTag {
    var tag = view.getTag(R.id.view_tag) as ViewTag?
    if (tag == null) {
        tag = ViewTag()
        view.setTag(R.id.view_tag, tag)
    }
    return tag
}
