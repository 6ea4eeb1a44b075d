/*
 * Supplies the per-index content of a lazy list whose items are either claim attachments or
 * moderation reports. The primary constructor holds every field, and the two secondary
 * constructors each fill only the fields their mode needs, leaving the rest null. The mode value
 * therefore decides which nullable fields Item may force-unwrap. Item reads the item at the index
 * and casts it to the type its mode expects. It then either builds a remembered attachment action
 * and draws a claim attachment row, or wraps the report content in a width-capped surface.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.photos.OneApiClient
import app.ui.ArrowUpSurface
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.one.model.OneModerationReport
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy list item content: claim expense receipts (mode 0), claim payment receipts (mode 1)
 * and moderation reports (mode 2). In the receipt modes the states are handed unchanged
 * to the attachment action.
 */
internal class ComposeItemLambda private constructor(
    private val mode: Int,
    private val items: List<*>,
    private val scope: CoroutineScope,
    private val selected: MutableState<*>,
    private val note: MutableState<*>,
    private val mine: MutableState<*>,
    private val saved: MutableState<*>,
    private val total: MutableState<*>,
    private val first: MutableState<*>,
    private val repository: FinanceApi?,
    private val detail: ClaimDetailResponse?,
    private val claimId: String?,
    private val onChanged: (() -> Unit)?,
    private val resolve: ((String) -> Unit)?,
    private val context: Context?,
    private val one: OneApiClient?,
    private val render: MutableState<*>?,
) {
    /**
     * Receipt-mode constructor. The mode must be 0 or 1: any other value routes Item to the report
     * branch, whose resolve, context, one and render are null here and would fail their
     * force-unwraps.
     */
    constructor(
        attachments: ArrayList<ClaimAttachment>,
        repository: FinanceApi,
        detail: ClaimDetailResponse,
        scope: CoroutineScope,
        claimId: String,
        onChanged: () -> Unit,
        selected: MutableState<*>,
        note: MutableState<*>,
        mine: MutableState<*>,
        saved: MutableState<*>,
        total: MutableState<*>,
        first: MutableState<*>,
        mode: Int,
    ) : this(
        mode, attachments, scope, selected, note, mine, saved, total, first,
        repository, detail, claimId, onChanged, null, null, null, null,
    )

    /**
     * Report-mode constructor. It fixes the mode at 2 and leaves repository, detail, claimId and
     * onChanged null, which only the receipt branch reads.
     */
    constructor(
        items: List<OneModerationReport>,
        selected: MutableState<*>,
        resolve: (String) -> Unit,
        scope: CoroutineScope,
        context: Context,
        one: OneApiClient,
        note: MutableState<*>,
        mine: MutableState<*>,
        saved: MutableState<*>,
        total: MutableState<*>,
        first: MutableState<*>,
        render: MutableState<*>,
    ) : this(
        2, items, scope, selected, note, mine, saved, total, first,
        null, null, null, null, resolve, context, one, render,
    )

    @Composable
    fun Item(index: Int) {
        when (mode) {
            0, 1 -> {
                // The cast throws if the list holds a type other than the one this mode expects.
                val attachment = items[index] as ClaimAttachment
                // A row is removable when the attachment carries any non-null removable value.
                // Otherwise the claim's permissions decide: adding expense receipts for mode 0,
                // uploading payment receipts for mode 1.
                val removable =
                    attachment.removable != null ||
                        if (mode == 0) detail!!.can.addExpenseReceipt else detail!!.can.uploadPaymentReceipt
                // The action is rebuilt only when one of these keys changes. The states and the
                // mode are not keys, so a change to them alone keeps the earlier action.
                val action =
                    remember(scope, repository, claimId, onChanged, attachment) {
                        AttachmentItemAction(
                            attachment, selected, note, scope, repository!!, claimId!!, onChanged!!,
                            mine, saved, total, first, mode,
                        )
                    }
                ClaimAttachmentRow(repository!!, attachment, removable, action)
            }

            else -> {
                val report = items[index] as OneModerationReport
                // Only a content status of exactly "hidden" counts; the comparison is case
                // sensitive.
                val hidden = report.content.status == "hidden"
                // A report is open when the shared selected state holds its id, so selecting
                // another id closes this one.
                val open = selected.value == report.id
                // Fills the available width but never grows beyond 840 dp.
                ArrowUpSurface.iconSurface(
                    modifier =
                        Modifier
                            .fillMaxWidth(1f)
                            .widthIn(max = 840.dp),
                ) {
                    ModerationReportContent(
                        report, hidden, open, resolve!!, scope, context!!, one!!,
                        selected, note, mine, saved, total, first, render!!,
                    )
                }
            }
        }
    }
}
