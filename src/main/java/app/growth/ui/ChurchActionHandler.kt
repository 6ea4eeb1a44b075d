/*
 * Packs one of many small UI actions into a single no-argument function object. It stores three
 * captured values and a branch number, and invoke() casts those values to the types the chosen
 * branch expects. Most branches write Compose MutableState holders, for example to close a dialog
 * or record a selection. Others call DevotionViewModel or LeadershipViewModel, a supplied
 * callback, the clipboard, an activity-result launcher or the share sheet. Callers must pair each
 * branch with values of matching types in matching roles, because nothing is checked until the
 * casts run.
 */
package app.growth.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import app.management2.LeadershipViewModel
import app.management.ui.ArchiveTarget
import app.management.ui.ChurchAssetDetail
import app.management.ui.ChurchAssetLogEntry
import app.management.ui.ChurchAssetRenewal
import app.management.ui.MeetingActionHandler
import app.management.ui.SelectedFile
import app.calmevik.DevotionViewModel
import com.melvaza.churchos.R
import com.melvaza.churchos.growth.model.BibleBook
import com.melvaza.churchos.growth.model.BibleSearchHit
import com.melvaza.churchos.growth.model.BibleTranslation
import com.melvaza.churchos.growth.model.DailyDevotionEntry
import com.melvaza.churchos.management.model.AnnouncementPostUnit
import com.melvaza.churchos.management.model.AnnouncementRow
import com.melvaza.churchos.management.model.BjFinanceCodes
import com.melvaza.churchos.management.model.ChurchInvite
import com.melvaza.churchos.management.model.ChurchInviteResponse
import com.melvaza.churchos.management.model.EligibleDepartmentLead
import com.melvaza.churchos.management.model.MeetingActionItem
import com.melvaza.churchos.management.model.MeetingUnitMember
import com.melvaza.churchos.management.model.OrgUnitItem
import com.melvaza.churchos.management.model.PositionMember
import com.melvaza.churchos.management.model.PositionOptionItem
import com.melvaza.churchos.management.model.RegistryPermission
import com.melvaza.churchos.management.model.RegistryRoleTemplate
import com.melvaza.churchos.management.model.SaveAttendanceEntry
import com.melvaza.churchos.management.model.WorkflowStepItem
import com.melvaza.churchos.membership.model.MemberDirectoryCard
import java.net.URI
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

