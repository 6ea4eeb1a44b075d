/*
 * Click handler for several form submissions, chosen by which of four constructors built it. Each
 * constructor fixes variant and stores its arguments in the same untyped fields, and invoke casts
 * them back according to that variant. Variant 0 checks an amount entry and launches
 * SubmitEntriesCoroutine on the given scope. Variant 1 forwards everything to
 * AnnualPlanningLetterKt.submit. Variant 2 checks an event form, builds an EventSubmitPayload and
 * submits it with EventSubmitCoroutine. Variant 3 resets two states and launches VaultImportTask.
 * The shared MutableState fields are written synchronously inside invoke, before any coroutine is
 * launched.
 */
package app.finance.ui2;

import android.content.Context;

import app.finance.ui3.CreateEventResultHandler;
import app.management.ui.AnnualPlanningLetterKt;
import app.ministry.EventSubmitCoroutine;
import app.ministry.MinistryViewModel;
import app.screens.AppScreens;
import app.screens.DocumentVault;
import app.screens.PeribadiVaultData;
import app.screens.VaultImport;
import app.screens.VaultImportTask;

import com.melvaza.churchos.ministry.model.EventMetaResponse;
import com.melvaza.churchos.ministry.model.EventSubmitPayload;
import com.melvaza.churchos.network.APIClient;

import java.io.File;

import org.json.JSONObject;

public final class MinistryActionTask implements kotlin.jvm.functions.Function0 {

    /**
     * Fixed by the constructor that ran: 0 for the amount entry, 1 for the letter submit, 2 for
     * the event form and 3 for the vault import.
     */
    public final int variant;
    /**
     * The Object fields change meaning with the variant. For example, payloadRef holds a
     * JSONObject in variant 0, a Context in variant 1, a MutableState in variant 2 and a
     * VaultImport in variant 3, so any new reader must cast according to variant.
     */
    public final Object scopeRef;
    public final androidx.compose.runtime.MutableState primaryState;
    /**
     * Holds an error string or null in variants 0 and 2, but a Boolean in variant 3, which sets it
     * to TRUE before the import starts.
     */
    public final androidx.compose.runtime.MutableState statusState;
    public final androidx.compose.runtime.MutableState inputState;
    public final androidx.compose.runtime.MutableState progressState;
    public final Object clientRef;
    public final Object payloadRef;
    public final Object handlerRef;
    public final Object textRef;
    public final Object auxRef;
    public final androidx.compose.runtime.MutableState optionState;
    public final androidx.compose.runtime.MutableState detailState;
    public final Object holderRef;
    public final Object contextRef;
    public final Object extraRef;

    /**
     * Variant 1 slots: the Context goes to payloadRef and the contextState argument goes to
     * contextRef. invoke hands the fields back to AnnualPlanningLetterKt.submit in the same order
     * as these parameters.
     */
    public MinistryActionTask(U6.w scope, androidx.compose.runtime.MutableState primary, androidx.compose.runtime.MutableState status, androidx.compose.runtime.MutableState input, androidx.compose.runtime.MutableState progress,
            APIClient client, Context context, kotlin.jvm.functions.Function0 handler, String text, String aux, androidx.compose.runtime.MutableState option,
            androidx.compose.runtime.MutableState detail, androidx.compose.runtime.MutableState holder, androidx.compose.runtime.MutableState contextState, androidx.compose.runtime.MutableState extra) {
        variant = 1;
        scopeRef = scope;
        primaryState = primary;
        statusState = status;
        inputState = input;
        progressState = progress;
        clientRef = client;
        payloadRef = context;
        handlerRef = handler;
        textRef = text;
        auxRef = aux;
        optionState = option;
        detailState = detail;
        holderRef = holder;
        contextRef = contextState;
        extraRef = extra;
    }

