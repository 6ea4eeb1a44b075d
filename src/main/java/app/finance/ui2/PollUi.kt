/*
 * Draws a workflow poll with its rules and tally, and lets the member vote or the chair record a
 * decision. renderPollScreen keeps the screen's state in remembered holders, loads the poll
 * through fetchWorkflowPoll whenever pollId changes, and passes plain values and callbacks down to
 * renderPollDetails, which PollDetailsContent also calls. The callbacks launch PollVoteAction or
 * submitChairDecision in the screen's coroutine scope and hand them the holders. While the vote
 * holder is set, renderPollOutcome replaces the form; its View poll button clears the holder and
 * reloads through RefreshPollAction.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notifications.SessionViewModel
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.translate
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.launch

/**
 * The workflow poll screen (route poll/{pollId}): the poll's rules and tally, the member's vote,
 * and the chair's decision when a poll awaits it; with the pieces other screens draw for a poll.
 */
object PollUi {
    /** The options a voter chooses from, as the tally counts them. */
    private val VOTE_OPTIONS = listOf("yes", "no", "abstain")

    /** The chair's decision on a poll that awaits it. */
    private val CHAIR_OPTIONS = listOf("yes", "no")

    /**
     * Loads poll [pollId] into [poll]. A failure leaves the poll shown so far and sets [error];
     * [loading] is cleared on every outcome.
     */
    @JvmStatic
    suspend fun fetchWorkflowPoll(
        session: SessionViewModel,
        pollId: String,
        loading: MutableState<Boolean>,
        poll: MutableState<PollDetailResponse?>,
        error: MutableState<String?>,
    ) {
        // Clearing the error first means a message from an earlier attempt never sits beside a
        // fresh result; the previous poll stays in place while this one loads.
        loading.value = true
        error.value = null
        // Only Error carries the server's message; any other failure, such as NetworkError or
        // Unauthorized, gets the generic text from somethingWentWrong.
        when (val result = session.apiClient.request<PollDetailResponse>("/api/workflow-polls/$pollId")) {
            is APIResult.Success -> poll.value = result.data
            is APIResult.Error -> error.value = result.message
            else -> error.value = session.apiClient.somethingWentWrong()
        }
        // Reached after every branch of the when, so the spinner that renderPollScreen shows
        // before the first poll arrives stops whether or not the load worked.
        loading.value = false
    }

