/*
 * Packs many small callbacks into one Function1: the constructor fixes a case number and one
 * captured object, and each invoke call casts its argument and the capture to the types that case
 * needs, then runs that case. The cases cover several kinds of work: drawing a pulsing radial
 * gradient in a DrawScope, building HTML table rows for offering lines, passing text to view
 * models or an event sink, returning changed PFSnapshot copies, filling lazy list content, and
 * updating unlock dialog state. Several cases return a DisposeLambda built from the capture
 * instead of Unit. If the argument or capture has the wrong type for the chosen case, that case
 * fails at its cast.
 */
package app.finance.ui2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.scale
import app.activity.ActivityHelper
import app.cache.WriteSession
import app.effects.DisposeLambda
import app.events.EventSink
import app.finance.model.AutoChange
import app.finance.model.CategoryRule
import app.finance.model.CustomCategory
import app.finance.model.PFSnapshot
import app.finance.ui3.LoadStatus
import app.finance.ui3.ReasonPrompt
import app.finance.ui3.SubmitState
import app.finance.viewmodel.FinanceEntryViewModel
import app.finance.viewmodel.FinanceReconciliationViewModel
import app.finance.viewmodel.PettyCashViewModel
import app.listeners.ManagedListener
import app.lock.UnlockState
import app.management.ui.LeadershipAttendanceItems
import app.management.ui.LeadershipAttendanceRecordRow
import app.management.ui.LeadershipAttendanceReportHeader
import app.management.ui.leadershipAttendanceRecordKey
import app.providers.IndexedProvider
import app.report.ReportLabels
import app.report.WeeklyReportFormatter
import app.session.ManagedResource
import app.tasks.TextTask
import com.melvaza.churchos.finance.model.SpecialOfferingLine
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.LeadershipAttendanceReportDetailResponse
import com.melvaza.churchos.network.APIResult
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.modules.SerializersModuleCollector
import org.json.JSONArray

