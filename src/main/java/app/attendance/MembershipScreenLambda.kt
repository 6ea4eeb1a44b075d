/*
 * Holds the bodies of five composable content lambdas for the membership and document screens in
 * one class. Each public constructor fixes caseId from 0 to 4 and stores its arguments into the
 * same nine generic fields in its own order; invoke casts those fields back according to caseId
 * and renders that case. Case 0 builds dropdown items from a map, case 1 wraps a GroupItemContent
 * card, and case 2 lays out four document action buttons and a spinner in a flow row. Case 3 shows
 * a title, a document card and status lines, and any other caseId draws the scrollable groups and
 * join-requests column. Click actions are built once and kept in the composition until one of
 * their compared inputs changes.
 */
package app.attendance

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import attendance.model.AttendanceRosterMember
import app.finance.ui2.DocumentDetailContent
import app.finance.ui2.DropdownLabel
import app.finance.ui2.DropdownSelectAction
import app.finance.ui2.GroupItemContent
import app.groups.GroupRequestFormContent
import app.groups.content.GroupRequestContents
import app.groups.content.MessageCardContent
import app.management.ui.DocumentAction
import app.management.ui.DocumentActionLabels
import app.management.ui.DocumentInfo
import app.membership.MembershipViewModel
import app.membership.state.MembershipUiState
import app.membership.ui.JoinRequestRow
import app.ui.ArrowUpSurface
import app.ui.ScreenHeader
import app.ui.localizedString
import app.ui.primaryButtonColors
import app.ui.secondaryButtonColors
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.management.model.BdDocument
import com.melvaza.churchos.membership.model.MemberJoinRequestRecord
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import r0.G2_2
import r0.G3_2

/**
 * Composable content lambdas of the membership screens. [caseId] selects the content that [invoke] renders;
 * what each captured value holds depends on the constructor that was used.
 */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST")
