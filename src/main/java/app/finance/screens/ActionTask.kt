/*
 * Packs three separate screen actions into one no-argument callback. Each public constructor
 * stores its arguments in shared untyped slots together with a kind tag, and invoke casts the
 * slots back according to that tag. Kind 0 saves a finance goal through the ledger repository.
 * Kind 1 writes an edited prayer to the document vault. Any other kind stores a prayer share draft
 * and starts a check in a coroutine. Every branch reads the MutableState values when it runs, so
 * it uses the latest form input.
 */
package app.finance.screens

import app.screens.checkChurch
import app.finance.model.PFGoal
import app.finance.update.LedgerRepository
import app.screens.DocumentVault
import app.screens.Prayer
import app.collections.VaultOperation
import app.screens.MarkerKeys
import app.screens.Draft
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.AvailableContext
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * The slots mean different things per kind, and only kind 1 fills stateU; a mismatched slot would
 * fail at the cast in invoke.
 */
class ActionTask @Suppress("UNCHECKED_CAST") private constructor(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val stateP: Any, private val stateQ: Any, private val stateR: Any, private val stateU: Any?): () -> Unit {
    constructor(id:Long?,repository:LedgerRepository,goal:PFGoal?,onDone:() -> Unit,name:MutableState<String>,hasTargetDate:MutableState<Boolean>,targetDate:MutableState<Number>):this(0, id, repository, goal, onDone, name, hasTargetDate, targetDate, null)
    constructor(vault:DocumentVault,prayer:Prayer,onDone:() -> Unit,text:MutableState<String>,answered:MutableState<Boolean>,answerNote:MutableState<String>,archived:MutableState<Boolean>):this(1, vault, prayer, null, onDone, text, answered, answerNote, archived)
    constructor(session:SessionViewModel,prayer:Prayer,scope:CoroutineScope,context:AvailableContext,busy:MutableState<Boolean>,text:MutableState<String>,submitted:MutableState<Boolean>):this(2, session, prayer, scope, context, busy, text, submitted, null)
    override fun invoke() { when (kind) {
        0 -> {
            // The value passed as the first constructor argument is read as targetMinor; when it
            // is null, nothing is saved and onDone is not called.
            val targetMinor = first as Long? ?: return
            val repository = second as LedgerRepository
            val candidateGoal = third as PFGoal?
            val name = stateP as MutableState<String>
            val hasTargetDate = stateQ as MutableState<Boolean>
            val targetDate = stateR as MutableState<Number>
            val onDone = fourth as () -> Unit
            // Editing copies the given goal and keeps its id. Otherwise a new goal gets a random
            // UUID and the current time. In both cases the target date is kept only while
            // hasTargetDate is true.
            val goal = candidateGoal?.copy(name = name.value.trim(), targetMinor = targetMinor, targetDate = if (hasTargetDate.value) targetDate.value.toLong() else null) ?: PFGoal(UUID.randomUUID().toString(), name.value.trim(), targetMinor, if (hasTargetDate.value) targetDate.value.toLong() else null, System.currentTimeMillis())
            repository.update(app.finance.update.TagUpdate(goal, 1))
            onDone()
        }
        1 -> {
            val vault = first as DocumentVault
            val prayer = second as Prayer
            // The text is trimmed first and then cut to at most 20,000 characters.
            val text = (stateP as MutableState<String>).value.trim().take(20_000)
            val answered = stateQ as MutableState<Boolean>
            val answerNote = stateR as MutableState<String>
            val archived = stateU as MutableState<Boolean>
            val onDone = fourth as () -> Unit
            // A prayer that is already answered keeps its original answeredAt. A newly answered
            // one gets the current instant truncated to seconds as an ISO-8601 string. Unanswering
            // clears both the time and the note, and a blank note is stored as null.
            vault.updateData(VaultOperation(4, prayer.copy(
                text = text,
                answeredAt = if (answered.value) prayer.answeredAt ?: Instant.now().truncatedTo(ChronoUnit.SECONDS).toString() else null,
                answerNote = if (answered.value) answerNote.value.trim().takeIf { it.isNotBlank() } else null,
                archived = archived.value,
            )))
            onDone()
        }
        else -> {
    val sending = stateP as MutableState<Boolean>
    // The busy flag is cleared before the member check, so it is reset even when there is no
    // current member and the branch returns early.
    sending.value = false
    val session = first as SessionViewModel
    val session2 = session
    val currentMember = session2.currentMember.value
    val member = currentMember ?: return
    val memberId = member.id
    val prayer22 = second as Prayer
    val value = (stateQ as MutableState<String>).value.trim().take(2_000)
    val draft = Draft(memberId, prayer22.id, value)
    // compareAndSet stores the draft only when no share is already pending; an existing pending
    // draft is left in place.
    MarkerKeys.pendingShare.compareAndSet(null, draft)
    val submitted = stateR as MutableState<Boolean>
    val context = fourth as AvailableContext
    val scope = third as CoroutineScope
    // submitted is set before the coroutine starts, and checkChurch receives the same state.
    submitted.value = true
    scope.launch { checkChurch(session2, context, submitted) }
        }
    } }
}
