package ministry.ui;

import com.melvaza.churchos.network.APIClient;
import kotlin.jvm.functions.Function0;

/**
 * Sends a rota request for unitId and targetSunday on the given scope. Case 0 copies with the
 * third ApBudgetModel field null, and case 1 copies with it TRUE. Any other index imports a
 * RotaTemplatePayload.
 */
public final class RotaCopyImportAction implements Function0 {
    public final int caseIndex;
    public final APIClient apiClient;
    public final String unitId;
    public final String targetSunday;
    public final Z6.d_2 scope;
    public final String successMessage;
    public final Function0 onSuccess;
    public final String errorTitle;
    public final v0.U_2 loadingState;
    public final v0.U_2 successState;
    public final v0.U_2 errorState;

    public RotaCopyImportAction(APIClient aPIClient, String str, String str2, Z6.d_2 coroutineScopeHolder, String str3, Function0 actionCallback, String str4, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, int i) {
        this.caseIndex = i;
        this.apiClient = aPIClient;
        this.unitId = str;
        this.targetSunday = str2;
        this.scope = coroutineScopeHolder;
        this.successMessage = str3;
        this.onSuccess = actionCallback;
        this.errorTitle = str4;
        this.loadingState = mutableState;
        this.successState = mutableState2;
        this.errorState = mutableState3;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.caseIndex) {
            case 0:
                APIClient aPIClient = this.apiClient;
                kotlinx.serialization.json.Json json = aPIClient.getJson();
                ApBudgetModel apBudgetModel = new ApBudgetModel(this.unitId, this.targetSunday, null);
                json.getSerializersModule();
                // The body is encoded with the client's own Json instance, so that instance's
                // settings shape the request text.
                java.lang.String encodeToString = json.encodeToString(ApBudgetModel.Companion.serializer(), apBudgetModel);
                Z6.d_2 coroutineScopeHolder = this.scope;
                // ExecuteRequestCoroutine receives the path, the encoded body, the success
                // message, the callback, the error title and the three states. The null and the 3
                // passed to U6.y_2.q are the same in every branch.
                U6.y_2.q(coroutineScopeHolder, null, new ExecuteRequestCoroutine(aPIClient, "/api/ministry/volunteers/rota/copy", encodeToString, this.successMessage, this.onSuccess, this.errorTitle, this.loadingState, this.successState, this.errorState, null), 3);
                return kotlin.Unit.INSTANCE;
            case 1:
                APIClient aPIClient2 = this.apiClient;
                kotlinx.serialization.json.Json json2 = aPIClient2.getJson();
                // This differs from case 0 only in setting the third field to Boolean.TRUE.
                ApBudgetModel apBudgetModel2 = new ApBudgetModel(this.unitId, this.targetSunday, Boolean.TRUE);
                json2.getSerializersModule();
                java.lang.String encodeToString2 = json2.encodeToString(ApBudgetModel.Companion.serializer(), apBudgetModel2);
                Z6.d_2 coroutineScopeHolder2 = this.scope;
                U6.y_2.q(coroutineScopeHolder2, null, new ExecuteRequestCoroutine(aPIClient2, "/api/ministry/volunteers/rota/copy", encodeToString2, this.successMessage, this.onSuccess, this.errorTitle, this.loadingState, this.successState, this.errorState, null), 3);
                return kotlin.Unit.INSTANCE;
            default:
                APIClient aPIClient3 = this.apiClient;
                kotlinx.serialization.json.Json json3 = aPIClient3.getJson();
                RotaTemplatePayload rotaTemplatePayload = new RotaTemplatePayload(this.unitId, this.targetSunday);
                json3.getSerializersModule();
                java.lang.String encodeToString3 = json3.encodeToString(RotaTemplatePayload.Companion.serializer(), rotaTemplatePayload);
                Z6.d_2 coroutineScopeHolder3 = this.scope;
                // The import uses its own path and payload type, but the same message, callback
                // and state wiring.
                U6.y_2.q(coroutineScopeHolder3, null, new ExecuteRequestCoroutine(aPIClient3, "/api/ministry/volunteers/rota/import", encodeToString3, this.successMessage, this.onSuccess, this.errorTitle, this.loadingState, this.successState, this.errorState, null), 3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