class MembershipScreenLambda private constructor(
    val caseId: Int,
    val context: Any?,
    val client: Any?,
    val viewModel: Any?,
    val selectionState: Any?,
    val groupName: MutableState<*>,
    val ministryName: Any?,
    val expandedState: Any?,
    val loadingState: Any?,
    val document: Any?,
) : Function3<Any?, Any?, Any?, Any> {
    /** Dropdown menu entries, one per entry of [docTypeToName]. */
    constructor(
        docTypeToName: Map<*, *>,
        group: AttendanceRosterMember,
        contentLock: CoroutineScope,
        viewModel: MembershipViewModel,
        successBanner: String,
        errorBanner: String,
        selectedGroup: MutableState<*>,
        groupQuery: MutableState<*>,
        docTypeMenuExpanded: MutableState<*>,
    ) : this(0, contentLock, docTypeToName, group, successBanner, selectedGroup, viewModel, errorBanner, groupQuery, docTypeMenuExpanded)

    /** A full-width card for a lazy list item. */
    constructor(
        successBanner: String,
        errorBanner: String,
        contentLock: CoroutineScope,
        viewModel: MembershipViewModel,
        itemKey: String,
        itemLabel: String,
        onSelect: Function1<*, *>,
        itemDetail: String,
        selectedGroup: MutableState<*>,
    ) : this(1, contentLock, itemKey, itemLabel, successBanner, selectedGroup, viewModel, errorBanner, onSelect, itemDetail)

    /** The action buttons of a document, disabled while [inProgress] is set. */
    constructor(
        contentLock: CoroutineScope,
        context: Context,
        document: BdDocument,
        client: APIClient,
        successBanner: String,
        errorBanner: String,
        selectedGroup: MutableState<*>,
        inProgress: MutableState<*>,
        groupQuery: MutableState<*>,
    ) : this(2, contentLock, client, context, successBanner, selectedGroup, document, errorBanner, inProgress, groupQuery)

    /** Title, document card and status messages inside the scaffold. */
    constructor(
        documentInfo: MutableState<*>,
        contentLock: CoroutineScope,
        client: APIClient,
        successBanner: String,
        noticeVisible: MutableState<*>,
        selectedGroup: MutableState<*>,
        groupQuery: MutableState<*>,
        exportExpanded: MutableState<*>,
        message: MutableState<*>,
    ) : this(3, contentLock, client, groupQuery, successBanner, documentInfo, exportExpanded, message, noticeVisible, selectedGroup)

    /** The groups and ministries screen body with the member's join requests. */
    constructor(
        membershipState: MembershipUiState,
        loading: MutableState<*>,
        selectedGroup: MutableState<*>,
        joinRequests: MutableState<*>,
        groupQuery: MutableState<*>,
        docTypeMenuExpanded: MutableState<*>,
        exportExpanded: MutableState<*>,
        exportingDoc: MutableState<*>,
        message: MutableState<*>,
    ) : this(4, docTypeMenuExpanded, membershipState, groupQuery, exportingDoc, loading, exportExpanded, message, selectedGroup, joinRequests)

    /**
     * p1 is read only by case 2, as a FlowRowScope, and by the last branch, as PaddingValues.
     * Field names don't match their contents, so every cast below depends on which constructor
     * stored which value. A mismatch surfaces here as a ClassCastException, not at construction.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseId) {
            // In the dropdown constructor, client is the type-to-name map and viewModel the roster
            // member. context is the scope and ministryName the view model. selectionState and
            // expandedState are the success and error texts, and groupName, loadingState and
            // document are the three passed states.
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Content is skipped only when the flags masked with 0x11 give 16 and the composer
                // allows skipping. For example, changed = 16 skips, while 17 or 0 render the
                // content.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One DropdownMenuItem is emitted per map entry, in the map's iteration order,
                    // and an empty map emits none. Both key and value must be strings, or the
                    // casts throw.
                    for (entry in (client as Map<*, *>).entries) {
                        val key = entry.key as String
                        val value = entry.value as String
                        // The visible label comes from the entry's value; the key is only handed
                        // to the click action.
                        val label = rememberComposableLambda(1418271553, DropdownLabel(value, 9), composer)
                        composer.startReplaceGroup(1945624877)
                        val group = viewModel as AttendanceRosterMember
                        val scope = context as CoroutineScope
                        val memberViewModel = ministryName as MembershipViewModel
                        val successText = selectionState as String
                        val errorText = expandedState as String
                        // Uses or rather than ||, so every changed call runs on every pass and
                        // each keeps its own slot in order. Short-circuiting would skip slots and
                        // shift the ones after them.
                        val invalid = composer.changed(group) or composer.changedInstance(scope) or
                            composer.changedInstance(memberViewModel) or composer.changed(key) or
                            composer.changed(successText) or composer.changed(errorText)
                        var onClick = composer.rememberedValue()
                        // The click action is built on first composition or when any compared
                        // input changed, and is stored for reuse on later recompositions.
                        if (invalid || onClick === Composer.Empty) {
                            onClick = DropdownSelectAction(
                                group, scope, groupName, loadingState as MutableState<*>, document as MutableState<*>,
                                memberViewModel, key, successText, errorText,
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(label, onClick as () -> Unit, null, null, null, false, null, null, composer, 6, 508)
                    }
                }
            }
            // In the list-item constructor, client is the item key and viewModel the label.
            // document is the detail text, loadingState the select callback and groupName the
            // selected-group state; the scope, view model and banners sit as in case 0. Only the
            // composer and flags are read here.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    // The arguments follow the list-item constructor's own parameter order, not
                    // the field names they were stored under.
                    val content = GroupItemContent(
                        selectionState as String,
                        expandedState as String,
                        context as CoroutineScope,
                        ministryName as MembershipViewModel,
                        client as String,
                        viewModel as String,
                        loadingState as Function1<*, *>,
                        document as String,
                        groupName,
                    )
                    // rememberComposableLambda under a fixed key reuses one lambda instance across
                    // recompositions and updates its content.
                    ArrowUpSurface(modifier, 0.0f, null, rememberComposableLambda(-1861835557, content, composer), composer, 3078, 6)
                }
            }
            // In the document-actions constructor, client is the API client and viewModel the
            // Android Context. ministryName is the document, loadingState the in-progress flag and
            // document the query state; the scope and banners sit as before.
            2 -> {
                val flowRowScope = p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the caller left the scope's bits unknown (bits in 6 clear), it adds 4 if
                // the FlowRowScope changed and 2 if not. With changed = 16 and an unchanged scope,
                // dirty becomes 18, which passes the 0x13 test below and lets the row skip.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(flowRowScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = context as CoroutineScope
                    val apiClient = client as APIClient
                    val androidContext = viewModel as Context
                    val successText = selectionState as String
                    val bdDocument = ministryName as BdDocument
                    val errorText = expandedState as String
                    val inProgress = loadingState as MutableState<*>
                    val queryState = document as MutableState<*>

                    val firstColors = primaryButtonColors(0L, 0L, 0L, 0L, composer, 15)
                    // inProgress is read on every composition of the row, so all four buttons
                    // become disabled together while it holds true. A non-Boolean value makes the
                    // cast throw.
                    val firstEnabled = !(inProgress.value as Boolean)
                    composer.startReplaceGroup(694313460)
                    // Each of the four actions is remembered in its own replace group against the
                    // same seven compared inputs. inProgress and the query state are handed to the
                    // action but not compared.
                    val firstInvalid = composer.changedInstance(scope) or composer.changedInstance(apiClient) or
                        composer.changedInstance(androidContext) or composer.changed(successText) or
                        composer.changed(groupName) or composer.changedInstance(bdDocument) or composer.changed(errorText)
                    var firstAction = composer.rememberedValue()
                    if (firstInvalid || firstAction === Composer.Empty) {
                        // The last argument picks which document action this button runs, 0 to 3
                        // in button order. The two primary-coloured buttons take 0 and 1, and the
                        // two secondary-coloured ones take 2 and 3.
                        firstAction = DocumentAction(
                            scope, apiClient, androidContext, successText, bdDocument, errorText, inProgress, groupName, queryState, 0,
                        )
                        composer.updateRememberedValue(firstAction)
                    }
                    composer.endReplaceGroup()
                    // Receives the cached action, the enabled flag, the colors and a label from
                    // DocumentActionLabels. The second button differs only in its action index and
                    // label.
                    G2_2.b(
                        firstAction as () -> Unit, null, firstEnabled, null, firstColors, null, null, null,
                        DocumentActionLabels.primary, composer, 805306368, 490,
                    )

                    val secondColors = primaryButtonColors(0L, 0L, 0L, 0L, composer, 15)
                    val secondEnabled = !(inProgress.value as Boolean)
                    composer.startReplaceGroup(694318261)
                    val secondInvalid = composer.changedInstance(scope) or composer.changedInstance(apiClient) or
                        composer.changedInstance(androidContext) or composer.changed(successText) or
                        composer.changed(groupName) or composer.changedInstance(bdDocument) or composer.changed(errorText)
                    var secondAction = composer.rememberedValue()
                    if (secondInvalid || secondAction === Composer.Empty) {
                        secondAction = DocumentAction(
                            scope, apiClient, androidContext, successText, bdDocument, errorText, inProgress, groupName, queryState, 1,
                        )
                        composer.updateRememberedValue(secondAction)
                    }
                    composer.endReplaceGroup()
                    G2_2.b(
                        secondAction as () -> Unit, null, secondEnabled, null, secondColors, null, null, null,
                        DocumentActionLabels.primaryAlternate, composer, 805306368, 490,
                    )

                    // The last two buttons take secondary colors and go through G2_2.k with a
                    // shorter argument list than the first two.
                    val thirdColors = secondaryButtonColors(composer)
                    val thirdEnabled = !(inProgress.value as Boolean)
                    composer.startReplaceGroup(694323411)
                    val thirdInvalid = composer.changedInstance(scope) or composer.changedInstance(apiClient) or
                        composer.changedInstance(androidContext) or composer.changed(successText) or
                        composer.changed(groupName) or composer.changedInstance(bdDocument) or composer.changed(errorText)
                    var thirdAction = composer.rememberedValue()
                    if (thirdInvalid || thirdAction === Composer.Empty) {
                        thirdAction = DocumentAction(
                            scope, apiClient, androidContext, successText, bdDocument, errorText, inProgress, groupName, queryState, 2,
                        )
                        composer.updateRememberedValue(thirdAction)
                    }
                    composer.endReplaceGroup()
                    G2_2.k(
                        thirdAction as () -> Unit, null, thirdEnabled, null, thirdColors, null,
                        DocumentActionLabels.secondary, composer, 805306368, 490,
                    )

                    val fourthColors = secondaryButtonColors(composer)
                    val fourthEnabled = !(inProgress.value as Boolean)
                    composer.startReplaceGroup(694329812)
                    val fourthInvalid = composer.changedInstance(scope) or composer.changedInstance(apiClient) or
                        composer.changedInstance(androidContext) or composer.changed(successText) or
                        composer.changed(groupName) or composer.changedInstance(bdDocument) or composer.changed(errorText)
                    var fourthAction = composer.rememberedValue()
                    if (fourthInvalid || fourthAction === Composer.Empty) {
                        fourthAction = DocumentAction(
                            scope, apiClient, androidContext, successText, bdDocument, errorText, inProgress, groupName, queryState, 3,
                        )
                        composer.updateRememberedValue(fourthAction)
                    }
                    composer.endReplaceGroup()
                    G2_2.k(
                        fourthAction as () -> Unit, null, fourthEnabled, null, fourthColors, null,
                        DocumentActionLabels.secondaryAlternate, composer, 805306368, 490,
                    )

                    // Spinner next to the buttons while an action runs
                    if (inProgress.value as Boolean) {
                        // The indicator sits in the flow row at 20 dp square, vertically centred
                        // through the row scope's align.
                        G3_2.a(
                            0.0f, 0, 0, 28, ColorTokens.progress(composer), 0L,
                            with(flowRowScope) { Modifier.size(20.dp).align(Alignment.CenterVertically) },
                            composer,
                        )
                    }
                }
            }
            // In the scaffold-content constructor, groupName holds the DocumentInfo state and
            // expandedState the message state. loadingState is the notice flag, viewModel the
            // query state, ministryName the export-expanded state, document the selected-group
            // state and selectionState the success text.
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title comes from a string resource, and its body style is reused for the
                    // message and notice lines below.
                    val title = stringResource(2131695249, composer)
                    val style = TextStyles.body
                    Text(
                        title, null, ColorTokens.title(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65530,
                    )
                    val value = groupName.value as DocumentInfo?
                    composer.startReplaceGroup(1297059687)
                    // The document card is emitted only while the DocumentInfo state is non-null.
                    // Its surrounding replace group keeps the following texts' slots fixed whether
                    // or not the card appears.
                    if (value != null) {
                        val modifier = Modifier.fillMaxWidth(1.0f)
                        // DocumentDetailContent gets both the current non-null DocumentInfo value
                        // and the state object that holds it.
                        val content = DocumentDetailContent(
                            context as CoroutineScope,
                            client as APIClient,
                            value,
                            selectionState as String,
                            groupName,
                            loadingState as MutableState<*>,
                            document as MutableState<*>,
                            viewModel as MutableState<*>,
                            ministryName as MutableState<*>,
                            expandedState as MutableState<*>,
                        )
                        ArrowUpSurface(modifier, 0.0f, null, rememberComposableLambda(-282193651, content, composer), composer, 3078, 6)
                    }
                    composer.endReplaceGroup()
                    // A null message emits nothing; the state must hold a String or null, or the
                    // cast throws.
                    val messageText = (expandedState as MutableState<*>).value as String?
                    composer.startReplaceGroup(1297142570)
                    if (messageText != null) {
                        Text(
                            messageText, null, ColorTokens.message(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, style, composer, 0, 0, 65530,
                        )
                    }
                    composer.endReplaceGroup()
                    // The notice line shows while the notice flag holds true; any non-Boolean
                    // value makes the cast throw.
                    if ((loadingState as MutableState<*>).value as Boolean) {
                        Text(
                            stringResource(2131695256, composer), null, ColorTokens.notice(composer), 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530,
                        )
                    }
                }
            }
            else -> {
                // Any caseId other than 0 to 3 lands here, and only the groups-screen constructor
                // sets 4. Here client is the MembershipUiState, groupName the loading flag,
                // document the join-request list and expandedState the message state.
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This uses the same flag folding as case 2, here applied to the PaddingValues.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The background and vertical scroll cover the full size, and innerPadding is
                    // applied inside the scroll. The 16 dp added below also sits inside it, so
                    // both paddings scroll with the content.
                    val scrolled = Modifier.fillMaxSize()
                        .background(ColorTokens.background(composer), RectangleShape)
                        .verticalScroll(rememberScrollState(composer))
                        .padding(innerPadding)
                    val spacing = 16.dp
                    val columnModifier = scrolled.padding(spacing)
                    // Children are stacked top to bottom and start-aligned, with 16 dp between
                    // each.
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(spacing), Alignment.Start, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = ComposeUiNode.Constructor
                    // The column layout node is emitted by hand. Everything emitted between this
                    // call and endNode at the bottom becomes a child of this column, so the two
                    // calls must stay paired around all the content.
                    composer.startReusableNode()
                    // The node is created on first composition and reused afterwards; the updaters
                    // below then set its measure policy, composition locals and modifier.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The composite key hash is written only on insertion or when the remembered
                    // hash differs, so unchanged recompositions don't touch the node.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The header texts are passed as literal strings, while the section title
                    // further down goes through localizedString.
                    ScreenHeader(
                        "Groups & Ministries", "MEMBERSHIP",
                        "Request to join a department or group. Leaders approve requests in Administration.",
                        null, composer, 438, 8,
                    )
                    val formModifier = Modifier.fillMaxWidth(1.0f)
                    val loading = groupName
                    val joinRequests = document as MutableState<*>
                    // The form gets the groups constructor's first eight parameters in their
                    // declared order; the message state is used only by the card below.
                    val form = GroupRequestFormContent(
                        client as MembershipUiState,
                        loading,
                        loadingState as MutableState<*>,
                        joinRequests,
                        viewModel as MutableState<*>,
                        context as MutableState<*>,
                        ministryName as MutableState<*>,
                        selectionState as MutableState<*>,
                        12,
                    )
                    ArrowUpSurface(formModifier, 0.0f, null, rememberComposableLambda(2890736, form, composer), composer, 3078, 6)
                    composer.startReplaceGroup(-1679482697)
                    val message = expandedState as MutableState<*>
                    // The message card appears only while the message state holds a non-null
                    // String. Its replace group keeps the section title's slots fixed either way.
                    if (message.value as String? != null) {
                        ArrowUpSurface(
                            Modifier.fillMaxWidth(1.0f), 0.0f, null,
                            rememberComposableLambda(1577440949, MessageCardContent(3, message), composer), composer, 3078, 6,
                        )
                    }
                    composer.endReplaceGroup()
                    val sectionTitle = localizedString("MY JOIN REQUESTS", composer)
                    val labelStyle = TextStyles.label
                    Text(
                        sectionTitle, null, ColorTokens.sectionLabel(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, labelStyle, composer, 0, 1572864, 65530,
                    )
                    // There are three outcomes. An empty list while not loading shows the
                    // empty-requests card, and a non-empty list shows one row per record. An empty
                    // list while loading takes the loop branch and emits nothing; for example,
                    // list = [] with loading = true shows neither rows nor the empty card.
                    if ((joinRequests.value as List<*>).isEmpty() && !(loading.value as Boolean)) {
                        composer.startReplaceGroup(-523963965)
                        ArrowUpSurface(
                            Modifier.fillMaxWidth(1.0f), 0.0f, null, GroupRequestContents.emptyRequests, composer, 3078, 6,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-523717949)
                        // Rows follow the list order, and each element must be a
                        // MemberJoinRequestRecord or the cast throws. The two branches use
                        // different replace-group keys, so switching between them replaces the
                        // content instead of reusing its slots.
                        for (record in joinRequests.value as List<*>) {
                            JoinRequestRow(record as MemberJoinRequestRecord, composer, 0)
                        }
                        composer.endReplaceGroup()
                    }
                    // Closes the column node opened by startReusableNode, so nothing after this
                    // call belongs to the column.
                    composer.endNode()
                }
            }
        }
        // invoke returns Unit for every case, which the Any result type of Function3 allows.
        return Unit
    }
}