    /**
     * Variant 3 slots: holderRef takes the File, payloadRef the VaultImport, handlerRef the
     * DocumentVault, auxRef the vault data, contextRef the Context, extraRef the extra value and
     * clientRef the label string.
     */
    public MinistryActionTask(Z6.d_2 scope, Context context, File file, String text, String label, app.finance.update.A_2 extra,
            androidx.compose.runtime.MutableState primary, androidx.compose.runtime.MutableState status, androidx.compose.runtime.MutableState input, androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState option, androidx.compose.runtime.MutableState detail,
            VaultImport vaultImport, PeribadiVaultData vaultData, DocumentVault vault) {
        variant = 3;
        scopeRef = scope;
        primaryState = primary;
        statusState = status;
        holderRef = file;
        payloadRef = vaultImport;
        handlerRef = vault;
        auxRef = vaultData;
        contextRef = context;
        textRef = text;
        extraRef = extra;
        inputState = input;
        progressState = progress;
        optionState = option;
        detailState = detail;
        clientRef = label;
    }

    /**
     * Variant 0 slots: the JSONObject goes to payloadRef, and the four snapshot lists go in order
     * to handlerRef, auxRef, contextRef and extraRef. The coroutine receives them in that same
     * order.
     */
    public MinistryActionTask(String text, Z6.d_2 scope, androidx.compose.runtime.MutableState primary, androidx.compose.runtime.MutableState status, androidx.compose.runtime.MutableState input,
            androidx.compose.runtime.MutableState progress, JSONObject object, androidx.compose.runtime.snapshots.SnapshotStateList firstList, androidx.compose.runtime.snapshots.SnapshotStateList secondList, androidx.compose.runtime.snapshots.SnapshotStateList thirdList,
            androidx.compose.runtime.snapshots.SnapshotStateList fourthList, APIClient client, androidx.compose.runtime.MutableState option, androidx.compose.runtime.MutableState detail, androidx.compose.runtime.MutableState holder) {
        variant = 0;
        textRef = text;
        scopeRef = scope;
        primaryState = primary;
        statusState = status;
        inputState = input;
        progressState = progress;
        payloadRef = object;
        handlerRef = firstList;
        auxRef = secondList;
        contextRef = thirdList;
        extraRef = fourthList;
        clientRef = client;
        optionState = option;
        detailState = detail;
        holderRef = holder;
    }

    /**
     * Variant 2 slots: textRef holds the view model, scopeRef the state with the loaded event
     * metadata and clientRef the result callback. payloadRef through extraRef hold the remaining
     * form field states.
     */
    public MinistryActionTask(MinistryViewModel viewModel, androidx.compose.runtime.MutableState primary, androidx.compose.runtime.MutableState status, androidx.compose.runtime.MutableState input,
            androidx.compose.runtime.MutableState progress, androidx.compose.runtime.MutableState option, androidx.compose.runtime.MutableState detail, androidx.compose.runtime.MutableState holder, androidx.compose.runtime.MutableState meta, androidx.compose.runtime.MutableState payload,
            androidx.compose.runtime.MutableState handler, androidx.compose.runtime.MutableState aux, androidx.compose.runtime.MutableState contextState, androidx.compose.runtime.MutableState extra, kotlin.jvm.functions.Function1 callback) {
        variant = 2;
        textRef = viewModel;
        primaryState = primary;
        statusState = status;
        inputState = input;
        progressState = progress;
        optionState = option;
        detailState = detail;
        holderRef = holder;
        scopeRef = meta;
        payloadRef = payload;
        handlerRef = handler;
        auxRef = aux;
        contextRef = contextState;
        extraRef = extra;
        clientRef = callback;
    }

