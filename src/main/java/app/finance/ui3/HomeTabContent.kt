/*
 * Renders one of four screens from a single composable-lambda object, chosen by an integer branch
 * fixed at construction: a filtered request list, a button that opens a statement PDF, the
 * membership tab, and a newcomer QR-code panel. Each secondary constructor packs its arguments
 * into five untyped slots and two MutableState slots. The content lambda casts those slots back to
 * the types that constructor used, so the slot order in each constructor and in the matching
 * when-branch must stay in step. invoke forwards the composable argument, composer and change
 * flags to content, which reads that argument as PaddingValues for branches 0 and 3 and as a tab
 * name for branch 2. countMatchingRequests counts with the same filter rules that branch 0 uses to
 * build its lists.
 */
package app.finance.ui3

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.api.FinanceApi
import app.finance.ui2.ActionContinuation2
import app.finance.ui2.ListEditAction
import app.finance.ui4.AppIcons
import app.finance.ui4.BudgetScreen
import app.finance.ui4.FamiliesScreen
import app.finance.ui4.FamilyDetailScreen
import app.finance.ui4.HouseholdDetailScreen
import app.finance.ui4.MemberDetailScreen
import app.finance.ui4.MembershipHomeScreen
import app.finance.ui4.MembershipSettingsScreen
import app.finance.ui4.NewcomerScreen
import app.finance.ui4.NewcomersScreen
import app.finance.ui4.OrganizationScreen
import app.finance.ui4.PeopleScreen
import app.finance.ui4.ReportsScreen
import app.membership.MembershipViewModel
import app.growth.ui.ListMutationAction
import app.notifications.SessionViewModel
import app.ui.ActionButton
import app.ui.InfoCard
import app.ui.HomeNudgesCard
import app.ui.QrCodeGenerator
import app.ui.ShareLinkButton
import app.ui.church.BackStackAction
import app.ui.church.CareRequestsScreen
import app.ui.church.CopyLinkLabel
import app.ui.church.ErrorMessageText
import app.ui.church.MemberDetailLambda
import app.ui.church.MemberRoute
import app.ui.church.MissingWelcomeLinkContent
import app.ui.church.RetryAction
import app.ui.church.SetFlagAction
import app.ui.church.ShareAction
import app.finance.ui.ButtonStyle
import app.ui.components.ShareSource
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.translate
import com.melvaza.churchos.finance.model.MyRequestItem
import com.melvaza.churchos.finance.model.MyRequestsResponse
import com.melvaza.churchos.membership.model.NewcomerQRResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.Member
import kotlinx.coroutines.CoroutineScope

/**
 * The private constructor is the only one that sets branch directly; the four public constructors
 * each fix it to 0, 1, 2 or 3 and choose which argument lands in which slot.
 */