// Click handlers for several screens; [branch] selects which one runs.
@OptIn(ExperimentalMaterial3Api::class)
class ChurchActionHandler(
  handle1: Any?,
  handle0: Any?,
  handle2: Any?,
  private val branch: Int
) : () -> Any {
  /**
   * The roles are swapped: firstArg takes the primary constructor's second parameter and secondArg
   * its first, while thirdArg keeps the third.
   */
  private val firstArg: Any? = handle0

  private val secondArg: Any? = handle1

  private val thirdArg: Any? = handle2

  // The captured values are stored by role; each constructor takes them in its own order.
  constructor(
    handle0: (Any?) -> Any?,
    handle1: Any?,
    handle2: Any?,
    branch: Int
  ) : this(handle1, handle0, handle2, branch)

  /**
   * Here the state passed second becomes thirdArg and the value passed third becomes firstArg, so
   * (a, s, b, n) stores firstArg = b, secondArg = a and thirdArg = s.
   */
  constructor(
    handle1: Any?,
    state: MutableState<*>,
    handle0: Any?,
    branch: Int
  ) : this(handle1, handle0, state, branch)

  /**
   * The stored values are cast again on every call, so a captured value of the wrong type for the
   * branch throws at click time, not at construction.
   */
  override fun invoke(): Any {
    // Every branch yields Unit, so the Any result carries no information.
    val v = Unit
    when (branch) {
      0 -> {
        val book = secondArg as BibleBook
        // A book with several chapters toggles the expand flag in thirdArg, while a single-chapter
        // book passes chapter 1 straight to the callback.
        if (book.chapters > 1) {
          val state = thirdArg as MutableState<Any?>
          state.value = !(state.value as Boolean)
        } else {
          (firstArg as (Any?) -> Any?).invoke(1)
        }
        return v
      }
      1 -> {
        // The dialog flag is cleared before the chapter opens, and null is passed where branch 4
        // passes a translation id.
        val hit = secondArg as BibleSearchHit
        (thirdArg as MutableState<Any?>).value = false
        (firstArg as DevotionViewModel).openChapter(hit.chapter, hit.bookId, null)
        return v
      }
      // The reference is opened first, and then the no-argument callback in thirdArg runs.
      2 -> {
        (secondArg as DevotionViewModel).openReference((firstArg as DailyDevotionEntry).reference)
        (thirdArg as () -> Any?).invoke()
        return v
      }
      // A null keyboard controller only skips hiding, and the search still runs with the
      // two-argument callback.
      3 -> {
        (secondArg as SoftwareKeyboardController?)?.hide()

        (firstArg as DevotionViewModel).searchFromInput(thirdArg as (Any?, Any?) -> Any?)
        return v
      }
      4 -> {
        val translation = firstArg as BibleTranslation
        (thirdArg as MutableState<Any?>).value = false
        val viewModel = secondArg as DevotionViewModel
        // The translation is stored even when nothing is open, and the chapter reloads only if
        // both a book name and a chapter are selected.
        viewModel.selectedTranslation.value = translation.readerID
        val bookName = viewModel.selectedBookName
        val chapter = viewModel.selectedChapter
        if (bookName != null && chapter != null) {
          viewModel.openChapter(chapter, bookName, translation.readerID)
        }
        return v
      }
      5 -> {
        val member = secondArg as MemberDirectoryCard
        (thirdArg as MutableState<Any?>).value = member.id
        (firstArg as MutableState<Any?>).value = false
        return v
      }
      6 -> {
        (thirdArg as MutableState<Any?>).value = secondArg as WorkflowStepItem
        (firstArg as MutableState<Any?>).value = true
        return v
      }
      7 -> {
        val selectedIds = thirdArg as MutableState<Set<Any?>>
        val position = secondArg as PositionOptionItem
        // Selecting a position that is already selected removes it, and selecting any other
        // position adds it.
        selectedIds.value = if (position.id in selectedIds.value) {
          selectedIds.value - position.id
        } else {
          selectedIds.value + position.id
        }
        val requiredCount = firstArg as MutableState<Any?>
        // The required count is clamped to the range from 1 to the selection size. With three
        // positions selected and a count of 5, it becomes 3. With nothing selected, min gives 0,
        // which max raises to 1.
        requiredCount.value = maxOf(
          1,
          minOf((requiredCount.value as Number).toInt(), selectedIds.value.size)
        )
        return v
      }
      8 -> {
        val code = secondArg as BjFinanceCodes.Code
        (thirdArg as MutableState<Any?>).value = code.code
        // A blank or missing category leaves the previous category in firstArg untouched.
        code.category?.takeIf { it.isNotBlank() }?.let {
          (firstArg as MutableState<Any?>).value = it
        }
        return v
      }
      9 -> {
        val current = secondArg as String?
        val next = thirdArg as String?
        (firstArg as (Any?) -> Any?).invoke(if (current != next) next else null)
        return v
      }
      10 -> {
        val item = secondArg as ChurchAssetLogEntry
        (thirdArg as MutableState<Any?>).value = item.id
        (firstArg as ManagedActivityResultLauncher<String, *>).launch("image/*")
        return v
      }
      11 -> {
        val asset = secondArg as ChurchAssetDetail
        val renewal = firstArg as ChurchAssetRenewal
        (thirdArg as MutableState<Any?>).value = ArchiveTarget(
          endpoint = "/api/church-assets/${asset.id}/renewals/${renewal.id}"
        )
        return v
      }
      12 -> {
        (secondArg as DatePickerState).selectedDateMillis?.let {
          // The picker's millis are read as UTC to get the calendar day. A day after
          // LocalDate.now() is clamped to today, and the result is stored as ISO yyyy-MM-dd text.
          val date = Instant.ofEpochMilli(it.toLong()).atZone(ZoneOffset.UTC).toLocalDate()
          val safeDate = if (date.isAfter(LocalDate.now())) LocalDate.now() else date
          (thirdArg as MutableState<Any?>).value = safeDate.toString()
        }
        (firstArg as MutableState<Any?>).value = false
        return v
      }
      13 -> {
        (thirdArg as MutableState<Any?>).value = (secondArg as EligibleDepartmentLead).memberId
        (firstArg as MutableState<Any?>).value = false
        return v
      }
      14 -> {
        (thirdArg as MutableState<Any?>).value = false
        (firstArg as (Any?) -> Any?).invoke((secondArg as Pair<*, *>).`first`)
        return v
      }
      15 -> {
        val unit = secondArg as AnnouncementPostUnit
        (thirdArg as MutableState<Any?>).value = unit.id
        (firstArg as MutableState<Any?>).value = false
        return v
      }
      16 -> {
        val announcement = firstArg as AnnouncementRow
        (secondArg as LeadershipViewModel).setAnnouncementPinned(announcement.id, announcement.pinnedAt == null)
        (thirdArg as MutableState<Any?>).value = null
        return v
      }
      17 -> {
        (secondArg as ClipboardManager).setText(AnnotatedString((firstArg as ChurchInvite).url))
        (thirdArg as MutableState<Any?>).value = true
        return v
      }
      18 -> {
        val invite = firstArg as ChurchInvite
        val websiteUrl = runCatching {
          val parsed = URI(invite.url)
          "${parsed.scheme}://${parsed.authority}/download"
        }.getOrDefault("https://app.example/download")
        // If no response is loaded yet, the message gets an empty church name.
        val response = (thirdArg as MutableState<*>).value as ChurchInviteResponse?
        val message = (secondArg as Context).getString(
          R.string.account_invite_share_message,
          response?.churchName.orEmpty(),
          invite.url,
          websiteUrl
        )
        // The plain-text send intent is wrapped in a chooser so the user picks the receiving app.
        val intent = Intent(Intent.ACTION_SEND).apply {
          putExtra(Intent.EXTRA_TEXT, message)
          type = "text/plain"
        }
        (secondArg as Context).startActivity(
          Intent.createChooser(intent, secondArg.getString(R.string.account_invite_share_chooser))
        )
        return v
      }
      19 -> {
        (thirdArg as MutableState<Any?>).value = secondArg as SelectedFile
        (firstArg as MutableState<Any?>).value = false
        return v
      }
      20 -> {
        val state = thirdArg as MutableState<Any?>
        val viewModel = secondArg as LeadershipViewModel
        // The callback is built from the same view model and state with branch 7, then passed to
        // the load together with the id string in firstArg.
        val callback = MeetingActionHandler(
          viewModel,
          state,
          7
        )
        viewModel.loadGeneralAttendance(firstArg as String, callback)
        return v
      }
      21 -> {
        // One entry is made per member, in list order. A member with no status in the map defaults
        // to "present".
        val unitMembers = secondArg as List<MeetingUnitMember>
        (firstArg as (Any?) -> Any?).invoke(
          unitMembers.map { member ->
            SaveAttendanceEntry(
              member.memberId,
              (thirdArg as SnapshotStateMap<String, String>)[member.memberId] ?: "present"
            )
          }
        )
        return v
      }
      22 -> {
        val taskItem = secondArg as MeetingActionItem
        // completed -> pending, in_progress -> completed, anything else -> in_progress
        val nextStatus = when (taskItem.status) {
          "completed" -> "pending"
          "in_progress" -> "completed"
          else -> "in_progress"
        }
        // updateActionItemStatus takes the meeting id, then the item id, then the new status.
        val selectedId = taskItem.id
        val statusUpdateViewModel = firstArg as LeadershipViewModel
        val statusMeetingId = thirdArg as String
        statusUpdateViewModel.updateActionItemStatus(statusMeetingId, selectedId, nextStatus)
        return v
      }
      23 -> {
        (firstArg as (Any?) -> Any?).invoke((secondArg as MeetingUnitMember).memberId)
        (thirdArg as MutableState<Any?>).value = false
        return v
      }
      24 -> {
        val template = secondArg as RegistryRoleTemplate
        // The linked map keeps the template's permission order. A permission with no scope of its
        // own gets defaultScope, and the result is stored as a label-to-map pair.
        val translatedPermissions = linkedMapOf<String, String>()
        // Only permissions known to the registry are kept, each with its scope.
        template.permissionIds.filter { permissionId ->
          (firstArg as List<RegistryPermission>).any { it.id == permissionId }
        }.forEach { permissionId ->
          translatedPermissions[permissionId] = template.permissionScopes[permissionId] ?: template.defaultScope
        }
        (thirdArg as MutableState<Any?>).value =
          template.label to translatedPermissions
        return v
      }
      25 -> {
        // Two sets come from one list. Keys (a, x) and (a, y) give {a} in thirdArg and {a.x, a.y}
        // in firstArg, because duplicates collapse.
        val permissions = secondArg as List<RegistryPermission>
        (thirdArg as MutableState<Any?>).value =
          permissions.map { it.solutionKey }.toSet()
        (firstArg as MutableState<Any?>).value =
          permissions.map { "${it.solutionKey}.${it.moduleKey}" }.toSet()
        return v
      }
      26 -> {
        (thirdArg as MutableState<Any?>).value = (secondArg as OrgUnitItem).id
        (firstArg as MutableState<Any?>).value = false
        return v
      }
      27 -> {
        // The position is read from state at click time, so its latest value goes to the callback
        // with the start date.
        val position = (thirdArg as MutableState<*>).value as String?
        val startDate = firstArg as String?
        (secondArg as (Any?, Any?) -> Any?).invoke(position, startDate)
        return v
      }
      28 -> {
        val assignment = secondArg as PositionMember
        val onEnd = firstArg as (Any?) -> Any?
        (thirdArg as MutableState<Any?>).value = false
        // The flag is cleared before onEnd receives the assignment id, and this branch reaches the
        // final return.
        onEnd.invoke(assignment.assignmentId)
      }
      else -> {
        (thirdArg as MutableState<Any?>).value = (secondArg as Pair<*, *>).second as Map<*, *>
        (firstArg as MutableState<Any?>).value = null
        return v
      }
    }
    return v
  }
}
