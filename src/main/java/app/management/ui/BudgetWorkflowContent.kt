/*
 * Draws the master-budget workflow as a column of numbered stepper rows, one for each entry in
 * Bajet2027Rules.MASTER_STEPS in that order, followed by an optional reopen button. For each step
 * name it takes a done flag from Bajet2027Rules.masterStepDone. It builds a title and subtitle
 * from string resources and workflow data. It then hands LabeledRow a step-specific content object
 * built from the constructor values. The same MutableState holders are passed by reference into
 * several step contents, so a value one row writes is read by the other rows and by the reopen
 * button.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.BjCan
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjWorkflow
import com.melvaza.churchos.network.APIClient
import app.compose.lambdas.ComposableLambdas
import app.finance.ui3.MinistryDetailContent
import app.theme.appButtonColors
import app.ui.text.stringResource
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every value the step rows need and implements Function2<Composer, Int, Unit>, so an
 * instance can be used directly as composable content with invoke laying out the rows. reopenState
 * goes to every step content and also drives the reopen button's enabled flag, so it is the main
 * piece of state shared across the whole stepper.
 */
class BudgetWorkflowContent(
    val workflow: BjWorkflow,
    val stepIndex: Int,
    val masterBudget: BjMasterBudget,
    val can: BjCan,
    val editable: Boolean,
    val scope: CoroutineScope,
    val role: String,
    val userId: String,
    val apiClient: APIClient,
    val cycle: BjCycle,
    val meetingState: MutableState<Any?>,
    val decisionState: MutableState<Any?>,
    val pageState: MutableState<Any?>,
    val volunteerState: MutableState<Any?>,
    val detailsState: MutableState<Any?>,
    val dialogState: MutableState<Any?>,
    val onDismiss: () -> Unit,
    val context: Context,
    val reopenState: MutableState<Any?>,
    val signState: MutableState<Any?>,
    val actionState: MutableState<Any?>,
    val revisionState: MutableState<Any?>,
    val inputState: MutableState<Any?>,
    val treasurerState: MutableState<Any?>,
    val finaliseState: MutableState<Any?>,
    val revisionNumberState: MutableState<Any?>,
    val chairmanState: MutableState<Any?>,
) : Function2<Composer, Int, Unit> {

    /**
     * Composer is forwarded to ComposableLambdas.b, signatureText and statusLabel, while flags is
     * received but never read in this body.
     */
    override fun invoke(composer: Composer, flags: Int) {

        // Rows are spaced 14 dp apart and left-aligned; the step rows come first in MASTER_STEPS
        // order, with the reopen button, when shown, placed after the last one.
        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {

            // Rows are numbered from one
            for ((index, step) in Bajet2027Rules.MASTER_STEPS.withIndex()) {

                // Computed once before the when so every branch passes the same done flag to
                // LabeledRow; the finalise and ready branches also use it to pick their subtitle
                // text.
                val masterStepDone = Bajet2027Rules.masterStepDone(step, workflow, stepIndex)
                // Only the ready branch and the fallback branch write summary, so for those two
                // steps an unfinished or inactive step ends up with an empty subtitle.
                var summary = ""

                // Steps are matched by name, and any name not listed, including an unexpected one,
                // falls to the else branch and draws the activation row, so each MASTER_STEPS
                // entry yields exactly one row.
                when (step) {
                    "majlis" -> {

                    val title = stringResource(
                        2131689868
                    )

                    val companion = BjWorkflow.Companion
                    val meeting = workflow.majlis.meeting
                    val decision = workflow.majlis.decision

                    // Both meeting and decision must be non-null for the detailed subtitle with
                    // meeting title, decision number and decision text; if either is missing the
                    // generic text is shown instead.
                    val subtitle: String = if (meeting != null && decision != null) {
                        stringResource(
                            2131689871,
                            meeting.title,
                            decision.decisionNumber,
                            decision.text
                        )
                    } else {
                        stringResource(
                            2131689872
                        )
                    }

                    // The majlis content gets the widest set of shared states, and it is the only
                    // row here that receives inputState.
                    LabeledRow(
                        index + 1,
                        ComposableLambdas.b(
                            -665550360,
                            app.management.ui.MajlisStepContent(
                                workflow,
                                scope,
                                role,
                                userId,
                                apiClient,
                                cycle,
                                meetingState,
                                decisionState,
                                pageState,
                                volunteerState,
                                detailsState,
                                dialogState,
                                onDismiss,
                                masterBudget,
                                reopenState,
                                inputState,
                                signState,
                                actionState,
                            ),
                            composer
                        ),
                        title,
                        subtitle,
                        masterStepDone
                    )
                }
                    "finalise" -> {
                        // The subtitle switches between two texts on the done flag alone, and
                        // finaliseState is handed only to this row's content.
                        LabeledRow(
                            index + 1,
                            ComposableLambdas.b(
                                -1479597332,
                                FinaliseStepperRow(workflow, reopenState, finaliseState),
                                composer
                            ),
                            stringResource(
                                2131689862
                            ),
                            stringResource(
                                if (masterStepDone) 2131689861 else 2131689900
                            ),
                            masterStepDone
                        )
                    }
                    "revision" -> {

                        val title = stringResource(
                            2131689885
                        )

                        // A revision number below 1 counts as no revision yet:
                        // currentRevisionNumber 0 shows the fallback text, while 2 is formatted
                        // into the numbered subtitle.
                        val subtitle: String = if (workflow.budget.currentRevisionNumber >= 1) {
                            stringResource(
                                2131689888,
                                workflow.budget.currentRevisionNumber
                            )
                        } else {
                            stringResource(
                                2131689877
                            )
                        }

                        // Unlike the other rows, this one shows MinistryDetailContent from the
                        // finance UI, fed with the can permissions, the editable flag, reopenState
                        // and revisionState.
                        LabeledRow(
                            index + 1,
                            ComposableLambdas.b(
                                1685445031,
                                MinistryDetailContent(
                                    can,
                                    editable,
                                    reopenState,
                                    revisionState,
                                    1
                                ),
                                composer
                            ),
                            title,
                            subtitle,
                            masterStepDone
                        )
                    }
                    "treasurer" -> {

                        val title = stringResource(
                            2131689895
                        )

                        // The subtitle comes from the treasurer signature through signatureText,
                        // the same helper the chairman row applies to its own signature.
                        val subtitle = signatureText(workflow.signatures.treasurer, composer)

                        LabeledRow(
                            index + 1,
                            ComposableLambdas.b(
                                -1072573846,
                                TreasurerStepperContent(
                                    workflow,
                                    reopenState,
                                    treasurerState
                                ),
                                composer
                            ),
                            title,
                            subtitle,
                            masterStepDone
                        )
                    }
                    "ready" -> {

                        val title = stringResource(
                            2131689880
                        )

                        // The budget status label is shown only once this step is done; before
                        // that the subtitle stays the empty summary.
                        if (masterStepDone) {
                            summary = statusLabel(workflow.budget.status, composer)
                        }

                        // Among the rows here, only this content and the compile row's
                        // BudgetStepperContent receive the Android context.
                        LabeledRow(
                            index + 1,
                            ComposableLambdas.b(
                                1278421545,
                                CycleStepperContent(
                                    editable,
                                    workflow,
                                    scope,
                                    role,
                                    userId,
                                    apiClient,
                                    cycle,
                                    meetingState,
                                    decisionState,
                                    pageState,
                                    volunteerState,
                                    detailsState,
                                    dialogState,
                                    onDismiss,
                                    masterBudget,
                                    context,
                                    reopenState,
                                    signState,
                                    actionState
                                ),
                                composer
                            ),
                            title,
                            summary,
                            masterStepDone
                        )
                    }
                    "compile" -> {

                        val title = stringResource(
                            2131689857
                        )

                        // A positive stepIndex is formatted into the subtitle, so 3 gives the
                        // numbered text with 3, while 0 or any negative value gives the fallback
                        // text.
                        val subtitle: String = if (stepIndex > 0) {
                            stringResource(
                                2131689859,
                                stepIndex
                            )
                        } else {
                            stringResource(
                                2131689876
                            )
                        }

                        // BudgetStepperContent receives the same arguments as the ready row's
                        // CycleStepperContent plus the can permissions, which the revision row
                        // also uses.
                        LabeledRow(
                            index + 1,
                            ComposableLambdas.b(
                                -481703248,
                                BudgetStepperContent(
                                    can,
                                    editable,
                                    workflow,
                                    scope,
                                    role,
                                    userId,
                                    apiClient,
                                    cycle,
                                    meetingState,
                                    decisionState,
                                    pageState,
                                    volunteerState,
                                    detailsState,
                                    dialogState,
                                    onDismiss,
                                    masterBudget,
                                    context,
                                    reopenState,
                                    signState,
                                    actionState
                                ),
                                composer
                            ),
                            title,
                            subtitle,
                            masterStepDone
                        )
                    }
                    "chairman" -> {
                        // The subtitle comes from the chairman signature through signatureText.
                        LabeledRow(
                            index + 1,
                            ComposableLambdas.b(
                                871398059,
                                ChairmanSignStepperContent(
                                    workflow,
                                    reopenState,
                                    treasurerState
                                ),
                                composer
                            ),
                            stringResource(
                                2131689890
                            ),
                            signatureText(workflow.signatures.chairman, composer),
                            masterStepDone
                        )
                    }
                    else -> {

                        val title = stringResource(
                            2131689847
                        )

                        // The activation summary is set only after the workflow is activated;
                        // otherwise the subtitle stays empty.
                        if (workflow.activation.activated) {

                            val financeYear = workflow.activation.financeYear

                            // A finance year of zero or below is treated as unset, so financeYear
                            // 0 or -1 falls back to masterBudget.budgetYear, while any positive
                            // financeYear is shown as is.
                            val year: Int? = if (financeYear <= 0) null else financeYear

                            summary = stringResource(
                                2131689854,
                                year ?: masterBudget.budgetYear
                            )
                        }

                        // WorkflowActivationRow is the only row content that receives
                        // revisionNumberState.
                        LabeledRow(
                            index + 1,
                            ComposableLambdas.b(
                                1584360839,
                                WorkflowActivationRow(
                                    workflow,
                                    reopenState,
                                    revisionNumberState
                                ),
                                composer
                            ),
                            title,
                            summary,
                            masterStepDone
                        )
                    }
                }
            }

            // The button is shown only when workflow.can.reopen is true, which reads the
            // workflow's own permissions rather than the can value passed to this class.
            if (workflow.can.reopen) {
                val colors = appButtonColors()
                // Enabled is the negation of isEnabledState(reopenState), so the button follows
                // whatever the step rows write into reopenState.
                val it = !isEnabledState(reopenState)
                Button(
                    onClick = remember { CapturedLambda(1, chairmanState) },
                    enabled = it,
                    colors = colors,
                    content = StepperColors.reopenButtonContent
                )
            }

        }
    }
}
