/*
 * Runs one of thirty small UI actions, selected by response, using mainText and inputStream as two
 * captured operands whose types depend on the case. Most cases either hand inputStream, or fields
 * read from it, to a callback held in mainText, or write a value into a MutableState held in one
 * of the two slots. Cases 4 to 8 return the result of a serializer helper, and every other case
 * returns Unit. A few cases do more: they share a post through an Android chooser, launch
 * view-model coroutines, or persist preferences or layout JSON.
 */
package ministry.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.feed.FeedFilterState
import app.feed.PostActionCoroutine
import app.feed.PostFeedViewModel
import app.finance.model.Account
import app.finance.model.BudgetProgress
import app.finance.model.CategoryRule
import app.finance.model.CustomCategory
import app.finance.model.DebtRecord
import app.finance.model.GoalProgress
import app.finance.model.ImportGroup
import app.finance.model.PFContribution
import app.finance.model.RecurringRecord
import app.finance.screens.DebtScreens
import app.finance.ui2.CaseLambda
import app.finance.ui4.CategoriesScreenKt
import app.finance.ui4.LazyListComponents
import app.finance.update.AmountUpdate
import app.finance.update.LedgerRepository
import app.finance.update.NoteUpdate
import app.screens.DocumentVault
import app.screens.PeribadiJournalEntry
import app.ui.dialogs.ReadingLog
import app.ui.dialogs.ReadingPreferences
import personal.layout.PersonalHomeLayoutModel
import personal.layout.PersonalHomeLayoutStore
import personal.layout.PersonalLayoutEdit
import personal.layout.PersonalWidgetDescriptor
import com.melvaza.churchos.ministry.model.EventChecklistItem
import com.melvaza.churchos.ministry.model.MinistryAnalyticsRecentReport
import com.melvaza.churchos.ministry.model.MinistryTeamMember
import com.melvaza.churchos.ministry.model.MinistryUnit
import com.melvaza.churchos.one.model.OnePostDetail
import java.time.LocalDate
import java.time.format.DateTimeParseException
import kotlinx.coroutines.launch
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt

/**
 * Both slots are read with casts chosen by response, so each response value must be paired with
 * the operand types its branch expects; a mismatch throws ClassCastException.
 */
