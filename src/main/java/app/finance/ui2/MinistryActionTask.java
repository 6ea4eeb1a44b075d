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

/**
 * Click action for four submit flows that share one set of untyped fields. Each constructor sets
 * variant 0 to 3 and stores its arguments in fields whose names follow no single variant. For
 * example, variant 1 keeps the Context in payloadRef, while variant 3 keeps it in contextRef and
 * keeps the File in holderRef.
 */
public final class MinistryActionTask implements J6.a_2 {

    public final int variant;
    public final Object scopeRef;
    public final v0.U_2 primaryState;
    public final v0.U_2 statusState;
    public final v0.U_2 inputState;
    public final v0.U_2 progressState;
    public final Object clientRef;
    public final Object payloadRef;
    public final Object handlerRef;
    public final Object textRef;
    public final Object auxRef;
    public final v0.U_2 optionState;
    public final v0.U_2 detailState;
    public final Object holderRef;
    public final Object contextRef;
    public final Object extraRef;

    /**
     * Variant 1: everything is forwarded to AnnualPlanningLetterKt.submit, with the Context held
     * in payloadRef.
     */
    public MinistryActionTask(U6.w scope, v0.U_2 primary, v0.U_2 status, v0.U_2 input, v0.U_2 progress,
            APIClient client, Context context, J6.a_2 handler, String text, String aux, v0.U_2 option,
            v0.U_2 detail, v0.U_2 holder, v0.U_2 contextState, v0.U_2 extra) {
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
     * Variant 3 imports into the vault. The label goes in clientRef, vaultImport in payloadRef,
     * vault in handlerRef and vaultData in auxRef.
     */
    public MinistryActionTask(Z6.d_2 scope, Context context, File file, String text, String label, app.finance.update.A_2 extra,
            v0.U_2 primary, v0.U_2 status, v0.U_2 input, v0.U_2 progress, v0.U_2 option, v0.U_2 detail,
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
     * Variant 0 submits entries. The JSON object and the four lists fill payloadRef, handlerRef,
     * auxRef, contextRef and extraRef, in that order.
     */
    public MinistryActionTask(String text, Z6.d_2 scope, v0.U_2 primary, v0.U_2 status, v0.U_2 input,
            v0.U_2 progress, JSONObject object, F0.x_2 firstList, F0.x_2 secondList, F0.x_2 thirdList,
            F0.x_2 fourthList, APIClient client, v0.U_2 option, v0.U_2 detail, v0.U_2 holder) {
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
     * Variant 2 creates an event. The view model sits in textRef, the metadata state in scopeRef
     * and the result callback in clientRef.
     */
    public MinistryActionTask(MinistryViewModel viewModel, v0.U_2 primary, v0.U_2 status, v0.U_2 input,
            v0.U_2 progress, v0.U_2 option, v0.U_2 detail, v0.U_2 holder, v0.U_2 meta, v0.U_2 payload,
            v0.U_2 handler, v0.U_2 aux, v0.U_2 contextState, v0.U_2 extra, J6.c_2 callback) {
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
        // Each branch casts these locals back to the types its own constructor stored. A variant
        // paired with another constructor's fields throws ClassCastException.
        v0.U_2 primary = primaryState;
        v6.E_2 unit = v6.E_2.a;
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
                    v0.U_2 flag = primaryState;
                    // primaryState goes false and the status is cleared before validation, so a
                    // failed check shows only the new message.
                    flag.setValue(off);
                    v0.U_2 status = statusState;
                    status.setValue(null);
                    v0.U_2 input = inputState;
                    String normalized = R6.x_2.n(R6.q_2.g0((String) input.getValue()).toString(), ",", ".");
                    Double amount = R6.w.e(normalized);
                    // A non-empty entry must be a non-negative number.
                    if (normalized.length() > 0 && (amount == null || amount < 0.0)) {
                        // The error text is the string given to the constructor, not a fixed
                        // message. progressState stays untouched on this path.
                        status.setValue((String) textObj);
                    } else {
                        Boolean on = Boolean.TRUE;
                        v0.U_2 progress = progressState;
                        // progressState becomes true only after validation passes, before the
                        // launch.
                        progress.setValue(on);
                        JSONObject object = (JSONObject) payloadObj;
                        v0.U_2 detail = detailState;
                        v0.U_2 holder = (v0.U_2) holderObj;
                        F0.x_2 firstList = (F0.x_2) handlerObj;
                        F0.x_2 secondList = (F0.x_2) auxObj;
                        F0.x_2 thirdList = (F0.x_2) contextObj;
                        F0.x_2 fourthList = (F0.x_2) extraObj;
                        APIClient client = (APIClient) clientObj;
                        v0.U_2 option = optionState;
                        // An empty entry passes validation, so amount can be null when it reaches
                        // SubmitEntriesCoroutine.
                        SubmitEntriesCoroutine task = new SubmitEntriesCoroutine(object, firstList, secondList,
                                thirdList, fourthList, amount, client, option, flag, detail, status, holder, input,
                                progress, null);
                        U6.y_2.q((Z6.d_2) scopeObj, null, task, 3);
                    }
                    return unit;
                }
            case 1:
                // All validation and state updates for variant 1 happen inside submit, with the
                // last argument fixed to false.
                AnnualPlanningLetterKt.submit((U6.w) scopeObj, primaryState, statusState, inputState, progressState,
                        (APIClient) clientObj, (Context) payloadObj, (J6.a_2) handlerObj, (String) textObj,
                        (String) auxObj, optionState, detailState, (v0.U_2) holderObj, (v0.U_2) contextObj,
                        (v0.U_2) extraObj, false);
                return unit;
            case 2:
                {
                    // Only the first failing check is reported: the title is checked before the
                    // start time. The status is cleared only after both pass.
                    String title = R6.q_2.g0((String) primary.getValue()).toString();
                    int length = title.length();
                    v0.U_2 status = statusState;
                    if (length == 0) {
                        status.setValue("Event title is required.");
                    } else {
                        v0.L0_2 startState = inputState;
                        // A zero result from A.e_2.d on the start text counts as a missing start.
                        if (A.e_2.d((String) startState.getValue()) == 0) {
                            status.setValue("Start date/time is required.");
                        } else {
                            status.setValue(null);
                            String progressValue = (String) progressState.getValue();
                            // Optional text fields become null whenever R6.q_2.I holds for them,
                            // so the payload never carries those raw values.
                            String progressText = R6.q_2.I(progressValue) ? null : progressValue;
                            String start = R6.q_2.g0((String) startState.getValue()).toString();
                            String optionValue = (String) optionState.getValue();
                            String optionText = R6.q_2.I(optionValue) ? null : optionValue;
                            String detailValue = (String) detailState.getValue();
                            String detailText = R6.q_2.I(detailValue) ? null : detailValue;
                            String unitId = (String) ((v0.U_2) holderObj).getValue();
                            // Fall back to the root unit from the loaded metadata.
                            if (R6.q_2.I(unitId)) {
                                EventMetaResponse meta = (EventMetaResponse) ((v0.U_2) scopeObj).getValue();
                                if (meta != null) {
                                    unitId = meta.getRootUnitId();
                                    // Missing metadata and a null root id both produce an empty
                                    // unit id, never null.
                                    if (unitId == null) {
                                        unitId = "";
                                    }
                                } else {
                                    unitId = "";
                                }
                            }
                            // These two values go in as they are, without the R6.q_2.I check
                            // applied to the other optional fields.
                            String payloadValue = (String) ((v0.U_2) payloadObj).getValue();
                            String handlerValue = (String) ((v0.U_2) handlerObj).getValue();
                            String auxValue = (String) ((v0.U_2) auxObj).getValue();
                            String auxText = R6.q_2.I(auxValue) ? null : auxValue;
                            String contextValue = (String) ((v0.U_2) contextObj).getValue();
                            String contextText = R6.q_2.I(contextValue) ? null : contextValue;
                            // Unlike variant 0, no sign or range check is applied to this number,
                            // and it may be null.
                            Double extraNumber = R6.w.e((String) ((v0.U_2) extraObj).getValue());
                            EventSubmitPayload payload = new EventSubmitPayload(title, progressText, start, optionText,
                                    detailText, unitId, payloadValue, handlerValue, auxText, contextText,
                                    extraNumber);
                            J6.c_2 callback = (J6.c_2) clientObj;
                            CreateEventResultHandler resultHandler = new CreateEventResultHandler(callback, status, 1);
                            MinistryViewModel viewModel = (MinistryViewModel) textObj;
                            U6.y_2.q(androidx.lifecycle.N_2.k(viewModel), null,
                                    new EventSubmitCoroutine(viewModel, payload, resultHandler, null), 3);
                        }
                    }
                    return unit;
                }
            default:
                {
                    v0.w screensLocal = AppScreens.local;
                    // primary is cleared and status set to TRUE before the import starts.
                    // VaultImportTask receives status along with the other states.
                    primary.setValue(null);
                    v0.U_2 status = statusState;
                    status.setValue(Boolean.TRUE);
                    DocumentVault vault = (DocumentVault) handlerObj;
                    String text = (String) textObj;
                    v0.U_2 detail = detailState;
                    String label = (String) clientObj;
                    File file = (File) holderObj;
                    VaultImport vaultImport = (VaultImport) payloadObj;
                    PeribadiVaultData vaultData = (PeribadiVaultData) auxObj;
                    Context context = (Context) contextObj;
                    app.finance.update.A_2 extra = (app.finance.update.A_2) extraObj;
                    v0.U_2 input = inputState;
                    v0.U_2 progress = progressState;
                    v0.U_2 option = optionState;
                    VaultImportTask task = new VaultImportTask(file, vaultImport, vault, vaultData, status, context,
                            text, extra, input, progress, option, detail, label, null);
                    U6.y_2.q((Z6.d_2) scopeObj, null, task, 3);
                    return unit;
                }
        }
    }
}
