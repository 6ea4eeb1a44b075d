/*
 * Bundles one of six small UI actions into a no-argument function object, so a composable can pass
 * it on as a click or confirm callback. The constructor stores an untyped payload, target and
 * output, and invoke casts them according to kind. Each kind expects its own types, and a mismatch
 * throws ClassCastException when the action runs, not when it is built. Kinds 0 to 3 and the
 * fallback write into Compose MutableState holders, and kind 2 also starts an activity; kind 4
 * launches a coroutine instead.
 */
package app.finance.ui3

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.feed.DeleteCommentAction
import app.feed.PostFeedViewModel
import app.finance.ui.SelectableEntry
import app.finance.ui4.ClaimBudgetComponents
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.growth.model.BiblePassageResponse
import com.melvaza.churchos.one.model.OneComment
import com.melvaza.churchos.one.model.OnePostDetail
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import java.net.URLEncoder

class ClaimActionTask(
    val payload: Any?,
    val target: Any?,
    val output: Any?,
    val kind: Int,
) : () -> Unit {
    /**
     * Takes output before target but hands both to the primary constructor by role, so the fields
     * end up as they would with the primary form.
     */
    constructor(payload: Any?, output: MutableState<*>, target: MutableState<*>, kind: Int) :
        this(payload, target as Any?, output as Any?, kind)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Reports the chosen budget line's id to the callback before the flag state is set
                // to false.
                val budgetLineId = (target as ClaimBudgetLineOption).budgetLineId
                (payload as (String) -> Unit).invoke(budgetLineId)
                ClaimBudgetComponents.setFlagState(output as MutableState<Boolean>, false)
            }
            1 -> {
                (output as MutableState<JsonObject?>).value = payload as JsonObject
                FormFlagStates.setFlagState(target as MutableState<Boolean>, true)
            }
            2 -> {
                (output as MutableState<Any?>).value = null
                // The reference is form-encoded, so for example "John 3:16" becomes "John+3%3A16"
                // in the link.
                val shareText = "https://app.example/bible?ref=" +
                    URLEncoder.encode((payload as BiblePassageResponse).reference, "UTF-8")
                // The chooser, with a null title, lets the user pick the app that receives the
                // plain-text link; target must be a Context that can start activities.
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", shareText)
                (target as Context).startActivity(Intent.createChooser(intent, null))
            }
            3 -> {
                val entry = payload as SelectableEntry
                (output as MutableState<SelectableEntry?>).value = entry
                (target as MutableState<String>).value = entry.label
            }
            4 -> {
                val postId = (target as OnePostDetail).id
                val commentId = (output as OneComment).id
                val viewModel = payload as PostFeedViewModel
                // Deletion runs in the view model's scope, so it continues after invoke returns
                // and is cancelled if the view model is cleared.
                viewModel.viewModelScope.launch {
                    DeleteCommentAction(viewModel, commentId, postId).invoke()
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here: it remembers the comment's id in output
                // and empties the target text.
                val commentId = (payload as OneComment).id
                (output as MutableState<String?>).value = commentId
                (target as MutableState<String>).value = ""
            }
        }
    }
}
