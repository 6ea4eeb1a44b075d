/*
 * Composes the pledge form, the card around it, the pledge list and a post detail screen from one
 * class whose thirteen constructor slots change meaning with the kind. The pledge kinds share one
 * set of MutableState holders, so the form fields, the save action and the list content built from
 * them all read and write the same pledge, funds, amount and notes values. For the post kind, the
 * same slots instead carry the loading flag, the loaded post, the error text, the retry id and the
 * view model. Each branch casts its slots to the types its kind expects, so a mismatched slot or
 * receiver fails with a ClassCastException during composition.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.feed.PostFeedViewModel
import app.finance.api.FinanceApi
import app.one.PostDetailLabels
import app.one.RetryLoadAction
import app.screens.PostDetailContent
import app.screens.SavePledgeAction
import app.screens.SelectionClick
import app.ui.PostImageLoader
import app.ui.common.AppButtonDefaults
import app.ui.common.PrimaryButton
import app.ui.common.localized
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.melvaza.churchos.finance.model.StewardshipPledge
import com.melvaza.churchos.one.model.OnePostDetail
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the pledge form card, its list item, the pledge list and the post detail screen;
 * [kind] selects which one is shown.
 */
class PledgeScreenLambda private constructor(
    private val kind: Int,
    private val scopeOrPostId: Any?,
    private val apiOrImageLoader: Any?,
    private val pledgeOrActionState: MutableState<*>,
    private val fundsOrLoadingState: MutableState<*>,
    private val selectedFundOrRetryId: Any?,
    private val donorNameOrPostState: MutableState<*>,
    private val amountOrErrorState: MutableState<*>,
    private val pickerState: MutableState<*>,
    private val notesState: MutableState<*>,
    private val saveErrorState: MutableState<*>,
    private val savingState: MutableState<*>,
    private val dialogStateOrViewModel: Any?,
) {

    /**
     * Builds kind 2. The funds-list state and the selected fund index land in the slots that the
     * form and the save action later read, and invoke must then receive PaddingValues.
     */
    constructor(
        api: FinanceApi,
        scope: CoroutineScope,
        pledgeState: MutableState<*>,
        fundsState: MutableState<*>,
        donorNameState: MutableState<*>,
        amountState: MutableState<*>,
        pickerState: MutableState<*>,
        notesState: MutableState<*>,
        saveErrorState: MutableState<*>,
        savingState: MutableState<*>,
        dialogState: MutableState<*>,
        selectedFund: MutableIntState,
    ) : this(
        2, scope, api, pledgeState, fundsState, selectedFund, donorNameState, amountState, pickerState,
        notesState, saveErrorState, savingState, dialogState,
    )

    /**
     * Takes the kind explicitly, and kind 1 uses this constructor to rebuild itself as kind 0
     * inside the card. The argument order differs from the list constructor but fills the same
     * slots.
     */
    constructor(
        scope: CoroutineScope,
        api: FinanceApi,
        pledgeState: MutableState<*>,
        fundsState: MutableState<*>,
        selectedFund: MutableIntState,
        donorNameState: MutableState<*>,
        amountState: MutableState<*>,
        pickerState: MutableState<*>,
        notesState: MutableState<*>,
        saveErrorState: MutableState<*>,
        savingState: MutableState<*>,
        dialogState: MutableState<*>,
        kind: Int,
    ) : this(
        kind, scope, api, pledgeState, fundsState, selectedFund, donorNameState, amountState, pickerState,
        notesState, saveErrorState, savingState, dialogState,
    )

    /**
     * Builds kind 3. The loading flag goes into the funds slot, the post into the donor-name slot,
     * the error into the amount slot and the retry id into the selected-fund slot, while the four
     * content states pass through in order to PostDetailContent.
     */
    constructor(
        postId: String,
        imageLoader: PostImageLoader,
        viewModel: PostFeedViewModel,
        actionState: MutableState<*>,
        loadingState: MutableState<*>,
        postState: MutableState<*>,
        errorState: MutableState<*>,
        retryPostId: String,
        firstContentState: MutableState<*>,
        secondContentState: MutableState<*>,
        thirdContentState: MutableState<*>,
        fourthContentState: MutableState<*>,
    ) : this(
        3, postId, imageLoader, actionState, loadingState, retryPostId, postState, errorState, firstContentState,
        secondContentState, thirdContentState, fourthContentState, viewModel,
    )

    /**
     * State values are read during composition, so Compose recomposes this content whenever a
     * holder it reads changes. Kinds 0 and 1 ignore the receiver, and kinds 2 and 3 require it to
     * be PaddingValues.
     */
    @Composable
    operator fun invoke(receiver: Any) {
        when (kind) {
            0 -> {
                val selectedFund = selectedFundOrRetryId as MutableIntState
                // The fund chooser appears only while no pledge is loaded, so only a new pledge
                // picks its fund here.
                if ((pledgeOrActionState.value as StewardshipPledge?) == null) {
                    // remember without keys keeps one handler for the life of this composition
                    // slot. It is given the state holders themselves rather than their current
                    // values.
                    val onChooseFund = remember { SelectionClick(fundsOrLoadingState, selectedFund, 3) }
                    OutlinedButton(onClick = onChooseFund, modifier = Modifier.fillMaxWidth()) {
                        FundButtonContent(fundsOrLoadingState, selectedFund, 1).invoke(this)
                    }
                }
                val donorNameLabel = localized("Donor name (optional)")
                val donorName = donorNameOrPostState.value as String
                // Each field setter is remembered once and bound to its own holder, so typing
                // writes straight into the shared state that SavePledgeAction also receives.
                val onDonorNameChange = remember { TextStateSetter(29, donorNameOrPostState) }
                FormTextField(donorNameLabel, donorName, onDonorNameChange)
                val amountText = amountOrErrorState.value as String
                val onAmountChange = remember { FieldStateSetter(0, amountOrErrorState) }
                FormTextField("Amount", amountText, onAmountChange)
                // The picker button's handler, its label content and the save action all work on
                // the same pickerState holder.
                val onPickerClick = remember { StateToggle(14, pickerState) }
                OutlinedButton(onClick = onPickerClick, modifier = Modifier.fillMaxWidth()) {
                    PickerButtonContent(25, pickerState).invoke(this)
                }
                val notes = notesState.value as String
                val onNotesChange = remember { FieldStateSetter(1, notesState) }
                FormTextField("Notes", notes, onNotesChange)
                val saveLabel = localized(
                    if ((pledgeOrActionState.value as StewardshipPledge?) == null) "Create pledge" else "Update pledge"
                )
                // Blank or non-numeric text parses to null and counts as 0.0, so the button stays
                // disabled. For example, 12.5 enables it, while 0, -3 or abc do not. When updating
                // an existing pledge, an empty funds list does not block saving.
                val amount = (amountOrErrorState.value as String).toDoubleOrNull()
                // A new pledge also needs at least one fund to choose from.
                val canSave = (amount ?: 0.0) > 0.0 &&
                    ((pledgeOrActionState.value as StewardshipPledge?) != null ||
                        !(fundsOrLoadingState.value as List<*>).isEmpty())
                // These casts assume the kind-0 slot types. The save handler is rebuilt only when
                // scope or api changes; otherwise the first instance, built with the same holders,
                // is reused.
                val scope = scopeOrPostId as CoroutineScope
                val api = apiOrImageLoader as FinanceApi
                val onSave = remember(scope, api) {
                    SavePledgeAction(
                        api, scope, pledgeOrActionState, amountOrErrorState, pickerState, notesState,
                        fundsOrLoadingState, donorNameOrPostState, saveErrorState, savingState,
                        dialogStateOrViewModel, selectedFund,
                    )
                }
                // canSave is recomputed on every recomposition caused by a change to the amount,
                // pledge or funds state.
                PrimaryButton(text = saveLabel, modifier = Modifier.fillMaxWidth(), enabled = canSave, onClick = onSave)
            }
            1 -> {
                // Recreates this class as kind 0 with identical slots inside FormCard and passes
                // FormCard's lambda receiver, which kind 0 ignores. The dialog slot must hold a
                // MutableState for this cast.
                FormCard {
                    PledgeScreenLambda(
                        scopeOrPostId as CoroutineScope,
                        apiOrImageLoader as FinanceApi,
                        pledgeOrActionState,
                        fundsOrLoadingState,
                        selectedFundOrRetryId as MutableIntState,
                        donorNameOrPostState,
                        amountOrErrorState,
                        pickerState,
                        notesState,
                        saveErrorState,
                        savingState,
                        dialogStateOrViewModel as MutableState<*>,
                        0,
                    ).invoke(this)
                }
            }
            2 -> {
                // The background is applied before the padding, so the colour fills the whole area
                // while the items start inside pad plus the 16 dp content padding.
                val pad = receiver as PaddingValues
                val scope = scopeOrPostId as CoroutineScope
                val api = apiOrImageLoader as FinanceApi
                // PledgeListContent is the LazyColumn content builder. Because it is keyed only on
                // scope and api, it is created once for a given pair and keeps the holders it was
                // first given.
                val content = remember(scope, api) {
                    PledgeListContent(
                        api, scope, pledgeOrActionState, fundsOrLoadingState, donorNameOrPostState,
                        amountOrErrorState, pickerState, notesState, saveErrorState, savingState,
                        dialogStateOrViewModel, selectedFundOrRetryId,
                    )
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize().background(AppColors.background(), RectangleShape).padding(pad),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    content = content,
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here; only the post constructor builds one,
                // with kind 3.
                val innerPadding = receiver as PaddingValues
                Box(
                    modifier = Modifier.fillMaxSize().background(AppColors.background(), RectangleShape)
                        .padding(innerPadding),
                ) {
                    // The spinner shows only while loading and before any post has arrived. Once a
                    // post exists, a reload keeps it on screen instead of switching back to the
                    // spinner.
                    val isLoading = fundsOrLoadingState.value as Boolean
                    if (isLoading && (donorNameOrPostState.value as OnePostDetail?) == null) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = AppColors.accent())
                        }
                    } else {
                        val viewModel = dialogStateOrViewModel as PostFeedViewModel
                        // An error takes over the screen only when no post is loaded; with a post
                        // present, the post stays visible. When not loading and with neither an
                        // error nor a post, neither branch draws and the box stays empty.
                        if ((amountOrErrorState.value as String?) != null &&
                            (donorNameOrPostState.value as OnePostDetail?) == null
                        ) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    val message = amountOrErrorState.value as String?
                                    Text(
                                        text = message ?: "Unable to load post.",
                                        color = AppColors.error(),
                                        style = AppTypography.body,
                                    )
                                    // The retry-id slot holds a String for this kind, and the
                                    // retry handler is rebuilt whenever the view model or the id
                                    // changes.
                                    val retryPostId = selectedFundOrRetryId as String
                                    val onRetry = remember(viewModel, retryPostId) {
                                        RetryLoadAction(viewModel, retryPostId, 1)
                                    }
                                    TextButton(
                                        onClick = onRetry,
                                        colors = AppButtonDefaults.colors(),
                                        content = PostDetailLabels.retryContent,
                                    )
                                }
                            }
                        } else if ((donorNameOrPostState.value as OnePostDetail?) != null) {
                            // The post is non-null by the test just above. The content builder is
                            // rebuilt when the post instance, id, loader, view model or action
                            // holder changes, so a newly loaded post replaces the list content.
                            val post = donorNameOrPostState.value as OnePostDetail
                            val postId = scopeOrPostId as String
                            val imageLoader = apiOrImageLoader as PostImageLoader
                            val content = remember(post, postId, imageLoader, viewModel, pledgeOrActionState) {
                                PostDetailContent(
                                    post, postId, imageLoader, viewModel, pickerState, notesState,
                                    saveErrorState, savingState, pledgeOrActionState,
                                )
                            }
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                content = content,
                            )
                        }
                    }
                }
            }
        }
    }
}