    @Override
    public final Object invoke() {
        // Every field is copied to a local once, and each branch casts only the slots its own
        // constructor filled.
        androidx.compose.runtime.MutableState primary = primaryState;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object scopeObj = scopeRef;
        Object extraObj = extraRef;
        Object contextObj = contextRef;
        Object auxObj = auxRef;
        Object payloadObj = payloadRef;
        Object holderObj = holderRef;
        Object clientObj = clientRef;
        Object textObj = textRef;
        Object handlerObj = handlerRef;
        switch (variant) {
            case 0:
                {
                    Boolean off = Boolean.FALSE;
                    androidx.compose.runtime.MutableState flag = primaryState;
                    // primaryState is set to false and the old error is cleared before validating.
                    // A failed check therefore leaves only the new message in status.
                    flag.setValue(off);
                    androidx.compose.runtime.MutableState status = statusState;
                    status.setValue(null);
                    androidx.compose.runtime.MutableState input = inputState;
                    // The input text goes through R6.q_2.g0, then through R6.x_2.n with "," and
                    // "." as arguments. R6.w.e turns the result into the Double that is checked
                    // below.
                    String normalized = R6.x_2.n(R6.q_2.g0((String) input.getValue()).toString(), ",", ".");
                    Double amount = R6.w.e(normalized);
                    // A non-empty entry must be a non-negative number.
                    if (normalized.length() > 0 && (amount == null || amount < 0.0)) {
                        // textRef carries the caller's error message for this variant. Progress is
                        // left unchanged because no submission starts.
                        status.setValue((String) textObj);
                    } else {
                        Boolean on = Boolean.TRUE;
                        androidx.compose.runtime.MutableState progress = progressState;
                        // Progress is set to true before the coroutine is launched, so it is
                        // already true when the coroutine first runs.
                        progress.setValue(on);
                        JSONObject object = (JSONObject) payloadObj;
                        androidx.compose.runtime.MutableState detail = detailState;
                        androidx.compose.runtime.MutableState holder = (androidx.compose.runtime.MutableState) holderObj;
                        androidx.compose.runtime.snapshots.SnapshotStateList firstList = (androidx.compose.runtime.snapshots.SnapshotStateList) handlerObj;
                        androidx.compose.runtime.snapshots.SnapshotStateList secondList = (androidx.compose.runtime.snapshots.SnapshotStateList) auxObj;
                        androidx.compose.runtime.snapshots.SnapshotStateList thirdList = (androidx.compose.runtime.snapshots.SnapshotStateList) contextObj;
                        androidx.compose.runtime.snapshots.SnapshotStateList fourthList = (androidx.compose.runtime.snapshots.SnapshotStateList) extraObj;
                        APIClient client = (APIClient) clientObj;
                        androidx.compose.runtime.MutableState option = optionState;
                        SubmitEntriesCoroutine task = new SubmitEntriesCoroutine(object, firstList, secondList,
                                thirdList, fourthList, amount, client, option, flag, detail, status, holder, input,
                                progress, null);
                        kotlinx.coroutines.BuildersKt.launch$default((Z6.d_2) scopeObj, null, null, task, 3, null);
                    }
                    return unit;
                }
            case 1:
                // The fields are passed in the variant 1 constructor's order, with payloadRef as
                // the Context and false as the last argument. This branch does no checks of its
                // own.
                AnnualPlanningLetterKt.submit((kotlinx.coroutines.CoroutineScope) scopeObj, primaryState, statusState, inputState, progressState,
                        (APIClient) clientObj, (Context) payloadObj, (kotlin.jvm.functions.Function0) handlerObj, (String) textObj,
                        (String) auxObj, optionState, detailState, (androidx.compose.runtime.MutableState) holderObj, (androidx.compose.runtime.MutableState) contextObj,
                        (androidx.compose.runtime.MutableState) extraObj, false);
                return unit;
            case 2:
                {
                    // The first failing check sets its message and ends the branch, so the start
                    // date is checked only when the title is present. An empty title shows "Event
                    // title is required." even if the start is also missing.
                    String title = R6.q_2.g0((String) primary.getValue()).toString();
                    int length = title.length();
                    androidx.compose.runtime.MutableState status = statusState;
                    if (length == 0) {
                        status.setValue("Event title is required.");
                    } else {
                        androidx.compose.runtime.State startState = inputState;
                        // The start text is judged by A.e_2.d, and a result of 0 counts as
                        // missing.
                        if (A.e_2.d((String) startState.getValue()) == 0) {
                            status.setValue("Start date/time is required.");
                        } else {
                            // The earlier error is cleared only after both checks pass, just
                            // before the payload is built.
                            status.setValue(null);
                            String progressValue = (String) progressState.getValue();
                            // Each optional text becomes null when R6.q_2.I returns true for it;
                            // otherwise it is sent unchanged. Title and start instead go through
                            // R6.q_2.g0.
                            String progressText = R6.q_2.I(progressValue) ? null : progressValue;
                            String start = R6.q_2.g0((String) startState.getValue()).toString();
                            String optionValue = (String) optionState.getValue();
                            String optionText = R6.q_2.I(optionValue) ? null : optionValue;
                            String detailValue = (String) detailState.getValue();
                            String detailText = R6.q_2.I(detailValue) ? null : detailValue;
                            String unitId = (String) ((androidx.compose.runtime.MutableState) holderObj).getValue();
                            // Fall back to the root unit from the loaded metadata.
                            if (R6.q_2.I(unitId)) {
                                EventMetaResponse meta = (EventMetaResponse) ((androidx.compose.runtime.MutableState) scopeObj).getValue();
                                // With no metadata loaded, or a null root id in the metadata, the
                                // unit id sent is the empty string.
                                if (meta != null) {
                                    unitId = meta.getRootUnitId();
                                    if (unitId == null) {
                                        unitId = "";
                                    }
                                } else {
                                    unitId = "";
                                }
                            }
                            // These two values are sent as read, with no null conversion, unlike
                            // the optional texts around them.
                            String payloadValue = (String) ((androidx.compose.runtime.MutableState) payloadObj).getValue();
                            String handlerValue = (String) ((androidx.compose.runtime.MutableState) handlerObj).getValue();
                            String auxValue = (String) ((androidx.compose.runtime.MutableState) auxObj).getValue();
                            String auxText = R6.q_2.I(auxValue) ? null : auxValue;
                            String contextValue = (String) ((androidx.compose.runtime.MutableState) contextObj).getValue();
                            String contextText = R6.q_2.I(contextValue) ? null : contextValue;
                            // extraNumber is whatever R6.w.e gives for the extra field's text, and
                            // it becomes the payload's last argument.
                            Double extraNumber = R6.w.e((String) ((androidx.compose.runtime.MutableState) extraObj).getValue());
                            EventSubmitPayload payload = new EventSubmitPayload(title, progressText, start, optionText,
                                    detailText, unitId, payloadValue, handlerValue, auxText, contextText,
                                    extraNumber);
                            kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) clientObj;
                            // The result handler is built with variant 1, the callback from
                            // clientRef and the status state, so outcomes reach both.
                            CreateEventResultHandler resultHandler = new CreateEventResultHandler(callback, status, 1);
                            MinistryViewModel viewModel = (MinistryViewModel) textObj;
                            // The view model, the payload and the result handler all go into the
                            // EventSubmitCoroutine that is handed to U6.y_2.q.
                            U6.y_2.q(androidx.lifecycle.N_2.k(viewModel), null,
                                    new EventSubmitCoroutine(viewModel, payload, resultHandler, null), 3);
                        }
                    }
                    return unit;
                }
            default:
                {
                    v0.w screensLocal = AppScreens.local;
                    // primary is set to null and status to TRUE before the import task is created
                    // and launched.
                    primary.setValue(null);
                    androidx.compose.runtime.MutableState status = statusState;
                    status.setValue(Boolean.TRUE);
                    DocumentVault vault = (DocumentVault) handlerObj;
                    String text = (String) textObj;
                    androidx.compose.runtime.MutableState detail = detailState;
                    String label = (String) clientObj;
                    File file = (File) holderObj;
                    VaultImport vaultImport = (VaultImport) payloadObj;
                    PeribadiVaultData vaultData = (PeribadiVaultData) auxObj;
                    Context context = (Context) contextObj;
                    app.finance.update.A_2 extra = (app.finance.update.A_2) extraObj;
                    androidx.compose.runtime.MutableState input = inputState;
                    androidx.compose.runtime.MutableState progress = progressState;
                    androidx.compose.runtime.MutableState option = optionState;
                    // Every argument comes from the variant 3 constructor's slots, with clientRef
                    // supplying the label string.
                    VaultImportTask task = new VaultImportTask(file, vaultImport, vault, vaultData, status, context,
                            text, extra, input, progress, option, detail, label, null);
                    kotlinx.coroutines.BuildersKt.launch$default((Z6.d_2) scopeObj, null, null, task, 3, null);
                    return unit;
                }
        }
    }
}