// Each case is a separate lambda body, selected by [caseIndex] and working on [capture].
class CaseLambda(
    val caseIndex: Int,
    val capture: Any?,
) : Function1<Any?, Any?> {
    /**
     * Any case number not matched below falls to the last branch. That branch returns "(this
     * Collection)" when the argument is the captured collection itself, so a collection holding
     * itself does not recurse. Otherwise it returns the argument's toString, which is "null" for
     * null.
     */
    override fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val drawScope = p0 as DrawScope
                val pulse = capture as State<*>
                // Maps the pulse value onto a scale: 0 gives 0.85 and 1 gives about 1.0. Alpha on
                // the next line runs from 0.35 at 0 to about 0.9 at 1.
                val scaleX: Float = ((pulse.value as Number).toFloat()) * 0.14999998f + 0.85f
                val alpha: Float = ((pulse.value as Number).toFloat()) * 0.54999995f + 0.35f
                val radius: Float = drawScope.size.width / 2.0f
                // Scales the vertical axis by height over width, so the circle of radius width/2
                // spans the full height. For example, width 100, height 50 and pulse 0 give scaleX
                // 0.85 and scaleY 0.425, an oval about 85 by 42.5 around the centre.
                val scaleY: Float = drawScope.size.height / drawScope.size.width * scaleX
                val pivot = drawScope.center
                drawScope.scale(scaleX, scaleY, pivot) {
                    // The gradient runs from the pulse colour at the computed alpha in the middle
                    // to fully transparent at the radius, which gives the oval a soft edge.
                    val colors = listOf(PulseColor.copy(alpha = alpha), PulseColor.copy(alpha = 0.0f))
                    drawCircle(Brush.radialGradient(colors, center, radius), radius, center, style = Fill)
                }
                Unit
            }
            1 -> DisposeLambda(2, capture as ManagedResource)
            2 -> {
                val view = capture as View
                // keepScreenOn is set before the DisposeLambda is built, and nothing in this
                // branch clears it again.
                view.keepScreenOn = true
                DisposeLambda(3, view)
            }
            3 -> DisposeLambda(4, capture as ExecutorService)
            // Cases 4 and 5 read by index; for the JSONArray, an index with no value yields an
            // empty string rather than throwing.
            4 -> (capture as IndexedProvider).itemAt(p0 as Int)
            5 -> (capture as JSONArray).optString(p0 as Int, "")
            6 -> {
                val line = p0 as SpecialOfferingLine
                val amount = WeeklyReportFormatter.parseAmount(line.amount)
                // An empty destination falls back to the label's default destination, and
                // whichever is chosen is HTML-escaped. An amount parsed to 0.0 or less shows an em
                // dash instead of a formatted figure.
                val destination = line.destination
                "<tr><td class=\"text-sub\">\u2022 " +
                    WeeklyReportFormatter.escapeHtml(
                        if (destination.length == 0) (capture as ReportLabels).defaultDestination else destination
                    ) +
                    "</td><td class=\"text-right font-mono\">" +
                    (if (amount > 0.0) WeeklyReportFormatter.formatAmount(amount) else "\u2014") +
                    "</td></tr>"
            }
            7 -> {
                // Trims the reason before submitting, so "  late " reaches onSubmit as "late". An
                // all-space reason is submitted as an empty string.
                val reason = p0 as String
                (capture as ReasonPrompt).onSubmit(reason.trim())
                Unit
            }
            8 -> {
                val text = p0 as String
                (capture as PettyCashViewModel).query.value = text
                Unit
            }
            // Unlike case 8, which writes the query state directly, this goes through
            // onQueryChange, so whatever that method does runs on each text change passed in.
            9 -> {
                val text = p0 as String
                (capture as FinanceReconciliationViewModel).onQueryChange(text)
                Unit
            }
            10 -> {
                val state = p0 as SubmitState
                // Marks the submit state failed. A blank message, or exactly "Server unavailable"
                // or "Request failed", stores a null errorMessage; any other text, such as "Amount
                // too large", is kept as is.
                val message = (capture as APIResult.Error).message
                state.copy(
                    status = LoadStatus.FAILED,
                    errorMessage = if (message.isBlank() || message == "Server unavailable" || message == "Request failed") null else message,
                )
            }
            11 -> {
                val text = p0 as String
                (capture as FinanceEntryViewModel).inputText.value = text
                Unit
            }
            12 -> BajetDoc.resolvePlaceholder(capture as Map<*, *>, p0 as MatchResult)
            13 -> {
                val lazyListScope = p0 as LazyListScope
                val response = capture as LeadershipAttendanceReportDetailResponse
                // The header item is always added first. It is followed either by a single
                // empty-records item or by a records header plus one row per record.
                lazyListScope.item { LeadershipAttendanceReportHeader(response) }
                if (response.records.isEmpty()) {
                    lazyListScope.item(content = LeadershipAttendanceItems.emptyRecords)
                } else {
                    lazyListScope.item(content = LeadershipAttendanceItems.recordsHeader)
                    val records = response.records
                    // Each row is keyed by leadershipAttendanceRecordKey, so two records giving
                    // the same key make the lazy list throw; keys must be unique within one
                    // response.
                    lazyListScope.items(records, key = { record -> leadershipAttendanceRecordKey(record) }) { record ->
                        LeadershipAttendanceRecordRow(record)
                    }
                }
                Unit
            }
            14 -> {
                val builder = p0 as JsonArrayBuilder
                for (value in capture as List<*>) {
                    // Every element must be a non-null String. The cast fails on anything else,
                    // leaving only the elements added before it in the builder.
                    builder.add(value as String)
                }
                Unit
            }
            15 -> DisposeLambda(11, capture as ManagedListener)
            16 -> {
                // Wraps the text, untrimmed, in a TextTask and hands it to the sink.
                val text = p0 as String
                (capture as EventSink).send(TextTask(6, text, null))
                Unit
            }
            // Cases 17 to 21 only forward the capture and the argument to the serialization
            // helpers and return their results.
            17 -> SerialDescriptorImpl.b(capture as SerialDescriptorImpl, p0 as Int)
            18 -> ObjectSerializer.a(capture as ObjectSerializer<*>, p0 as ClassSerialDescriptorBuilder)
            19 -> PluginGeneratedSerialDescriptor.a(capture as PluginGeneratedSerialDescriptor, p0 as Int)
            20 -> TripleSerializer.a(capture as TripleSerializer<*, *, *>, p0 as ClassSerialDescriptorBuilder)
            21 -> SerializersModuleCollector.DefaultImpls.a(capture as KSerializer<*>, p0 as List<*>)
            22 -> {
                val snap = p0 as PFSnapshot
                val changes = capture as LinkedHashMap<*, *>
                // Entries keep their order. An entry whose id is a key in the change map gets that
                // change's category id and name plus a fresh updatedAt; every other entry is
                // reused unchanged.
                val entries = snap.entries.map { entry ->
                    val change = changes[entry.id] as AutoChange?
                    if (change != null) {
                        // The clock is read once per changed entry, so entries updated in one pass
                        // can carry slightly different timestamps.
                        val now = System.currentTimeMillis()
                        entry.copy(categoryId = change.categoryId, categoryName = change.categoryName, updatedAt = now)
                    } else {
                        entry
                    }
                }
                snap.copy(entries = entries)
            }
            23 -> {
                val snap = p0 as PFSnapshot
                // Removes every rule whose id equals the captured rule's id, so any duplicates
                // sharing that id go too. If nothing matches, the result is an equal copy.
                val rules = snap.categoryRules.filter { it.id != (capture as CategoryRule).id }
                snap.copy(categoryRules = rules)
            }
            24 -> {
                val snap = p0 as PFSnapshot
                val removedIds = capture as Set<*>
                val remaining = snap.entries.filter { !removedIds.contains(it.id) }
                // Keeps only import batches still referenced by a remaining entry. For example,
                // with e1 and e2 in batch b1 and e3 in b2, removing e3 keeps b1 and drops b2. A
                // batch that was already unreferenced is dropped as well, and entries without a
                // batch id add nothing.
                val batchIds = remaining.mapNotNull { it.importBatchId }.toSet()
                val batches = snap.importBatches.filter { batchIds.contains(it.id) }
                snap.copy(entries = remaining, importBatches = batches)
            }
            25 -> {
                val snap = p0 as PFSnapshot
                // Same id-based removal as case 23, applied to custom categories.
                val categories = snap.customCategories.filter { it.id != (capture as CustomCategory).id }
                snap.copy(customCategories = categories)
            }
            26 -> {
                var activity: Activity? = null
                var context = capture as Context
                // Unwraps the context until an Activity is found.
                while (true) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    if (context !is ContextWrapper) {
                        break
                    }
                    context = context.baseContext
                }
                // configure runs only on API 33 and above, and only when an Activity was found.
                // The DisposeLambda is built even when activity is null.
                if (Build.VERSION.SDK_INT >= 33 && activity != null) {
                    ActivityHelper.configure(activity)
                }
                DisposeLambda(17, activity)
            }
            27 -> {
                val succeeded = p0 as Boolean
                val state = capture as UnlockState
                // Success closes the dialog, hides the error and drops the pending action. Failure
                // only shows the error, leaving the dialog open and pendingAction as it was.
                if (succeeded) {
                    state.showDialog.value = false
                    state.showError.value = false
                    state.pendingAction = null
                } else {
                    state.showError.value = true
                }
                Unit
            }
            // Ignores the argument and only sets the session's error flag; this branch never
            // clears it.
            28 -> {
                (capture as WriteSession).hasErrors = true
                Unit
            }
            else -> if (p0 === capture as AbstractCollection<*>) "(this Collection)" else p0.toString()
        }
    }
}
