/*
 * Runs one of twenty-nine numbered callbacks, or a fallback, chosen by kind, for attendance,
 * finance, ministry, leadership, devotion and feed screens. Each instance holds two values, data
 * and extra, whose types depend on kind and are cast unchecked on every call, so a wrong pairing
 * fails with ClassCastException only when the callback fires. Most branches write into Compose
 * state (MutableState, SnapshotStateMap, MutableIntState) or launch a coroutine in a ViewModel
 * scope and return Unit. Kinds 4, 9, 12 and 26 to 28 instead return a computed value: an HTML row,
 * a JSON object, a lookup result or a new PFSnapshot.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.attendance.RosterSectionItem
import app.attendance.RosterSingletons
import app.attendance2.LocationLookupJob
import app.attendance2.LocationViewModel
import app.feed.PostFeedViewModel
import app.finance.api.CategorySubcategories
import app.finance.api.ReportSchema
import app.finance.api.StatementFile
import app.finance.api.WeeklyMatchItem
import app.finance.model.CustomCategory
import app.finance.model.PFSnapshot
import app.finance.model.PFEntry
import app.finance.model.PFImportBatch
import app.finance.model.TransactionKind
import app.finance.ui.FinanceScreenLambda
import app.finance.ui.ListIndexAccessor
import app.finance.ui3.CategoryItem
import app.finance.ui2.DismissAction
import app.finance.ui3.LazyListItemContent
import app.finance.ui3.LazyMenuItems
import app.finance.ui3.LedgerActionLambda
import app.finance.ui3.ListItemGetter
import app.finance.ui3.RenameTarget
import app.finance.ui3.SignaturePad
import app.finance.ui3.SubSection
import app.finance.ui3.UploadQueue
import app.finance.viewmodel.BudgetSubcategory
import app.finance.viewmodel.ChurchBudgetViewModel
import app.finance.viewmodel.CreateBudgetLineCoroutine
import app.finance.viewmodel.BankTransactionService
import app.growth.ui.NavigateToAdapter
import app.management.ui.ComposableSingletons
import app.management.ui.FieldSelector
import app.management2.LeadershipViewModel
import app.management2.RefreshFlagLambda
import app.ministry.MinistryViewModel
import app.ministry.UpdateChecklistItem
import app.calmevik.DevotionViewModel
import app.report.WeeklyReportFormatter
import attendance.model.ActiveAttendanceFamilyMember
import attendance.model.AttendanceSessionDetail
import attendance.model.LocationDenied
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.CreateBudgetLinePayload
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.management.model.ManagementMemberRow
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApAmendPayload
import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.EventChecklistItem
import com.melvaza.churchos.ministry.model.MinistryDetailResponse
import com.melvaza.churchos.one.model.OnePostDetail
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.Locale
import java.util.UUID

// Lambda bodies shared by several screens; [kind] selects which one runs.
@Suppress("UNCHECKED_CAST")
class CopyBudgetLinesContinuation(
    val data: Any?,
    val kind: Int,
    val extra: Any?
) : (Any?) -> Any? {
    /**
     * The return type is Any? because the result differs by branch; callers that expect a value
     * must pair the instance with a kind that returns one.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val text = arg as String
                val key = (extra as FormField).key
                // Input is capped at 500 characters before storing, so pasting 620 characters
                // keeps only the first 500; kind 20 stores the same kind of map entry without any
                // cap.
                val value = text.take(500)
                (data as SnapshotStateMap<String, String>).put(key, value)
                Unit
            }
            1 -> {
                // The heading, section gap and footer items are always emitted first. After them
                // come either the aggregate view or the roster rows, never both.
                val lazyScope = arg as LazyListScope
                val state = data as AttendanceSessionDetail
                val heading = RosterSectionItem(state, 0)
                lazyScope.item(content = composableLambdaInstance(1003285253, true, heading) as @Composable LazyItemScope.() -> Unit)
                lazyScope.item(content = RosterSingletons.sectionGap)
                val footer = RosterSectionItem(state, 1)
                lazyScope.item(content = composableLambdaInstance(1641048637, true, footer) as @Composable LazyItemScope.() -> Unit)
                // An aggregate-only session whose aggregate is null does not stop here and falls
                // through to the roster listing below.
                if (state.aggregateOnly) {
                    val aggregate = state.aggregate
                    if (aggregate != null) {
                        val aggregatedRange = FinanceScreenLambda(3, aggregate)
                        lazyScope.item(content = composableLambdaInstance(861983456, true, aggregatedRange) as @Composable LazyItemScope.() -> Unit)
                        // Returning from invoke ends the builder here, so no roster rows or
                        // empty-roster placeholder follow the aggregate item.
                        return Unit
                    }
                }
                val practitioners = state.roster
                if (practitioners.isEmpty()) {
                    lazyScope.item(content = RosterSingletons.emptyRoster)
                } else {
                    val size = practitioners.size
                    val projected = ListIndexAccessor(7, practitioners)
                    val expanded = extra as MutableState<*>
                    val child = ChildItem(practitioners, expanded, 1)
                    // The key argument is null, so rows are identified by position; projected
                    // fills the contentType slot of LazyListScope.items.
                    lazyScope.items(size, null, projected, composableLambdaInstance(-632812321, true, child) as @Composable LazyItemScope.(Int) -> Unit)
                }
                Unit
            }
            2 -> {
                val granted = arg as Boolean
                val workflowController = data as LocationViewModel
                val activity = extra as Context
                // A denied result only publishes LocationDenied; a granted one starts the lookup
                // job in the view model's scope with the captured Context.
                if (!granted) {
                    workflowController.statusFlow.value = LocationDenied
                } else {
                    workflowController.viewModelScope.launch(block = LocationLookupJob(workflowController, activity, null))
                }
                Unit
            }
            3 -> {
                val checked = arg as Boolean
                val memberId = (data as ActiveAttendanceFamilyMember).memberId
                val set = extra as MutableState<Set<String>>
                // A new set is assigned rather than mutated, so the state sees a change; adding an
                // id already present or removing one that is absent leaves the contents unchanged.
                set.value = if (checked) set.value + memberId else set.value - memberId
                Unit
            }
            4 -> {
                val denominationKey = arg as String
                val count = WeeklyReportFormatter.parseAmount((data as WeeklyReportRow).cashCounts[denominationKey])
                val doubleValue = denominationKey.toDouble()
                val lineTotal = count * doubleValue
                (extra as Ref.DoubleRef).element += lineTotal

                // Values of at least 1 print as ringgit, dropping ".0" for whole numbers: 50.0
                // gives "RM 50" and 1.5 gives "RM 1.5". Smaller values print as rounded sen, so
                // 0.2 gives "20 sen".
                val labelEsc = WeeklyReportFormatter.escapeHtml(
                    if (doubleValue >= 1.0) {
                        "RM " + if (doubleValue == floor(doubleValue) && !doubleValue.isInfinite()) {
                            doubleValue.toLong().toString()
                        } else {
                            doubleValue.toString()
                        }
                    } else {
                        "${Math.round(doubleValue * 100)} sen"
                    }
                )
                // Counts of zero or below show an em dash in both the count and total cells, yet
                // their product has already been added to the running total.
                val countStrFmt = if (count > 0.0) {
                    if (count == floor(count) && !count.isInfinite()) count.toLong().toString() else count.toString()
                } else {
                    "\u2014"
                }
                val lineTotalFmt = if (count > 0.0) WeeklyReportFormatter.formatMoney(lineTotal) else "\u2014"

                "<tr><td class=\"font-semibold\">$labelEsc</td><td class=\"text-center\">$countStrFmt</td><td class=\"text-right font-mono\">$lineTotalFmt</td></tr>"
            }
            5 -> {
                val payload = arg as CreateBudgetLinePayload
                val onCreated = DismissAction(29, extra as MutableState<*>)
                val viewModel = data as ChurchBudgetViewModel
                val creating = viewModel.creating
                // The creating flag blocks a second submit while one is in flight. It is set
                // before the coroutine launches, and this branch never clears it.
                if (!creating.value) {
                    creating.value = true
                    viewModel.viewModelScope.launch(block = CreateBudgetLineCoroutine(viewModel, payload, onCreated, null))
                }
                Unit
            }
            6 -> {
                val sub = arg as BudgetSubcategory
                val category = (data as CategoryItem).category
                (extra as MutableState<Any?>).value = SubSection(category, sub)
                Unit
            }
            7 -> {
                val name = arg as String
                val target = data as RenameTarget
                (extra as MutableState<Any?>).value = Pair(target, name)
                Unit
            }
            8 -> {
                val budgetLineId = arg as String?
                val selectedIndex =
                    if (budgetLineId != null) {
                        (data as MutableState<List<ClaimBudgetLineOption>>).value
                            .indexOfFirst { it.budgetLineId == budgetLineId } + 1
                    } else {
                        0
                    }
                (extra as MutableIntState).intValue = selectedIndex
                Unit
            }
            9 -> {
                val root = arg as JsonObject
                // A missing or non-array "payslips" value is treated as empty, so the result then
                // holds only the new payslip.
                val payslips = (root["payslips"] as? JsonArray)?.toList() ?: emptyList()
                // Any payslip whose id equals data is dropped, and the new payslip is appended
                // last, so a replaced entry moves to the end. When data is null, entries that are
                // not objects or have no id are also dropped, because their id reads as null. An
                // "id" that is not a primitive makes jsonPrimitive throw.
                val kept = payslips.filter { element ->
                    (element as? JsonObject)?.get("id")?.jsonPrimitive?.contentOrNull != data as String?
                }
                // Every other top-level key of the root object is copied into the returned
                // JsonObject unchanged.
                val updated = root.toMutableMap()
                updated["payslips"] = JsonArray(kept + (extra as JsonObject))
                JsonObject(updated)
            }
            10 -> {
                val txId = arg as String
                val file = data as StatementFile?
                if (file != null) {
                    val files = extra as MutableState<Map<String, StatementFile>>
                    files.value = files.value + Pair(txId, file)
                }
                Unit
            }
            11 -> {
                // The queue is cleared before the callback runs, so the callback sees it empty; a
                // false result does nothing.
                if (arg as Boolean) {
                    (data as UploadQueue).clear()
                    (extra as () -> Any?).invoke()
                }
                Unit
            }
            12 -> {
                val categoryName = arg as String
                // The row's income flag is turned into "income" or "expense", and that word picks
                // the INCOME or EXPENSE schema. The lookup result is returned to the caller.
                val isIncome = if ((extra as BankTransactionRow).isIncome) "income" else "expense"
                val viewModel = data as BankTransactionService
                val replacement = isIncome.lowercase(Locale.ROOT)
                CategorySubcategories.findSubcategories(
                    viewModel.metadata,
                    if (replacement == "income") ReportSchema.INCOME else ReportSchema.EXPENSE,
                    categoryName
                )
            }
            13 -> {
                val isChecked = arg as Boolean
                val transactionId = (data as WeeklyMatchItem).transactionId
                val state = extra as MutableState<Set<String>>
                // This works like kind 3 but for transaction ids: adding or removing one id
                // produces a new set.
                state.value = if (isChecked) state.value + transactionId else state.value - transactionId
                Unit
            }
            14 -> {
                val drawScope = arg as DrawScope
                val paddingPx = with(drawScope) { 4.dp.toPx() }
                val cornerRadius = CornerRadius(paddingPx, paddingPx)
                val strokeWidth = with(drawScope) { 1.dp.toPx() }
                // The border uses a 4dp corner radius and a 1dp stroke. The PathEffect comes from
                // data, and a null one draws a solid line.
                drawScope.drawRoundRect(
                    color = SignaturePad.borderColor,
                    cornerRadius = cornerRadius,
                    style = Stroke(width = strokeWidth, pathEffect = data as PathEffect?)
                )
                val padding = with(drawScope) { 6.dp.toPx() }
                val strokes = extra as List<List<Offset>>
                // The points of all strokes are pooled to find one bounding box, so the whole
                // signature is fitted as a unit; with no points, only the border is drawn.
                val points = strokes.flatten()
                if (points.isNotEmpty()) {
                    val minX = points.minOf { it.x }
                    val minY = points.minOf { it.y }
                    val maxX = points.maxOf { it.x }
                    // Each range is at least 1px, so a single dot or a perfectly straight line
                    // never divides by zero in the scale below.
                    val rangeX = max(1.0f, maxX - minX)
                    val maxY = points.maxOf { it.y }
                    val rangeY = max(1.0f, maxY - minY)
                    val width = drawScope.size.width
                    val doublePadding = padding * 2
                    // The scale is capped at 1, so signatures are shrunk to fit inside the padding
                    // but never enlarged. For example, on a 200×100 px canvas with 6px padding and
                    // a 400×40 px box, scale = min(1, 188/400, 88/40) = 0.47.
                    val scale = min(1.0f, min((width - doublePadding) / rangeX, (drawScope.size.height - doublePadding) / rangeY))
                    // These offsets centre the scaled box: a width of 200 with rangeX 100 at scale
                    // 1 gives dx = 50.
                    val dx = (drawScope.size.width - rangeX * scale) / 2.0f
                    val dy = (drawScope.size.height - rangeY * scale) / 2.0f
                    for (strokePoints in strokes) {
                        // A stroke with a single point has no segments, so it is drawn as a dot.
                        // zipWithNext yields nothing for strokes of zero or one point.
                        if (strokePoints.size == 1) {
                            drawScope.drawCircle(
                                color = Color.Black,
                                radius = 2.5f,
                                center = SignaturePad.fitPoint(minX, scale, dx, minY, dy, strokePoints[0])
                            )
                        }
                        for ((start, end) in strokePoints.zipWithNext()) {
                            drawScope.drawLine(
                                color = Color.Black,
                                start = SignaturePad.fitPoint(minX, scale, dx, minY, dy, start),
                                end = SignaturePad.fitPoint(minX, scale, dx, minY, dy, end),
                                strokeWidth = 3.0f,
                                cap = StrokeCap.Round
                            )
                        }
                    }
                }
                Unit
            }
            15 -> {
                val drawRadius = arg as DrawScope
                val cornerRadius = with(drawRadius) { 4.dp.toPx() }
                val radiusSize = CornerRadius(cornerRadius, cornerRadius)
                val borderThickness = with(drawRadius) { 1.dp.toPx() }
                // The border matches kind 14, but strokes below are drawn at their raw coordinates
                // with no fitting, using a thicker line and a larger dot.
                drawRadius.drawRoundRect(
                    color = SignaturePad.borderColor,
                    cornerRadius = radiusSize,
                    style = Stroke(width = borderThickness, pathEffect = data as PathEffect?)
                )
                // The SnapshotStateList is read inside the draw block, so Compose redraws when
                // strokes are added to it.
                for (stepPaths in extra as SnapshotStateList<List<Offset>>) {
                    if (stepPaths.size == 1) {
                        drawRadius.drawCircle(color = Color.Black, radius = 3.0f, center = stepPaths[0])
                    }
                    for ((start, end) in stepPaths.zipWithNext()) {
                        drawRadius.drawLine(
                            color = Color.Black,
                            start = start,
                            end = end,
                            strokeWidth = 5.0f,
                            cap = StrokeCap.Round
                        )
                    }
                }
                Unit
            }
            16 -> {
                (data as SoftwareKeyboardController?)?.hide()
                val viewModel = extra as DevotionViewModel
                viewModel.searchFromInput(NavigateToAdapter(viewModel))
                Unit
            }
            17 -> {
                val lazyScope = arg as LazyListScope
                val dropHandler = extra as () -> Any?
                val subtitle = LazyMenuItems(7, dropHandler)
                // The header item is always first, and the empty placeholder is added after it
                // rather than in its place. With an empty list, items below adds nothing.
                lazyScope.item(content = composableLambdaInstance(817509604, true, subtitle) as @Composable LazyItemScope.() -> Unit)
                val entries = data as List<*>
                if (entries.isEmpty()) {
                    lazyScope.item(content = ComposableSingletons.emptyItems)
                }
                val used = FieldSelector(0)
                val size = entries.size
                val positionIndex = LedgerActionLambda(used, 28, entries)
                val projected = ListItemGetter(13, entries)
                val rendered = LazyListItemContent(entries, dropHandler, 2)
                // Unlike the other list builders, this one passes positionIndex as the key
                // function, and Compose requires each key it returns to be unique within the list.
                lazyScope.items(size, positionIndex, projected, composableLambdaInstance(-632812321, true, rendered) as @Composable LazyItemScope.(Int) -> Unit)
                Unit
            }
            18 -> {
                val enabled = arg as Boolean
                val memberId = (extra as ManagementMemberRow).id
                val viewModel = data as LeadershipViewModel
                // The member id and the new flag value go to a coroutine in the view model's
                // scope; this branch does not wait for it or check its result.
                viewModel.viewModelScope.launch(block = RefreshFlagLambda(viewModel, memberId, enabled, null))
                Unit
            }
            19 -> {
                val newTopic = arg as String?
                (extra as MutableState<String?>).value = newTopic ?: data as String?
                Unit
            }
            20 -> {
                val text = arg as String
                val key = extra as String
                (data as SnapshotStateMap<String, String>).put(key, text)
                Unit
            }
            21 -> {
                val payload = arg as ApAmendPayload
                (data as (ApBudgetLine, ApAmendPayload) -> Any?).invoke(extra as ApBudgetLine, payload)
                Unit
            }
            22 -> {
                val approved = arg as Boolean
                // The body is a JSON object with one boolean field, e.g. {"approved":true},
                // serialized to a string before it is handed to the callback with the program.
                val body = buildJsonObject { put("approved", approved) }.toString()
                (data as (ApAbm.Program, String) -> Any?).invoke(extra as ApAbm.Program, body)
                Unit
            }
            23 -> {
                val meetingId = arg as String
                val name = (extra as MinistryDetailResponse).unit.name
                (data as (String, String?) -> Any?).invoke(meetingId, name)
                Unit
            }
            24 -> {
                val item = arg as EventChecklistItem
                val viewModel = data as MinistryViewModel
                val eventId = extra as String
                // The checklist item and the captured event id go to a coroutine launched in the
                // view model's scope.
                viewModel.viewModelScope.launch(block = UpdateChecklistItem(viewModel, eventId, item, null))
                Unit
            }
            25 -> {
                val rateName = arg as String
                val id = (extra as OnePostDetail).id
                (data as PostFeedViewModel).switchReaction(id, rateName)
                Unit
            }
            26 -> {
                val snap = arg as PFSnapshot
                // Each call creates a fresh random id and timestamp, so two calls with the same
                // name add two separate categories; names are not checked for duplicates.
                val category = CustomCategory(
                    UUID.randomUUID().toString(),
                    (data as TransactionKind).name,
                    extra as String,
                    emptyList(),
                    System.currentTimeMillis()
                )
                // The input snapshot is not modified; a copy with the extended category list is
                // returned.
                snap.copy(customCategories = snap.customCategories + category)
            }
            27 -> {
                val snap = arg as PFSnapshot
                val batch = data as PFImportBatch
                val batches = snap.importBatches + batch
                // Every imported entry is stamped with the batch id, so kind 28 can later remove
                // the batch and its entries together.
                val imported = (extra as ArrayList<PFEntry>).map { it.copy(importBatchId = batch.id) }
                snap.copy(entries = snap.entries + imported, importBatches = batches)
            }
            28 -> {
                val snap = arg as PFSnapshot
                // Entries are removed when their id is in data's list; ids that match nothing are
                // ignored.
                val removedIds = (data as ArrayList<*>).toSet()
                val entries = snap.entries.filter { !removedIds.contains(it.id) }
                val batchId = extra as String?
                var batches = snap.importBatches
                // A null batch id removes only entries and leaves every import batch in place.
                if (batchId != null) {
                    batches = batches.filter { it.id != batchId }
                }
                snap.copy(entries = entries, importBatches = batches)
            }
            else -> {
                // Any kind outside 0 to 28 ends up here and builds a plain list of rows with no
                // keys.
                val lazyScope = arg as LazyListScope
                val items = data as List<*>
                val size = items.size
                val projected = ListItemGetter(29, items)
                val child = ChildItem(items, extra as MutableState<*>, 19)
                lazyScope.items(size, null, projected, composableLambdaInstance(-632812321, true, child) as @Composable LazyItemScope.(Int) -> Unit)
                Unit
            }
        }
    }
}