class DeferredActionLambda(
    val mainText: Any?,
    val response: Int,
    val inputStream: Any?
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any response outside 0 to 28, negative values included, runs the else branch, which
        // destroys a DocumentVault and then clears the boolean state.
        when (response) {
            0 -> {
                (mainText as Function1<Any?, Any?>).invoke(inputStream as EventChecklistItem)
                return Unit
            }

            1 -> {
                // Only the report's id and title are forwarded, in that order, to the two-argument
                // callback.
                val report = inputStream as MinistryAnalyticsRecentReport
                val id = report.id
                val title = report.title
                (mainText as Function2<Any?, Any?, Any?>).invoke(id, title)
                return Unit
            }

            2 -> {
                val member = inputStream as MinistryTeamMember
                val memberId = member.memberId
                val memberName = member.memberName
                (mainText as Function2<Any?, Any?, Any?>).invoke(memberId, memberName)
                return Unit
            }

            3 -> {
                (inputStream as MutableState<Any?>).value = mainText as MinistryDestination
                return Unit
            }

            4 -> {
                // Cases 4 to 8 return the helper's value to the caller instead of Unit.
                return SealedClassSerializer.c(mainText as String, inputStream as SealedClassSerializer<*>)
            }

            5 -> {
                return EnumSerializer.a(mainText as EnumSerializer<*>, inputStream as String)
            }

            6 -> {
                return ObjectSerializer.b(mainText as String, inputStream as ObjectSerializer<*>)
            }

            7 -> {
                return JsonNamesMapKt.a(mainText as SerialDescriptor, inputStream as Json)
            }

            8 -> {
                return JsonNamesMapKt.b(mainText as SerialDescriptor, inputStream as JsonNamingStrategy)
            }

            9 -> {
                // Only the unit's id is stored in the state, not the unit itself.
                val id = (mainText as MinistryUnit).id
                (inputStream as MutableState<Any?>).value = id
                return Unit
            }

            10 -> {
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                val parts = ArrayList<String?>()
                val detail = inputStream as OnePostDetail
                // Official posts get a fixed heading. Otherwise the heading is the organization
                // unit's name, or the author's name when there is no unit, followed by the Parish
                // Connect suffix.
                parts.add(
                    if (detail.isOfficial) "Official Church Post \u2014 Parish Connect"
                    else (if (detail.organizationUnit != null) detail.organizationUnit.name else detail.author.name) + " \u2014 Parish Connect"
                )
                val title = detail.title
                // Null or blank titles are skipped. For example, a non-official post from unit
                // "Youth" with title " " and body "Hi" shares "Youth — Parish Connect", a blank
                // line, then "Hi".
                if (title != null && !title.isBlank()) {
                    parts.add(detail.title)
                }
                parts.add(detail.body)
                intent.putExtra("android.intent.extra.TEXT", parts.joinToString("\n\n"))
                val chooser = Intent.createChooser(intent, null)
                (mainText as Context).startActivity(chooser)
                return Unit
            }

            11 -> {
                val postId = (inputStream as OnePostDetail).id
                val viewModel = mainText as PostFeedViewModel
                val viewerId = viewModel.viewerId
                // The post action is launched only when a viewer id exists and no other action is
                // in progress; otherwise the tap does nothing.
                if (viewerId != null && !viewModel.isActionInProgress.value) {
                    viewModel.viewModelScope.launch(block = PostActionCoroutine(viewModel, postId, viewerId, null))
                }
                return Unit
            }

            12 -> {
                (mainText as Function1<Any?, Any?>).invoke(inputStream as FeedFilterState)
                return Unit
            }

            13 -> {
                val account = (inputStream as Account).id
                (mainText as Function1<Any?, Any?>).invoke(account)
                return Unit
            }

            14 -> {
                (inputStream as MutableState<Any?>).value = mainText as RecurringRecord
                return Unit
            }

            15 -> {
                val client = mainText as LedgerRepository
                // inputStream is cast to Double?, so a null amount is passed on to AmountUpdate
                // rather than rejected here.
                client.update(AmountUpdate(inputStream as Double?, 1))
                return Unit
            }

            16 -> {
                val budget = (mainText as BudgetProgress).budget
                (inputStream as MutableState<Any?>).value = budget
                return Unit
            }

            17 -> {
                CategoriesScreenKt.toggleSelection((mainText as CustomCategory).name, inputStream as MutableState<Any?>)
                return Unit
            }

            18 -> {
                val repository = mainText as LedgerRepository
                val rule = inputStream as CategoryRule
                repository.update(CaseLambda(25, rule))
                return Unit
            }

            19 -> {
                // mainText holds a Pair whose first element is the DebtRecord, and only that
                // record's id is stored.
                val id = ((mainText as Pair<*, *>).first as DebtRecord).id
                DebtScreens.cornerShape
                (inputStream as MutableState<Any?>).value = id
                return Unit
            }

            20 -> {
                val cash = mainText as LedgerRepository
                cash.update(NoteUpdate(inputStream as PFContribution, 1))
                return Unit
            }

            21 -> {
                val goalId = (mainText as GoalProgress).goal.id
                (inputStream as MutableState<Any?>).value = goalId
                return Unit
            }

            22 -> {
                (mainText as Function1<Any?, Any?>).invoke(inputStream as ImportGroup)
                return Unit
            }

            23 -> {
                (mainText as Function2<Any?, Any?, Any?>).invoke(inputStream as String, null)
                return Unit
            }

            // The in-memory state is set first so the UI can react at once. After that,
            // plusBetaNoticeDismissed is recorded as true in SharedPreferences, and apply updates
            // memory immediately while writing to disk asynchronously.
            24 -> {
                (inputStream as MutableState<Any?>).value = true
                (mainText as SharedPreferences).edit().putBoolean("plusBetaNoticeDismissed", true).apply()
                return Unit
            }

            // The callback in inputStream runs only after toggleToday has returned.
            25 -> {
                (mainText as ReadingPreferences).toggleToday()
                (inputStream as Function0<*>).invoke()
                return Unit
            }

            26 -> {
                val store = mainText as PersonalHomeLayoutStore
                store.getLayout()
                // Resets the layout: the default items replace the store's state, and the layout
                // is read back only afterwards. Whatever getLayout returns after the reset is then
                // encoded as JSON and saved under store.key. The boolean in inputStream is cleared
                // last.
                val instance = PersonalHomeLayoutModel(PersonalHomeLayoutModel.defaultItems)
                store.state.value = instance
                val editor = store.prefs.edit()
                val layout = store.getLayout()
                val json = store.json
                val input = json.encodeToString(PersonalHomeLayoutModel.serializer(), layout)
                // apply stores the string without waiting for the disk write to finish.
                editor.putString(store.key, input).apply()
                (inputStream as MutableState<Any?>).value = false
                return Unit
            }

            27 -> {
                val descriptor = inputStream as PersonalWidgetDescriptor
                val descriptors = mainText as PersonalHomeLayoutStore
                // Only the descriptor's kind is passed to the layout edit.
                descriptors.updateLayout(PersonalLayoutEdit(descriptor.kind, 3))
                return Unit
            }

            28 -> {
                (inputStream as MutableState<Any?>).value = mainText as PeribadiJournalEntry
                return Unit
            }

            else -> {
                (mainText as DocumentVault).destroy()
                (inputStream as MutableState<Any?>).value = false
                return Unit
            }
        }
    }
}