class HomeTabContent private constructor(
    val branch: Int,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val quinary: Any?,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Builds branch 0, the request list. onRequestClick goes to primary, selection to secondary,
     * dialog to tertiary, expanded to quaternary and onRefresh to quinary, while the response and
     * filter holders take the two typed state slots.
     */
    constructor(
        onRequestClick: (Any?) -> Unit,
        requestsState: MutableState<MyRequestsResponse?>,
        filterState: MutableState<String>,
        selectionState: MutableState<*>,
        onRefresh: () -> Unit,
        dialogState: MutableState<*>,
        expandedState: MutableState<*>,
    ) : this(
        branch = 0,
        primary = onRequestClick,
        secondary = selectionState,
        tertiary = dialogState,
        quaternary = expandedState,
        quinary = onRefresh,
        firstState = requestsState,
        secondState = filterState,
    )

    /**
     * Builds branch 1, the statement button. The statement id goes to primary, scope to secondary,
     * api to tertiary, context to quaternary and the progress counter to quinary, with loading and
     * error in the state slots.
     */
    constructor(
        financeApi: FinanceApi,
        coroutineScope: CoroutineScope,
        context: Context,
        statementId: String,
        loadingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        progressState: MutableIntState,
    ) : this(
        branch = 1,
        primary = statementId,
        secondary = coroutineScope,
        tertiary = financeApi,
        quaternary = context,
        quinary = progressState,
        firstState = loadingState,
        secondState = errorState,
    )

    /**
     * Builds branch 2, the membership tab. Any route pushed onto the back stack overrides the tab
     * selection until the stack is empty again; homeActionState and extraActionState fill the
     * state slots.
     */
    constructor(
        backStack: SnapshotStateList<MemberRoute>,
        viewModel: MembershipViewModel,
        financeApi: FinanceApi,
        homeActionState: MutableState<*>,
        sessionViewModel: SessionViewModel,
        client: APIClient,
        extraActionState: MutableState<Boolean>,
    ) : this(
        branch = 2,
        primary = backStack,
        secondary = viewModel,
        tertiary = financeApi,
        quaternary = sessionViewModel,
        quinary = client,
        firstState = homeActionState,
        secondState = extraActionState,
    )

    /**
     * Builds branch 3, the QR panel; any branch value other than 0, 1 or 2 also reaches this body.
     * The error and copied holders sit in the untyped slots and are cast back to MutableState in
     * the else-branch.
     */
    constructor(
        viewModel: MembershipViewModel,
        loadingState: MutableState<Boolean>,
        qrState: MutableState<NewcomerQRResponse?>,
        errorState: MutableState<String?>,
        clipboardManager: ClipboardManager,
        context: Context,
        copiedState: MutableState<Boolean>,
    ) : this(
        branch = 3,
        primary = viewModel,
        secondary = errorState,
        tertiary = copiedState,
        quaternary = clipboardManager,
        quinary = context,
        firstState = loadingState,
        secondState = qrState,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        // The composable body is run with the caller's composer and change flags.
        (content as (Any?, Composer, Int) -> Unit).invoke(p1, p2, p3)
    }

    /**
     * Every branch recovers its values by unchecked casts, so a slot filled by one constructor and
     * read with another branch's type fails with a ClassCastException at composition time.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable (Any?) -> Unit = { arg ->
        when (branch) {
            0 -> {
                // The caller passes scaffold inner padding as the composable argument; it is
                // applied inside the background so the paper colour also fills the padded area.
                val innerPadding = arg as PaddingValues
                val requestsState = firstState as MutableState<MyRequestsResponse?>
                val filterState = secondState as MutableState<String>
                val onRequestClick = primary as (Any?) -> Unit

                // A null response, meaning nothing loaded yet, becomes two empty lists, so the
                // list and the counts below never see null.
                val requestItems = requestsState.value?.items ?: emptyList()
                val otherItems = requestsState.value?.otherItems ?: emptyList()

                // The filter value "other" hides every own request, "all" keeps every one, and any
                // other value keeps only items whose type equals it. For example, filter "x" with
                // types [x, y, x] keeps two items.
                val filteredRequests = if (filterState.value == "other") emptyList() else {
                    requestItems.filter { filterState.value == "all" || it.type == filterState.value }
                }
                // Other items appear only for "all" and "other"; a type filter such as "x" yields
                // an empty list here, matching countMatchingRequests.
                val filteredOther =
                    if (filterState.value == "all" || filterState.value == "other") otherItems else emptyList()

                // The item builder is remembered on the raw lists, the filtered lists and the
                // click handler, so it is rebuilt whenever the filter or response changes; the
                // state holders are passed as objects and are not keys.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ColorTokens.paper)
                        .padding(innerPadding),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    content = remember(requestItems, otherItems, filteredRequests, filteredOther, onRequestClick) {
                        // Receives both filtered and unfiltered lists along with the filter
                        // holder. The remaining casts follow constructor one's slot order, so
                        // moving an argument there means moving it here.
                        RequestListContent(
                            filteredRequests,
                            filteredOther,
                            requestsState,
                            requestItems,
                            otherItems,
                            filterState,
                            secondary as MutableState<*>,
                            quinary as () -> Unit,
                            tertiary as MutableState<*>,
                            onRequestClick,
                            quaternary as MutableState<*>,
                        )
                    }
                )
            }
            1 -> {
                // Shows a single full-width button whose click handler is remembered on the
                // statement id, scope, api and context. The loading, error and progress holders
                // are handed in as objects for the handler to use rather than as keys.
                ActionButton(
                    text = translate("Open statement PDF"),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = remember(primary, secondary, tertiary, quaternary) {
                        ActionContinuation2(
                            tertiary as FinanceApi,
                            secondary as CoroutineScope,
                            quaternary as Context,
                            primary as String,
                            firstState as MutableState<Boolean>,
                            secondState as MutableState<String?>,
                            quinary as MutableIntState,
                        )
                    }
                )
            }
            2 -> {
                // In this branch the composable argument is the selected tab name, not padding.
                val currentTab = arg as String
                val backStack = primary as SnapshotStateList<MemberRoute>
                val viewModel = secondary as MembershipViewModel

                // A non-empty back stack always wins: its top route is shown and the tab name is
                // ignored until the stack is empty again.
                if (backStack.isNotEmpty()) {
                    // last() is the top of the stack. Detail routes are matched by type and carry
                    // an id, while the other routes are single objects matched by equality.
                    when (val route = backStack.last()) {
                        is MemberRoute.MemberDetail -> MemberDetailScreen(
                            route.memberId,
                            viewModel,
                            remember { ListEditAction(backStack, 22) },
                            remember { ListMutationAction(backStack, 8) },
                        )
                        is MemberRoute.HouseholdDetail -> HouseholdDetailScreen(
                            route.householdId,
                            viewModel,
                            remember { ListEditAction(backStack, 27) },
                            remember { ListMutationAction(backStack, 12) },
                        )
                        is MemberRoute.FamilyDetail -> FamilyDetailScreen(
                            route.familyId,
                            viewModel,
                            remember { ListEditAction(backStack, 29) },
                        )
                        // Each remember here has no keys and sits at its own call site inside this
                        // when, so switching to another route drops these actions and builds new
                        // ones on the next visit.
                        MemberRoute.Settings -> MembershipSettingsScreen(
                            viewModel,
                            remember { BackStackAction(backStack, 0) },
                        )
                        MemberRoute.Organization -> OrganizationScreen(
                            viewModel,
                            remember { BackStackAction(backStack, 1) },
                        )
                        MemberRoute.Budget -> BudgetScreen(
                            viewModel,
                            remember { BackStackAction(backStack, 2) },
                        )
                        MemberRoute.CareRequests -> CareRequestsScreen(
                            viewModel,
                            remember { BackStackAction(backStack, 3) },
                            false,
                        )
                        // Both care-request routes share one screen; the final boolean is false
                        // for CareRequests and true for AllCareRequests, and it is the only
                        // argument that differs between them.
                        MemberRoute.AllCareRequests -> CareRequestsScreen(
                            viewModel,
                            remember { BackStackAction(backStack, 4) },
                            true,
                        )
                        MemberRoute.Newcomer -> NewcomerScreen(
                            viewModel,
                            remember { ListEditAction(backStack, 28) },
                        )
                        MemberRoute.Reports -> ReportsScreen(
                            viewModel,
                            remember { BackStackAction(backStack, 5) },
                        )
                        // Giving is the only route that receives the FinanceApi from the tertiary
                        // slot instead of the membership view model.
                        MemberRoute.Giving -> GivingScreen(
                            tertiary as FinanceApi,
                            remember { BackStackAction(backStack, 6) },
                        )
                    }
                } else {
                    // The session view model is cast only on this path because the detail routes
                    // above never read it.
                    val sessionViewModel = quaternary as SessionViewModel
                    // A tab name that matches none of these strings renders nothing for this
                    // branch.
                    when (currentTab) {
                        "people" -> PeopleScreen(
                            viewModel,
                            remember { ListMutationAction(backStack, 9) },
                        )
                        "profile" -> HomeNudgesCard(sessionViewModel)
                        "newcomers" -> NewcomersScreen(
                            viewModel,
                            remember { ListMutationAction(backStack, 10) },
                            remember { ListEditAction(backStack, 26) },
                        )
                        "home" -> {
                            // The home action holder stays untyped; it is passed to SetFlagAction
                            // as a MutableState of unknown type.
                            val homeActionState = firstState
                            val extraActionState = secondState as MutableState<Boolean>
                            // Both flag actions are rebuilt only when the holder object itself
                            // changes, not when its value changes.
                            val firstAction = remember(homeActionState) { SetFlagAction(15, homeActionState) }
                            val secondAction = remember(homeActionState) { SetFlagAction(16, homeActionState) }
                            // The third action is only offered while the extra-action flag is set
                            val thirdAction = if (extraActionState.value) {
                                // Because this remember sits inside the if, turning the
                                // extra-action flag off discards the remembered action, and
                                // turning it on again creates a fresh one.
                                remember(homeActionState) { SetFlagAction(17, homeActionState) }
                            } else {
                                null
                            }
                            // collectAsState subscribes to the session's current member, so this
                            // screen recomposes when it changes; the id passed on is null while no
                            // member is present.
                            val member: Member? = sessionViewModel.currentMember.collectAsState().value
                            // Receives three flag actions, with the third possibly null, followed
                            // by three back-stack and three list-edit actions. The member id and
                            // the APIClient from quinary come last.
                            MembershipHomeScreen(
                                viewModel,
                                firstAction,
                                secondAction,
                                thirdAction,
                                remember { BackStackAction(backStack, 7) },
                                remember { BackStackAction(backStack, 8) },
                                remember { BackStackAction(backStack, 9) },
                                remember { ListEditAction(backStack, 23) },
                                remember { ListEditAction(backStack, 24) },
                                remember { ListEditAction(backStack, 25) },
                                member?.id,
                                quinary as APIClient,
                            )
                        }
                        "families" -> FamiliesScreen(
                            viewModel,
                            remember { ListMutationAction(backStack, 11) },
                        )
                    }
                }
            }
            else -> {
                // All eight slots are read by position as constructor four laid them out, so the
                // casts must match that constructor's argument order.
                val innerPadding = arg as PaddingValues
                val viewModel = primary as MembershipViewModel
                val loadingState = firstState as MutableState<Boolean>
                val qrState = secondState as MutableState<NewcomerQRResponse?>
                val errorState = secondary as MutableState<String?>
                val copiedState = tertiary as MutableState<Boolean>
                val clipboardManager = quaternary as ClipboardManager
                val context = quinary as Context

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The spinner shows only while loading with no code yet; a reload that starts
                    // after a code has arrived keeps showing the existing code. When nothing is
                    // loading, there is no error and there is no code, this column renders
                    // nothing.
                    if (loadingState.value && qrState.value == null) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 60.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(color = ColorTokens.primary)
                        }
                    } else if (errorState.value != null && qrState.value == null) {
                        // An error is shown only when no code is present; once a code exists, the
                        // panel keeps showing it even if an error is later set.
                        InfoCard(Modifier.fillMaxWidth()) {
                            ErrorMessageText(errorState)
                        }
                        // The retry handler is remembered per view model instance, so the same
                        // action object survives recompositions.
                        ActionButton(
                            text = "Retry",
                            variant = ButtonStyle.Secondary,
                            onClick = remember(viewModel) { RetryAction(viewModel, 1) }
                        )
                    } else if (qrState.value != null) {
                        // The enclosing condition has just checked that the value is non-null, so
                        // the assertion here holds.
                        val code = qrState.value!!
                        val welcomeUrl = code.welcomeUrl

                        // A null or blank welcome URL skips the QR layout and falls through to the
                        // missing-link card.
                        if (welcomeUrl != null && !welcomeUrl.isBlank()) {
                            // The 512-pixel bitmap is generated once per URL and regenerated only
                            // when the URL changes; the generator may return null.
                            val qrBitmap: Bitmap? = remember(welcomeUrl) {
                                QrCodeGenerator.generate(512, welcomeUrl)
                            }

                            Column(
                                verticalArrangement = Arrangement.spacedBy(6.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = code.churchName,
                                    color = ColorTokens.primaryInk,
                                    textAlign = TextAlign.Center,
                                    style = TextStyles.title.copy(fontWeight = FontWeight.SemiBold)
                                )
                                Text(
                                    text = stringResource(2131692999),
                                    color = ColorTokens.secondaryInk,
                                    textAlign = TextAlign.Center,
                                    style = TextStyles.body
                                )
                            }

                            // The 280dp frame minus 20dp padding on each side leaves a 240dp area
                            // that the QR image fills, so the 512-pixel bitmap is scaled down to
                            // fit it.
                            Box(
                                modifier = Modifier
                                    .size(280.dp)
                                    .clip(RoundedCornerShape(20.dp))
                                    .background(Color.White)
                                    .border(1.dp, ColorTokens.outline, RoundedCornerShape(20.dp))
                                    .padding(20.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                if (qrBitmap != null) {
                                    Image(
                                        bitmap = qrBitmap.asImageBitmap(),
                                        contentDescription = translate("Newcomer welcome form QR code"),
                                        modifier = Modifier.fillMaxSize()
                                    )
                                } else {
                                    // The placeholder icon stands in when bitmap generation
                                    // returned null, so the frame keeps its size either way.
                                    Icon(
                                        imageVector = AppIcons.qrPlaceholder,
                                        contentDescription = null,
                                        modifier = Modifier.size(64.dp),
                                        tint = ColorTokens.mutedInk
                                    )
                                }
                            }

                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = welcomeUrl,
                                    color = ColorTokens.secondaryInk,
                                    textAlign = TextAlign.Center,
                                    style = TextStyles.caption.copy(fontSize = 11.sp)
                                )
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    OutlinedButton(
                                        onClick = remember(clipboardManager, welcomeUrl) {
                                            // The copy handler gets the clipboard, the URL and the
                                            // copied holder, which the button label below also
                                            // reads. It is rebuilt when the clipboard manager or
                                            // the URL changes.
                                            CopyLinkAction(clipboardManager, welcomeUrl, copiedState, 2)
                                        }
                                    ) {
                                        CopyLinkLabel(copiedState)
                                    }

                                    // The share button is given the newcomer source tag, a lambda
                                    // built from the view model and a share action for the URL,
                                    // each remembered on the values it captures.
                                    ShareLinkButton(
                                        ShareSource.Newcomer,
                                        remember(viewModel) { MemberDetailLambda(viewModel) },
                                        remember(welcomeUrl, context) { ShareAction(2, context, welcomeUrl) },
                                        ColorTokens.primary,
                                        TextStyles.label.copy(fontWeight = FontWeight.SemiBold),
                                    )
                                }
                            }
                        } else {
                            // Reached when the response exists but carries no usable welcome URL.
                            InfoCard(Modifier.fillMaxWidth(), content = MissingWelcomeLinkContent)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun countMatchingRequests(
            requestItems: List<MyRequestItem>,
            otherItems: List<*>,
            filter: String
        ): Int = when (filter) {
            "all" -> requestItems.size + otherItems.size
            "other" -> otherItems.size
            else -> requestItems.count { it.type == filter }
        }
    }
}