    /**
     * Holds every piece of the screen's state and decides which of three views to draw: a spinner
     * or error before any poll has loaded, the outcome of a vote just cast, or the poll with its
     * forms.
     */
    @JvmStatic
    @Composable
    fun renderPollScreen(onBack: () -> Unit, session: SessionViewModel, pollId: String) {
        // loading, poll and error are shared with fetchWorkflowPoll, RefreshPollAction and
        // submitChairDecision, which receive the holders themselves.
        val loading = remember { mutableStateOf(false) }
        val poll = remember { mutableStateOf<PollDetailResponse?>(null) }
        val error = remember { mutableStateOf<String?>(null) }
        val choice = remember { mutableStateOf<String?>(null) }
        // Nullable, unlike chairNote; the screen reads it through orEmpty, so a null note shows as
        // an empty field.
        val comment = remember { mutableStateOf<String?>("") }
        // Also nullable; only a value of true counts as sending, so null behaves like false.
        val submitting = remember { mutableStateOf<Boolean?>(false) }
        // While non-null, the outcome card replaces the poll form; View poll sets it back to null.
        val vote = remember { mutableStateOf<PollVoteResponse?>(null) }
        val voteError = remember { mutableStateOf<String?>(null) }
        val chairChoice = remember { mutableStateOf<String?>(null) }
        val chairNote = remember { mutableStateOf("") }
        val chairDone = remember { mutableStateOf<String?>(null) }
        val chairError = remember { mutableStateOf<String?>(null) }
        val chairSubmitting = remember { mutableStateOf(false) }
        // Tied to this composition, so votes and decisions still in flight are cancelled when the
        // screen leaves.
        val scope = rememberCoroutineScope()
        // The generic failure text, taken here during composition and handed to
        // submitChairDecision.
        val generalError = session.apiClient.somethingWentWrong()

        // Runs on first composition and again whenever pollId changes, cancelling a load still
        // running for the previous id.
        LaunchedEffect(pollId) { fetchWorkflowPoll(session, pollId, loading, poll, error) }

        // Padding comes after verticalScroll, so it lies inside the scrolling area and scrolls
        // with the content.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
                Text(stringResource(R.string.workflow_poll), style = TextStyles.titleStyle, color = ColorTokens.ink)
            }
            val detail = poll.value
            // Shown above the poll as well, because a failed reload keeps the last poll loaded.
            error.value?.let { Text(it, color = ColorTokens.critical) }
            // With no poll yet there is nothing else to draw: a spinner while loading, otherwise
            // only the error text, if any. return@Column leaves just this lambda.
            if (detail == null) {
                if (loading.value) CircularProgressIndicator()
                return@Column
            }
            val result = vote.value
            if (result != null) {
                // The outcome of a vote just cast; viewing the poll reloads it with the vote in.
                PollSummary(detail)
                // While this card shows, the vote form and the chair section are not drawn.
                renderPollOutcome(result) {
                    // Cleared before the reload is launched, so the next composition draws the
                    // poll form again at once from the poll already loaded.
                    vote.value = null
                    scope.launch { RefreshPollAction(session, pollId, loading, poll, error).invoke() }
                }
                return@Column
            }
            voteError.value?.let { Text(it, color = ColorTokens.critical) }
            // Either a vote or a chair decision in flight counts as submitting, so each one also
            // disables the other's button.
            renderPollDetails(
                detail, choice.value, comment.value.orEmpty(), submitting.value == true || chairSubmitting.value,
                { choice.value = it }, { comment.value = it },
                {
                    // Read at click time; with no option chosen the click does nothing, though the
                    // button is disabled then anyway.
                    val option = choice.value
                    if (option != null) {
                        // An earlier vote failure is cleared before the new attempt starts.
                        voteError.value = null
                        scope.launch { PollVoteAction(session, option, pollId, submitting, comment, vote, voteError).invoke() }
                    }
                },
                PollChairState(chairChoice.value, chairNote.value, chairDone.value, chairError.value),
                { chairChoice.value = it }, { chairNote.value = it },
                {
                    // Same guard as the vote: without a chosen decision nothing is sent.
                    val decision = chairChoice.value
                    if (decision != null) {
                        scope.launch {
                            submitChairDecision(
                                session, pollId, decision, generalError, chairSubmitting, chairError, chairDone,
                                chairNote, poll, loading, error,
                            )
                        }
                    }
                },
            )
        }
    }

    /**
     * The poll itself: its summary, the member's vote (or the form to cast one, with [choice] and
     * [comment]) and, when the poll awaits it, the chair's decision; [submitting] disables both
     * buttons while a vote or decision is sent.
     */
    @JvmStatic
    @Composable
    fun renderPollDetails(
        detail: PollDetailResponse,
        choice: String?,
        comment: String,
        submitting: Boolean,
        onChoice: (String) -> Unit,
        onComment: (String) -> Unit,
        onVote: () -> Unit,
        chair: PollChairState,
        onChairChoice: (String) -> Unit,
        onChairNote: (String) -> Unit,
        onChairSubmit: () -> Unit,
    ) {
        // The summary is drawn in every state; the branches below add only the member's own part.
        PollSummary(detail)
        val myVote = detail.myVote
        // Branches are tried in order: a recorded vote wins even if canVote is still true, and a
        // member who can neither vote nor has voted sees voteReason, or nothing when it is null.
        when {
            myVote != null -> SectionCard(Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.your_vote), style = TextStyles.labelStyle, color = ColorTokens.inkSoft)
                Text(optionLabel(myVote.decision), style = TextStyles.bodyStrongStyle, color = ColorTokens.ink)
                myVote.note?.let { Text(it, style = TextStyles.bodyStyle, color = ColorTokens.inkSoft) }
            }
            detail.canVote -> SectionCard(Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.your_vote), style = TextStyles.labelStyle, color = ColorTokens.inkSoft)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per option; a chip is selected when its option equals choice, so a
                    // null choice selects none.
                    VOTE_OPTIONS.forEach { option ->
                        FilterChip(selected = choice == option, onClick = { onChoice(option) }, label = { Text(optionLabel(option)) })
                    }
                }
                OutlinedTextField(
                    value = comment,
                    onValueChange = onComment,
                    label = { Text(stringResource(R.string.decision_note_optional)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                // Needs a chosen option and nothing in flight; the note may stay empty.
                Button(enabled = choice != null && !submitting, onClick = onVote) { Text(stringResource(R.string.submit_vote)) }
            }
            else -> detail.voteReason?.let { Text(it, style = TextStyles.bodyStyle, color = ColorTokens.inkSoft) }
        }
        // Both flags must hold: a poll awaiting the chair shows nothing extra to a member who may
        // not decide it.
        if (detail.awaitingChairDecision && detail.canChairDecide) {
            renderVoteResult(detail, chair, submitting, onChairChoice, onChairNote, onChairSubmit)
        }
    }

    /** The poll's status, rules and (unless hidden) its tally. */
    @Composable
    private fun PollSummary(detail: PollDetailResponse) {
        val info = detail.poll
        SectionCard(Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Underscores become spaces, so a value such as two_thirds reads as two thirds;
                // majorityRule below is shown the same way.
                Text(info.entityType.replace('_', ' '), style = TextStyles.subtitleStyle, color = ColorTokens.ink)
                renderStatusBadge(info.status)
            }
            info.note?.let { Text(it, style = TextStyles.bodyStyle, color = ColorTokens.inkSoft) }
            Text(stringResource(R.string.poll_rules), style = TextStyles.labelStyle, color = ColorTokens.inkSoft)
            SummaryRow(translate("Majority rule"), info.majorityRule.replace('_', ' '))
            SummaryRow(translate("Voters"), info.totalVoters.toString())
            SummaryRow(translate("Yes votes needed"), info.requiredYes.toString())
            info.quorum?.let { SummaryRow(stringResource(R.string.quorum_cap), it.toString()) }
            // take(10) keeps at most the first ten characters; if closesAt is a year-month-day
            // timestamp, that leaves the date alone.
            info.closesAt?.let { SummaryRow(translate("Closes"), it.take(10)) }
            // tallyHidden hides both the counts and the per-voter list.
            if (!detail.tallyHidden) {
                Text(stringResource(R.string.poll_votes), style = TextStyles.labelStyle, color = ColorTokens.inkSoft)
                TallyRows(detail.tally)
                // Each voter is a name paired with a decision; the default empty map adds no rows.
                detail.voters.forEach { (name, decision) -> SummaryRow(name, optionLabel(decision)) }
            }
        }
    }

    @Composable
    private fun TallyRows(tally: PollTally) {
        SummaryRow(optionLabel("yes"), tally.yes.toString())
        SummaryRow(optionLabel("no"), tally.no.toString())
        SummaryRow(optionLabel("abstain"), tally.abstain.toString())
        // Total is tally.total as given, not the three rows added up here.
        SummaryRow(translate("Total"), tally.total.toString())
    }

    @Composable
    private fun SummaryRow(label: String, value: String) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, style = TextStyles.bodyStyle, color = ColorTokens.inkSoft)
            Text(value, style = TextStyles.bodyStyle, color = ColorTokens.ink)
        }
    }

    /**
     * Any value other than yes, no or abstain is shown exactly as received.
     */
    @Composable
    private fun optionLabel(option: String): String = when (option) {
        "yes" -> translate("Yes")
        "no" -> stringResource(R.string.no)
        "abstain" -> stringResource(R.string.txt_abstain)
        else -> option
    }

    /**
     * The chair's decision on a poll that awaits it: [chair] holds the choice, the note, the
     * decision once recorded and the last error; [submitting] disables the button while it is sent.
     */
    @JvmStatic
    @Composable
    fun renderVoteResult(
        detail: PollDetailResponse,
        chair: PollChairState,
        submitting: Boolean,
        onChoice: (String) -> Unit,
        onNote: (String) -> Unit,
        onSubmit: () -> Unit,
    ) {
        SectionCard(Modifier.fillMaxWidth()) {
            Text(translate("Chair decision"), style = TextStyles.subtitleStyle, color = ColorTokens.ink)
            // Once a decision is recorded, the card shows only that decision and the form is not
            // drawn again.
            val done = chair.done
            if (done != null) {
                Text(stringResource(R.string.vote_recorded) + ": " + optionLabel(done), color = ColorTokens.success)
                return@SectionCard
            }
            // Drawn without checking tallyHidden, so the chair sees the counts even where
            // PollSummary hides them.
            TallyRows(detail.tally)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CHAIR_OPTIONS.forEach { option ->
                    FilterChip(selected = chair.choice == option, onClick = { onChoice(option) }, label = { Text(optionLabel(option)) })
                }
            }
            OutlinedTextField(
                value = chair.note,
                onValueChange = onNote,
                label = { Text(stringResource(R.string.decision_note_optional)) },
                modifier = Modifier.fillMaxWidth(),
            )
            chair.error?.let { Text(it, color = ColorTokens.critical) }
            // Same rule as the vote button: a chosen option and no submission in flight.
            Button(enabled = chair.choice != null && !submitting, onClick = onSubmit) {
                Text(translate("Record decision"))
            }
        }
    }

    /** The outcome of the vote just cast: the vote, the new tally and the poll's result. */
    @JvmStatic
    @Composable
    fun renderPollOutcome(result: PollVoteResponse, onViewPoll: () -> Unit) {
        SectionCard(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.vote_recorded), style = TextStyles.subtitleStyle, color = ColorTokens.success)
            SummaryRow(stringResource(R.string.your_vote), optionLabel(result.decision))
            // Unlike the chair's card, this one honours tallyHidden.
            if (!result.tallyHidden) TallyRows(result.tally)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                renderStatusBadge(result.pollStatus)
                // Only passed and failed have their own text; any other result reads as still
                // waiting for votes.
                Text(
                    when (result.result) {
                        "passed" -> stringResource(R.string.poll_passed)
                        "failed" -> stringResource(R.string.poll_failed)
                        else -> stringResource(R.string.waiting_for_more_votes)
                    },
                    style = TextStyles.bodyStyle,
                    color = ColorTokens.ink,
                )
            }
            // onViewPoll is where renderPollScreen clears the outcome and reloads the poll.
            TextButton(onClick = onViewPoll) { Text(translate("View poll")) }
        }
    }

    /** A poll's status as a small coloured label: open, passed, failed or any other. */
    @JvmStatic
    @Composable
    fun renderStatusBadge(status: String) {
        // passed and closed share the success colour, failed and rejected the critical one; any
        // other status is drawn in the soft ink colour.
        val color = when (status) {
            "open" -> ColorTokens.accent
            "passed", "closed" -> ColorTokens.success
            "failed", "rejected" -> ColorTokens.critical
            else -> ColorTokens.inkSoft
        }
        // The label is uppercased with underscores as spaces, so under_review reads UNDER REVIEW;
        // the tint behind it is the same colour at 12 percent opacity, and padding after
        // background keeps the text inside the pill.
        Text(
            status.replace('_', ' ').uppercase(),
            modifier = Modifier.background(color.copy(alpha = 0.12f), RoundedCornerShape(6.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
            style = TextStyles.tinyStyle,
            color = color,
        )
    }
}
