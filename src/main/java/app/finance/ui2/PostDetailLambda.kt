/*
 * Packs six different callbacks into one (Any?) -> Unit class. Each constructor fixes kind and
 * spreads its arguments over the shared untyped slots, and invoke casts those same slots back to
 * the types that constructor stored. Kinds 0, 2 and 5 add items to a lazy grid or list scope
 * passed as the argument, kinds 1 and 3 launch coroutines in a stored scope, and kind 4 copies
 * reviewed extraction results into text states. Because a slot means something different for each
 * kind, a constructor and its branch in invoke must change together, or a cast fails at run time
 * with ClassCastException.
 */
package app.finance.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.feed.PostFeedViewModel
import app.finance.api.FinanceApi
import app.navigation.FinanceScreenLambda
import app.finance.ui.ListIndexAccessor
import app.finance.ui3.EventPostRow
import app.finance.ui3.FinanceLibrary
import app.finance.ui3.ItemBody
import app.finance.ui3.ItemKeySelector
import app.finance.ui3.ItemTypeSelector
import app.finance.ui3.ListItemGetter
import app.finance.ui3.NavigationGraphKt2
import app.finance.ui3.SolutionStagePipelineLoader
import app.finance.ui3.SubmitProposeCoroutine
import app.finance.ui3.TemplateListView
import app.management.ui.ChurchAssetDetail
import app.management.ui.ChurchAssetsApi
import app.management.ui.PreMeetingTimelineLoader
import app.post.comments.PreMeetingTimelineLoader4
import app.post.ui.ComposableSingletonsMain
import app.ui.CurrencyFormatter
import app.ui.ImageLoader
import com.melvaza.churchos.one.model.OneComment
import com.melvaza.churchos.one.model.OnePostDetail
import prilalio.ExtractionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One class for several lambdas; `kind` selects which one runs.
class PostDetailLambda : (Any?) -> Unit {
    /**
     * Set once per constructor to a value from 0 to 5. Kind 5 is served by the else branch of
     * invoke, as any other value would be.
     */
    val kind: Int

