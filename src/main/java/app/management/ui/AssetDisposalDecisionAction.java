/*
 * Turns a decision on one ChurchAssetDisposal into a path and a JSON body. It hands both to
 * AssetDisposalKt.submitDisposal together with the coroutine scope, the API, the done callback and
 * the string $t. It also passes four state holders, for error, busy, loading and failure. The note
 * comes from the $decNote state holder, which this class both reads and clears, so that state is
 * shared with whatever shows the note field.
 */
package app.management.ui;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

// Approves (kind 0) or rejects (other kinds) an asset disposal with the entered note.
public final class AssetDisposalDecisionAction implements J6.a_2 {
    public final ChurchAssetsApi $c;
    public final ChurchAssetDisposal $d;
    public final v0.U_2 $decErr$delegate;
    public final v0.U_2 $failure$delegate;
    public final v0.U_2 $loading$delegate;
    public final Z6.d_2 $scope;
    public final J6.a_2 $onDone;
    public final v0.U_2 $busy$delegate;
    public final v0.U_2 $decNote$delegate;
    public final String $t;
    public final int kind;

    public AssetDisposalDecisionAction(ChurchAssetDisposal churchAssetDisposal, v0.U_2 mutableState, Z6.d_2 scope, v0.U_2 mutableState2, ChurchAssetsApi api, J6.a_2 actionCallback, v0.U_2 mutableState3, String str, v0.U_2 mutableState4, v0.U_2 mutableState5, int i) {
        this.kind = i;
        this.$d = churchAssetDisposal;
        this.$decNote$delegate = mutableState;
        this.$scope = scope;
        this.$decErr$delegate = mutableState2;
        this.$c = api;
        this.$onDone = actionCallback;
        this.$busy$delegate = mutableState3;
        this.$t = str;
        this.$loading$delegate = mutableState4;
        this.$failure$delegate = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChurchAssetDisposal churchAssetDisposal = this.$d;
                // The path embeds the disposal id, so id 42 gives
                // "/api/church-asset-disposals/42/decide". Approval and rejection use this same
                // path and differ only in the action field of the body.
                String str = "/api/church-asset-disposals/" + churchAssetDisposal.id + "/decide";
                JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
                JsonElementBuildersKt.put(jsonObjectBuilder, "action", "approve");
                v0.U_2 mutableState = this.$decNote$delegate;
                // The note text is copied into the body here, before the state is cleared below,
                // so clearing does not blank the text already placed in the request.
                JsonElementBuildersKt.put(jsonObjectBuilder, "note", (String) mutableState.getValue());
                AssetDisposalKt.submitDisposal(this.$scope, this.$decErr$delegate, this.$c, this.$onDone, this.$busy$delegate, this.$t, this.$loading$delegate, this.$failure$delegate, str, jsonObjectBuilder.build());
                // Clearing follows the submitDisposal call directly, so the next decision starts
                // with an empty note.
                mutableState.setValue("");
                return v6.E_2.a;
            default:
                ChurchAssetDisposal churchAssetDisposal2 = this.$d;
                String str2 = "/api/church-asset-disposals/" + churchAssetDisposal2.id + "/decide";
                JsonObjectBuilder jsonObjectBuilder2 = new JsonObjectBuilder();
                JsonElementBuildersKt.put(jsonObjectBuilder2, "action", "reject");
                v0.U_2 mutableState2 = this.$decNote$delegate;
                JsonElementBuildersKt.put(jsonObjectBuilder2, "note", (String) mutableState2.getValue());
                AssetDisposalKt.submitDisposal(this.$scope, this.$decErr$delegate, this.$c, this.$onDone, this.$busy$delegate, this.$t, this.$loading$delegate, this.$failure$delegate, str2, jsonObjectBuilder2.build());
                mutableState2.setValue("");
                return v6.E_2.a;
        }
    }
}
