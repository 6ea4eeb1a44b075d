/*
 * Click handler that resets two pieces of form state and then starts an EventRemovalSyncCoroutine
 * for one calendar event row. The title and location states are set to null synchronously, before
 * the coroutine is launched in the held scope, so the UI sees them cleared while the network work
 * is still pending. The coroutine receives the API client, the row, the view model, the kind value
 * and the result and error states, which it can fill in later. invoke itself returns at once
 * without waiting.
 */
package app.management.ui;

import app.core.Unit;
import app.coroutines.CoroutineLauncher;
import app.coroutines.internal.CoroutineScopeHolder;
import app.functions.ActionCallback;
import app.management2.LeadershipViewModel;
import app.runtime.MutableState;
import com.melvaza.churchos.management.model.CalendarEventRow;
import com.melvaza.churchos.network.APIClient;

public final class MeetingUnitSaveAction implements ActionCallback {
    public final CoroutineScopeHolder scope;
    public final MutableState titleState;
    public final MutableState locationState;
    public final APIClient apiClient;
    public final CalendarEventRow row;
    public final LeadershipViewModel viewModel;
    public final int kind;
    public final MutableState resultState;
    public final MutableState errorState;

    /**
     * Argument order differs from field order: after kind, scope, row, client and view model, the
     * four states arrive as title, location, result and error.
     */
    public MeetingUnitSaveAction(int i, CoroutineScopeHolder coroutineScopeHolder, CalendarEventRow calendarEventRow, APIClient aPIClient, LeadershipViewModel leadershipViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = i;
        this.scope = coroutineScopeHolder;
        this.titleState = mutableState;
        this.locationState = mutableState2;
        this.apiClient = aPIClient;
        this.row = calendarEventRow;
        this.viewModel = leadershipViewModel;
        this.resultState = mutableState3;
        this.errorState = mutableState4;
    }

    @Override
    public final Object invoke() {
        MeetingUnitSaveAction meetingUnitSaveAction = this;
        meetingUnitSaveAction.titleState.setValue(null);
        meetingUnitSaveAction.locationState.setValue(null);
        CoroutineScopeHolder coroutineScopeHolder = meetingUnitSaveAction.scope;
        CalendarEventRow calendarEventRow = meetingUnitSaveAction.row;
        LeadershipViewModel leadershipViewModel = meetingUnitSaveAction.viewModel;
        MutableState result = meetingUnitSaveAction.resultState;
        MutableState error = meetingUnitSaveAction.errorState;
        CoroutineLauncher.launch(coroutineScopeHolder, null, new EventRemovalSyncCoroutine(meetingUnitSaveAction.apiClient, calendarEventRow, leadershipViewModel, meetingUnitSaveAction.kind, result, error, null), 3);
        return Unit.INSTANCE;
    }
}
