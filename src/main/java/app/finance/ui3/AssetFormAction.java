/*
 * Runs a form submit in one of two modes chosen by kind. Both modes first set savingState to true
 * and clear errorState, then hand a task to U6.y_2.q with the held scope. Kind 0 comes from the
 * FinanceApi constructor and passes its stored JsonObject, api, callback, list and states straight
 * on to FinanceSubmitTask. Kind 1 comes from the ChurchAssetsApi constructor; it reads each asset
 * field state, builds a JSON body, and passes that body with the existing asset, the api and
 * onDone to AssetSettingsSubmitContinuation. Several fields hold different types per kind and are
 * cast back inside each branch.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.api.FinanceApi;
import app.management.ui.AssetSettingsSubmitContinuation;
import app.management.ui.AssetUi;
import app.management.ui.ChurchAssetDetail;
import app.management.ui.ChurchAssetPurchasePrefill;
import app.management.ui.ChurchAssetsApi;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;

public final class AssetFormAction implements Function0 {
    /**
     * 0 selects the finance submit and 1 the asset submit. Any value other than 0 takes the asset
     * branch.
     */
    public final int kind;

    /**
     * Holds a JsonObject for kind 0. For kind 1 it holds a ChurchAssetDetail, or null when the
     * asset is new, and only null allows a purchaseSource entry.
     */
    public final Object existingAsset;
    public final MutableState savingState;
    public final MutableState errorState;
    /**
     * Holds the FinanceApi for kind 0. For kind 1 it holds an optional ChurchAssetPurchasePrefill,
     * read only when existingAsset is null.
     */
    public final Object purchaseSource;
    public final Function1 onDone;
    public final MutableState nameState;
    public final MutableState categoryState;
    public final MutableState ownerUnitState;
    public final MutableState locationState;
    public final MutableState quantityState;
    public final MutableState brandModelState;
    public final MutableState serialNumberState;
    /**
     * For kind 0 this holds the Z6.d_2 scope holder, which that branch casts back before passing
     * it on.
     */
    public final U6.w scope;
    public final MutableState purchaseDateState;
    public final MutableState supplierState;
    public final MutableState fundingSourceState;
    public final MutableState conditionState;
    public final MutableState statusState;
    public final MutableState costState;
    /**
     * Holds a List for kind 0 and a MutableState with the description text for kind 1.
     */
    public final Object descriptionState;
    /**
     * Holds a MutableIntState for kind 0 and the ChurchAssetsApi for kind 1.
     */
    public final Object assetRef;
    /**
     * Maps the finance parameters onto asset-named fields. memo becomes savingState, isPending
     * becomes errorState, account becomes descriptionState, categories becomes costState and count
     * becomes assetRef. payer through amountC fill nameState through statusState in order.
     * FinanceSubmitTask receives these back from the fields in that same order, so this
     * constructor and the task call must change together.
     */
    public AssetFormAction(Function1 onDone,
                           FinanceApi api,
                           Z6.d_2 scopeHolder,
                           List account,
                           JsonObject json,
                           MutableState memo,
                           MutableState isPending,
                           MutableState categories,
                           MutableState payer,
                           MutableState date,
                           MutableState cost,
                           MutableState category,
                           MutableState entry,
                           MutableState type,
                           MutableState name,
                           MutableState isRecurring,
                           MutableState visibility,
                           MutableState amountA, MutableState amountB, MutableState amountC,
                           androidx.compose.runtime.MutableIntState count) {
        this.kind = 0;
        this.scope = scopeHolder;
        this.savingState = memo;
        this.errorState = isPending;
        this.existingAsset = json;
        this.purchaseSource = api;
        this.onDone = onDone;
        this.descriptionState = account;
        this.costState = categories;
        this.assetRef = count;
        this.nameState = payer;
        this.categoryState = date;
        this.ownerUnitState = cost;
        this.locationState = category;
        this.quantityState = entry;
        this.brandModelState = type;
        this.serialNumberState = name;
        this.purchaseDateState = isRecurring;
        this.supplierState = visibility;
        this.fundingSourceState = amountA;
        this.conditionState = amountB;
        this.statusState = amountC;
    }

    /**
     * Stores each asset form state under its own name. The ChurchAssetsApi goes into assetRef and
     * onActionsRead into onDone.
     */
    public AssetFormAction(U6.w coroutineScope, MutableState savingState, MutableState errorState, MutableState costState, ChurchAssetDetail asset, ChurchAssetPurchasePrefill purchasePrefill, MutableState nameState, MutableState categoryState, MutableState ownerUnitState, MutableState locationState, MutableState quantityState, MutableState brandModelState, MutableState serialNumberState, MutableState purchaseDateState, MutableState supplierState, MutableState fundingSourceState, MutableState conditionState, MutableState statusState, MutableState descriptionState, ChurchAssetsApi api, Function1 onActionsRead) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.savingState = savingState;
        this.errorState = errorState;
        this.costState = costState;
        this.existingAsset = asset;
        this.purchaseSource = purchasePrefill;
        this.nameState = nameState;
        this.categoryState = categoryState;
        this.ownerUnitState = ownerUnitState;
        this.locationState = locationState;
        this.quantityState = quantityState;
        this.brandModelState = brandModelState;
        this.serialNumberState = serialNumberState;
        this.purchaseDateState = purchaseDateState;
        this.supplierState = supplierState;
        this.fundingSourceState = fundingSourceState;
        this.conditionState = conditionState;
        this.statusState = statusState;
        this.descriptionState = descriptionState;
        this.assetRef = api;
        this.onDone = onActionsRead;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Both branches mark the form busy and clear the previous error before any work is
                // handed off.
                final Boolean busy = Boolean.TRUE;
                this.savingState.setValue(busy);
                this.errorState.setValue(null);
                // Arguments follow the constructor's order, so each finance state reaches the task
                // in its original position. errorState and savingState come after them, followed
                // by null.
                final FinanceSubmitTask task = new FinanceSubmitTask(
                        (JsonObject) this.existingAsset,
                        (FinanceApi) this.purchaseSource,
                        this.onDone,
                        (List) this.descriptionState,
                        this.costState,
                        (androidx.compose.runtime.MutableIntState) this.assetRef,
                        this.nameState,
                        this.categoryState,
                        this.ownerUnitState,
                        this.locationState,
                        this.quantityState,
                        this.brandModelState,
                        this.serialNumberState,
                        this.purchaseDateState,
                        this.supplierState,
                        this.fundingSourceState,
                        this.conditionState,
                        this.statusState,
                        this.errorState,
                        this.savingState,
                        null
                );
                // The scope field is cast back to Z6.d_2 here, and invoke returns Unit right after
                // handing the task over.
                U6.y_2.q((Z6.d_2) this.scope, null, task, 3);
                return Unit.INSTANCE;
            }

            default: {
                this.savingState.setValue(Boolean.TRUE);
                this.errorState.setValue(null);
                // The raw cost text is normalized once here and is later used only for
                // purchaseCost.
                final String normalizedCostText = R6.q_2.g0(
                        (String) this.costState.getValue()
                ).toString();
                // A comma is taken as the decimal separator when no dot is present.
                String costText = normalizedCostText;
                // By the rule above, "12,50" is sent as "12.50", while "1,234.50" already has a
                // dot and keeps its comma.
                if (!R6.q_2.u(normalizedCostText, ".", false)) {
                    costText = R6.x_2.n(normalizedCostText, ",", ".");
                }
                // The body always carries fourteen keys, from name to description, in this order.
                // purchaseSource is a fifteenth key, added only for a new asset that has a
                // prefill.
                final JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
                // Only name and cost pass through R6.q_2.g0; category, condition and status are
                // put exactly as held.
                JsonElementBuildersKt.put(
                        jsonObjectBuilder,
                        "name",
                        R6.q_2.g0(
                                (String) this.nameState.getValue()
                        )
                                .toString()
                );
                JsonElementBuildersKt.put(
                        jsonObjectBuilder,
                        "category",
                        (String) this.categoryState.getValue()
                );
                // An empty owner unit is sent as JSON null instead of an empty string. For
                // example, "" gives JsonNull and "u7" gives the string primitive.
                final MutableState nameState = this.ownerUnitState;
                final String str = (String) nameState.getValue();
                final String str2 = str.length() > 0 ? str : null;
                JsonPrimitive jsonPrimitive;
                if (str2 == null || (jsonPrimitive = JsonElementKt.JsonPrimitive(str2)) == null) {
                    jsonPrimitive = JsonNull.INSTANCE;
                }
                jsonObjectBuilder.put("ownerUnitId", jsonPrimitive);
                // location, brandModel, serialNumber, purchaseCost, supplier and description go
                // through AssetUi.toJsonValue. A null from it is written as JsonNull, so the key
                // is still present.
                final JsonPrimitive jsonValue1 = AssetUi.toJsonValue(
                        (String) this.locationState.getValue()
                );
                jsonObjectBuilder.put(
                        "location",
                        jsonValue1 != null ?
                                jsonValue1
                                :
                                JsonNull.INSTANCE
                );
                // Quantity text that R6.x_2.r turns into null is sent as 0, so quantity is always
                // a number and never JSON null.
                final Integer i2 = R6.x_2.r(
                        (String) this.quantityState.getValue()
                );
                JsonElementBuildersKt.put(
                        jsonObjectBuilder,
                        "quantity",
                        Integer.valueOf(i2 != null ?
                                i2.intValue() :
                                0)
                );
                final JsonPrimitive jsonValue2 = AssetUi.toJsonValue(
                        (String) this.brandModelState.getValue()
                );
                jsonObjectBuilder.put(
                        "brandModel",
                        jsonValue2 != null ?
                                jsonValue2
                                :
                                JsonNull.INSTANCE
                );
                final JsonPrimitive jsonValue3 = AssetUi.toJsonValue(
                        (String) this.serialNumberState.getValue()
                );
                jsonObjectBuilder.put(
                        "serialNumber",
                        jsonValue3 != null ?
                                jsonValue3
                                :
                                JsonNull.INSTANCE
                );
                // Same empty-to-null rule as ownerUnitId. The date text is sent as held, with no
                // parsing here.
                final MutableState mutableState1 = this.purchaseDateState;
                final String d2 = (String) mutableState1.getValue();
                final String str3 = d2.length() > 0 ? d2 : null;
                JsonPrimitive jsonPrimitive2;
                if (str3 == null || (jsonPrimitive2 = JsonElementKt.JsonPrimitive(str3)) == null) {
                    jsonPrimitive2 = JsonNull.INSTANCE;
                }
                jsonObjectBuilder.put("purchaseDate", jsonPrimitive2);
                // Uses costText, the comma-adjusted form, rather than the raw cost state.
                final JsonPrimitive d3 = AssetUi.toJsonValue(costText);
                jsonObjectBuilder.put(
                        "purchaseCost",
                        d3 != null ?
                                d3
                                :
                                JsonNull.INSTANCE
                );
                final JsonPrimitive jsonValue4 = AssetUi.toJsonValue(
                        (String) this.supplierState.getValue()
                );
                jsonObjectBuilder.put(
                        "supplier",
                        jsonValue4 != null ?
                                jsonValue4
                                :
                                JsonNull.INSTANCE
                );
                // Applies the same empty-to-null rule again, for the funding source.
                final MutableState fundingState = this.fundingSourceState;
                final String str4 = (String) fundingState.getValue();
                final String str5 = str4.length() > 0 ? str4 : null;
                JsonPrimitive jsonPrimitive3;
                if (str5 == null || (jsonPrimitive3 = JsonElementKt.JsonPrimitive(str5)) == null) {
                    jsonPrimitive3 = JsonNull.INSTANCE;
                }
                jsonObjectBuilder.put("fundingSource", jsonPrimitive3);
                // Condition and status have no empty check, so an empty selection is sent as an
                // empty string, not null.
                JsonElementBuildersKt.put(
                        jsonObjectBuilder,
                        "condition",
                        (String) this.conditionState.getValue()
                );
                JsonElementBuildersKt.put(
                        jsonObjectBuilder,
                        "status",
                        (String) this.statusState.getValue()
                );
                // The field is typed Object because kind 0 keeps a List there, so it is cast back
                // to MutableState.
                final JsonPrimitive jsonValue5 = AssetUi.toJsonValue(
                        (String) ((MutableState) this.descriptionState).getValue()
                );
                jsonObjectBuilder.put(
                        "description",
                        jsonValue5 != null ?
                                jsonValue5
                                :
                                JsonNull.INSTANCE
                );
                // purchaseSource is added only when no asset exists and a prefill was given, so
                // editing an existing asset never sends it.
                final ChurchAssetDetail existing = (ChurchAssetDetail) this.existingAsset;
                if (existing == null) {
                    final ChurchAssetPurchasePrefill churchAssetPurchasePrefill = (ChurchAssetPurchasePrefill) this.purchaseSource;
                    if (churchAssetPurchasePrefill != null) {
                        // The nested object carries the prefill's sourceType as type and its
                        // sourceId as id.
                        final JsonObjectBuilder jsonObjectBuilder1 = new JsonObjectBuilder();
                        final String str6 = churchAssetPurchasePrefill.sourceType;
                        JsonElementBuildersKt.put(jsonObjectBuilder1, "type", str6);
                        final String str7 = churchAssetPurchasePrefill.sourceId;
                        JsonElementBuildersKt.put(jsonObjectBuilder1, "id", str7);
                        jsonObjectBuilder.put("purchaseSource", jsonObjectBuilder1.build());
                    }
                }
                // Built only after every put. The continuation gets the api, the existing asset
                // (null for a new one), this body, onDone, and the saving and error states.
                final JsonObject jsonObjectBuilderBuild = jsonObjectBuilder.build();
                final ChurchAssetsApi api = (ChurchAssetsApi) this.assetRef;
                final Function1 function1 = this.onDone;
                final AssetSettingsSubmitContinuation assetSettingsSubmitContinuation= new AssetSettingsSubmitContinuation(
                        api,
                        existing,
                        jsonObjectBuilderBuild,
                        function1,
                        this.savingState,
                        this.errorState,
                        null
                );
                // Handed to U6.y_2.q with the same extra arguments as in kind 0, null and 3.
                U6.y_2.q(this.scope, null, assetSettingsSubmitContinuation, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