    /**
     * Every constructor stores a MutableState<String?> here. Kind 1 clears it, kind 3 reads and
     * clears it, kind 4 writes the first reviewed text, and the list kinds pass it on to the items
     * they build.
     */
    val state: MutableState<String?>
    /**
     * The remaining slots change meaning by kind: first holds the amount text in kind 1, the
     * FinanceApi in kind 2 and a text state in kind 4.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val subject: Any?
    val sixth: Any?
    val seventh: Any?

    constructor(scope: CoroutineScope, onDone: () -> Unit, pendingAttachmentUri: MutableState<String?>, api: FinanceApi, amount: String, text: String, attestation: MutableState<Boolean?>, date: MutableState<String?>, campaignId: MutableState<Boolean?>) {
        // Kind 1 keeps the coroutine scope in subject and onDone in sixth, which invoke uses to
        // launch the submission and then to finish.
        kind = 1
        subject = scope
        sixth = onDone
        state = pendingAttachmentUri
        seventh = api
        first = amount
        second = text
        third = attestation
        fourth = date
        fifth = campaignId
    }

    constructor(scope: CoroutineScope, api: FinanceApi, firstState: MutableState<String?>, secondState: MutableState<*>, thirdState: MutableState<*>, fourthState: MutableState<*>, firstListState: MutableState<*>, secondListState: MutableState<*>, messageState: MutableState<*>) {
        // The two list states go to second and sixth rather than next to the other states, and
        // invoke reads them back from those slots.
        kind = 2
        subject = scope
        first = api
        state = firstState
        third = secondState
        fourth = thirdState
        fifth = fourthState
        second = firstListState
        sixth = secondListState
        seventh = messageState
    }

    constructor(scope: CoroutineScope, pendingKey: MutableState<String?>, context: Context, firstCallback: (Any?) -> Unit, text: String, secondCallback: (Any?) -> Unit, thirdCallback: (Any?) -> Unit, assetsApi: ChurchAssetsApi, assetDetail: ChurchAssetDetail) {
        // Kind 3 holds the asset detail in sixth and the assets API in second, and both are handed
        // to the loader once a file URI arrives.
        kind = 3
        subject = scope
        state = pendingKey
        third = context
        seventh = firstCallback
        first = text
        fourth = secondCallback
        fifth = thirdCallback
        second = assetsApi
        sixth = assetDetail
    }

    constructor(firstTextState: MutableState<String?>, secondTextState: MutableState<String?>, thirdTextState: MutableState<String?>, fourthTextState: MutableState<String?>, fifthTextState: MutableState<String?>, sixthTextState: MutableState<String?>, numberState: MutableState<String?>, amountState: MutableState<String?>, inProgressState: MutableState<Boolean>) {
        // Kind 4 has no scope, so subject holds the fifth text state here and is written as a
        // MutableState in invoke.
        kind = 4
        state = firstTextState
        third = secondTextState
        fourth = thirdTextState
        fifth = fourthTextState
        subject = fifthTextState
        first = sixthTextState
        second = numberState
        sixth = amountState
        seventh = inProgressState
    }

    constructor(detail: OnePostDetail, text: String, imageLoader: ImageLoader, viewModel: PostFeedViewModel, firstState: MutableState<String?>, secondState: MutableState<*>, thirdState: MutableState<*>, fourthState: MutableState<*>, moreState: MutableState<*>) {
        // Kind 5 keeps the post detail in subject and the feed view model in sixth.
        kind = 5
        subject = detail
        first = text
        second = imageLoader
        sixth = viewModel
        state = firstState
        third = secondState
        fourth = thirdState
        fifth = fourthState
        seventh = moreState
    }

    constructor(items: List<*>, firstState: MutableState<String?>, firstText: String, secondState: MutableState<*>, secondText: String, thirdText: String, callback: (Any?) -> Unit, thirdState: MutableState<*>, fourthState: MutableState<*>) {
        // Kind 0 keeps the row list in subject, and its three texts sit in first, second and
        // sixth.
        kind = 0
        subject = items
        state = firstState
        first = firstText
        third = secondState
        second = secondText
        sixth = thirdText
        seventh = callback
        fourth = thirdState
        fifth = fourthState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (kind) {
    0 -> {
        // The argument must be a LazyGridScope. One grid cell is added per list entry with no key,
        // so cells are tracked by position.
        val scope = p0 as LazyGridScope
        val items = subject as List<*>
        val size = items.size
        val contentType = ListIndexAccessor(1, items)
        val fourthState = fifth as MutableState<*>
        val firstState = state
        val firstText = first as String
        val secondState = third as MutableState<*>
        val secondText = second as String
        val thirdText = sixth as String
        val callback = seventh as (Any?) -> Unit
        val thirdState = fourth as MutableState<*>
        // Every row gets the whole list together with all stored states, texts and the callback.
        val row = StagePipelineAdapter(items, firstState, firstText, secondState, secondText, thirdText, callback, thirdState, fourthState)
        scope.items(size, null, contentType = contentType, itemContent = composableLambdaInstance(699646206, true, row))
    }
    1 -> {
        // The pending attachment is cleared before the submit starts.
        state.value = null
        val date = fourth as MutableState<String?>
        val campaignId = fifth as MutableState<Boolean?>
        val api = seventh as FinanceApi
        val amount = first as String
        val text = second as String
        val attestation = third as MutableState<Boolean?>
        // launch returns at once, so onDone below runs before the submission completes.
        val submit = SubmitProposeCoroutine(api, amount, text, attestation, date, campaignId, null)
        (subject as CoroutineScope).launch(block = submit)
        (sixth as () -> Unit).invoke()
    }
    2 -> {
        // Items are added in a fixed order: header, form, optional message, then the first section
        // header and rows, then the second section header and rows.
        val scope = p0 as LazyListScope
        scope.item(content = EventPostRow.header)
        val coroutineScope = subject as CoroutineScope
        val api = first as FinanceApi
        val firstState = state
        val secondState = third as MutableState<*>
        val thirdState = fourth as MutableState<*>
        val fourthState = fifth as MutableState<*>
        val firstListState = second as MutableState<*>
        val secondListState = sixth as MutableState<*>
        val messageState = seventh as MutableState<*>
        val form = NavigationGraphKt2(coroutineScope, api, firstState, secondState, thirdState, fourthState, firstListState, secondListState, messageState, 1)
        scope.item(content = composableLambdaInstance(-1265043670, true, form))
        // The message item exists only while messageState holds text at the moment this lambda
        // runs.
        val message = messageState.value as String?
        if (message != null) {
            val messageContent = FinanceLibrary(message, 1)
            scope.item(content = composableLambdaInstance(2018357651, true, messageContent))
        }
        scope.item(content = EventPostRow.firstSectionHeader)
        val firstList = firstListState.value as List<*>
        val firstKeySelector = ItemKeySelector(16)
        val firstSize = firstList.size
        val firstKey = TemplateListView(21, firstKeySelector, firstList)
        val firstContentType = ItemTypeSelector(20, firstList)
        // The two section bodies differ only in their list and the final flag, 0 or 1. The states
        // are passed in an order unlike the constructor's.
        val firstBody = SolutionStagePipelineLoader(firstList, fourthState, firstState, thirdState, secondState, 0)
        // Keys come from the entries through TemplateListView, so rows keep their identity when
        // the list changes order.
        scope.items(firstSize, firstKey, firstContentType, composableLambdaInstance(-632812321, true, firstBody))
        scope.item(content = EventPostRow.secondSectionHeader)
        val secondList = secondListState.value as List<*>
        val secondKeySelector = ItemKeySelector(17)
        val secondSize = secondList.size
        val secondKey = TemplateListView(22, secondKeySelector, secondList)
        val secondContentType = ItemTypeSelector(21, secondList)
        val secondBody = SolutionStagePipelineLoader(secondList, fourthState, firstState, thirdState, secondState, 1)
        scope.items(secondSize, secondKey, secondContentType, composableLambdaInstance(-632812321, true, secondBody))
    }
    3 -> {
        // The argument is the picked Uri, which may be null.
        val uri = p0 as Uri?
        val pending = state
        val value = pending.value
        // The pending value is taken and cleared before the null check, so a cancelled pick still
        // drops it.
        pending.value = null
        // Nothing launches unless both a Uri and a pending value are present.
        if (uri == null || value == null) return
        val assetDetail = sixth as ChurchAssetDetail
        val context = third as Context
        val firstCallback = seventh as (Any?) -> Unit
        val text = first as String
        val secondCallback = fourth as (Any?) -> Unit
        val thirdCallback = fifth as (Any?) -> Unit
        val assetsApi = second as ChurchAssetsApi
        val loader = PreMeetingTimelineLoader(context, uri, firstCallback, text, secondCallback, thirdCallback, assetsApi, assetDetail, value, null)
        (subject as CoroutineScope).launch(block = loader)
    }
    4 -> {
        // Each non-blank reviewed text overwrites its state, while null or blank text leaves what
        // the user already entered. The in-progress flag is cleared at the end whether or not any
        // state changed.
        val reviewed = p0 as ExtractionResult
        val firstText = reviewed.firstText
        if (firstText != null && !firstText.isBlank()) {
            state.value = firstText
        }
        val secondText = reviewed.secondText
        if (secondText != null && !secondText.isBlank()) {
            (third as MutableState<String?>).value = secondText
        }
        val thirdText = reviewed.thirdText
        if (thirdText != null && !thirdText.isBlank()) {
            (fourth as MutableState<String?>).value = thirdText
        }
        val fourthText = reviewed.fourthText
        if (fourthText != null && !fourthText.isBlank()) {
            (fifth as MutableState<String?>).value = fourthText
        }
        val fifthText = reviewed.fifthText
        if (fifthText != null && !fifthText.isBlank()) {
            (subject as MutableState<String?>).value = fifthText
        }
        val sixthText = reviewed.sixthText
        if (sixthText != null && !sixthText.isBlank()) {
            (first as MutableState<String?>).value = sixthText
        }
        // The number goes through toInt before being written, so the state holds a whole number as
        // text.
        val number = reviewed.number
        if (number != null) {
            (second as MutableState<String?>).value = number.toInt().toString()
        }
        // Only positive amounts are shown.
        val amount = reviewed.amount?.takeIf { it.toDouble() > 0.0 }
        if (amount != null) {
            // CurrencyFormatter formats the positive amount before it reaches the text state.
            val formatted = CurrencyFormatter.format(amount.toDouble())
            (sixth as MutableState<String?>).value = formatted
        }
        (seventh as MutableState<Boolean>).value = false
    }
    else -> {
        // Kind 5 requires a LazyListScope argument. A header and a body come first, followed by
        // either comments or a placeholder.
        val scope = p0 as LazyListScope
        val detail = subject as OnePostDetail
        val text = first as String
        val imageLoader = second as ImageLoader
        val viewModel = sixth as PostFeedViewModel
        val header = FinanceScreenLambda(15, detail, text, imageLoader, viewModel, false)
        scope.item(content = composableLambdaInstance(-1162116569, true, header))
        val body = ItemBody(11, detail)
        scope.item(content = composableLambdaInstance(-851102448, true, body))
        // An empty comment list ends with the placeholder, so no load-more item is added even when
        // a next cursor exists.
        if (detail.comments.isEmpty()) {
            scope.item(content = ComposableSingletonsMain.noComments)
            return
        }
        val comments: List<OneComment> = detail.comments
        val size = comments.size
        val contentType = ListItemGetter(26, comments)
        val thirdState = fourth as MutableState<*>
        val fourthState = fifth as MutableState<*>
        val firstState = state
        val secondState = third as MutableState<*>
        // Comment rows get the comments, the detail, the view model and four states, and like kind
        // 0 they have no key.
        val commentRow = PreMeetingTimelineLoader3(comments, detail, viewModel, firstState, secondState, thirdState, fourthState)
        scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, commentRow))
        // The load-more item appears only when the detail carries a cursor for further comments.
        if (detail.nextCommentsCursor != null) {
            val moreState = seventh as MutableState<*>
            val loadMore = PreMeetingTimelineLoader4(viewModel, detail, moreState, 28)
            scope.item(content = composableLambdaInstance(-1044238776, true, loadMore))
        }
    }
}
    }
}
