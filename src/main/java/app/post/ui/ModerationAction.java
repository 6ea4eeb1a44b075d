/*
 * Click handler shared by two flows that keeps its inputs in loosely typed fields and casts them
 * back in invoke according to variant. The report actions build a resolve or dismiss request and
 * hand it to ModerationScreens.runModerationAction, together with the report, client, scope,
 * Context and six MutableStates. The check-in action either passes a formatted message to the
 * callback for a member who already has checkedInAt, or builds a CheckInSubmitCoroutine and passes
 * it with scope to y_2.q.
 */
package app.post.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.attendance.CheckInSubmitCoroutine;
import app.attendance2.CheckInViewModel;
import app.core.coroutines.CoroutineScopeHolder;
import app.photos.OneApiClient;

import attendance.model.AttendanceMemberSearchResult;

import com.melvaza.churchos.one.model.OneModerationReport;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import U6.y_2;

// Variants 0 and 1 run a moderation request on a report; variant 2 checks in an attendance member.
public final class ModerationAction implements Function0 {
    public final int variant;
    /**
     * Each field holds a different type per variant: subject is the member or report, handler the
     * Function1 or OneApiClient, formatOrState the format string or fifth state, viewModelOrState
     * the CheckInViewModel or sixth state, and contextOrLabel the label or Context. Every cast in
     * invoke must match the constructor that set the variant.
     */
    public final Object subject;
    public final Object handler;
    public final Object formatOrState;
    public final CoroutineScopeHolder scope;
    public final Object viewModelOrState;
    public final Object contextOrLabel;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    /**
     * Check-in constructor; it always sets variant 2, so invoke takes its default branch.
     */
    public ModerationAction(AttendanceMemberSearchResult member, Function1 onMessage, String messageFormat, CoroutineScopeHolder scope, CheckInViewModel viewModel, String label, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState) {
        variant = 2;
        subject = member;
        handler = onMessage;
        formatOrState = messageFormat;
        this.scope = scope;
        viewModelOrState = viewModel;
        contextOrLabel = label;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    /**
     * Report constructor. Variant must be 0 for resolve or 1 for dismiss, because any other value
     * reaches the default branch, whose casts expect the check-in field types.
     */
    public ModerationAction(OneModerationReport report, OneApiClient client, CoroutineScopeHolder scope, MutableState firstState, MutableState secondState, MutableState thirdState, Context context, MutableState fourthState, MutableState fifthState, MutableState sixthState, int variant) {
        this.variant = variant;
        subject = report;
        handler = client;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        contextOrLabel = context;
        this.fourthState = fourthState;
        formatOrState = fifthState;
        viewModelOrState = sixthState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    OneModerationReport report = (OneModerationReport) subject;
                    OneApiClient client = (OneApiClient) handler;
                    ResolveReportRequest request = new ResolveReportRequest(report, client, null);
                    // The two report branches differ only in the request type and the numeric
                    // constant. In both, the fifth and sixth states are read back out of
                    // formatOrState and viewModelOrState.
                    ModerationScreens.runModerationAction(scope, firstState, secondState, thirdState, (Context) contextOrLabel, client, fourthState, (MutableState) formatOrState, (MutableState) viewModelOrState, report, 2131691935, request);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    OneModerationReport report = (OneModerationReport) subject;
                    OneApiClient client = (OneApiClient) handler;
                    DismissReportRequest request = new DismissReportRequest(report, client, null);
                    ModerationScreens.runModerationAction(scope, firstState, secondState, thirdState, (Context) contextOrLabel, client, fourthState, (MutableState) formatOrState, (MutableState) viewModelOrState, report, 2131691950, request);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AttendanceMemberSearchResult member = (AttendanceMemberSearchResult) subject;
                    // A non-null checkedInAt skips submission entirely. The format string is
                    // filled with the member's name, so a format of "%s done" with name "A" gives
                    // the callback "A done".
                    if (member.checkedInAt != null) {
                        // This just yields a one-element array holding member.name as the single
                        // format argument.
                        Object[] args = Arrays.copyOf(new Object[]{member.name}, 1);
                        String message = String.format((String) formatOrState, args);
                        ((Function1) handler).invoke(message);
                    } else {
                        // The view model, member, callback, label, format string and four states
                        // all go into the coroutine, which is handed to y_2.q with the scope.
                        CheckInSubmitCoroutine submit = new CheckInSubmitCoroutine((CheckInViewModel) viewModelOrState, member, (Function1) handler, (String) contextOrLabel, (String) formatOrState, firstState, secondState, thirdState, fourthState, null);
                        y_2.q(scope, null, submit, 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
