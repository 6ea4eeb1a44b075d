/*
 * Composable content that builds the save button for an asset entry form from a captured entry, a
 * save callback, a price string and six state holders. On each call it works out whether the
 * button is enabled, then builds a ConfigFormAction from all captured values or reuses the one
 * stored in the composer, and passes it with the card colors and ResultUtils.contentLambda to
 * r0.G2_2.k.
 */
package app.management.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfigFormContent implements Function2 {
    public final v0.U_2 $address$delegate;
    public final v0.U_2 $city$delegate;
    public final v0.U_2 $email$delegate;
    public final ChurchAssetLogEntry $entry;
    public final J6.f_2 $onSave;
    public final String $price;
    public final boolean $saving;
    public final boolean $showLocation;
    public final boolean $showPurchase;
    public final v0.U_2 $supplier$delegate;
    public final v0.U_2 $validDate$delegate;
    public final v0.U_2 $zip$delegate;

    public ConfigFormContent(boolean z, boolean z2, boolean z3, ChurchAssetLogEntry churchAssetLogEntry, J6.f_2 function3, String str, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6) {
        this.$saving = z;
        this.$showPurchase = z2;
        this.$showLocation = z3;
        this.$entry = churchAssetLogEntry;
        this.$onSave = function3;
        this.$price = str;
        this.$supplier$delegate = mutableState;
        this.$validDate$delegate = mutableState2;
        this.$email$delegate = mutableState3;
        this.$address$delegate = mutableState4;
        this.$city$delegate = mutableState5;
        this.$zip$delegate = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Object obj;
        v0.o_2 composer2 = (v0.o_2) composer;
        // The body runs unless the low two bits of changed equal 2 and D() returns true; for
        // example changed = 6 gives 6 & 3 = 2, so the body runs only when D() is false, and Q() is
        // called instead.
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.D()) {
            r0.E_2 cardColors = p3.r_2.c(composer2);
            boolean z = this.$saving;
            boolean z2 = false;
            // Enabled only while not saving and, when showPurchase is true, only if R6.q_2.I on
            // the supplier text returns false; with showPurchase false the supplier text is not
            // checked at all.
            if (!z) {
                if (!this.$showPurchase || !R6.q_2.I((String) this.$supplier$delegate.getValue())) {
                    z2 = true;
                }
            }
            composer2.W(641101884);
            // Only these five inputs are compared; the six state holders are passed to the action
            // but do not decide whether a new one is built.
            boolean flags = (((composer2.h(this.$showPurchase) | composer2.h(this.$showLocation)) | composer2.i(this.$entry)) | composer2.g(this.$onSave)) | composer2.g(this.$price);
            Object rememberedValue = composer2.M();
            // A new ConfigFormAction replaces the stored one when any compared input changed or
            // the slot holds v0.l_2.a; otherwise the earlier instance is reused.
            if (flags || rememberedValue == v0.l_2.a) {
                obj = new ConfigFormAction(this.$entry, this.$onSave, this.$price, this.$validDate$delegate, this.$showPurchase, this.$showLocation, this.$email$delegate, this.$supplier$delegate, this.$address$delegate, this.$city$delegate, this.$zip$delegate);
                composer2.g0(obj);
                rememberedValue = obj;
            }
            Function0 actionCallback = (Function0) rememberedValue;
            composer2.q(false);
            // z2 decides the third argument, so the button follows the saving and supplier check
            // worked out above.
            r0.G2_2.k(actionCallback, null, z2, null, cardColors, null, ResultUtils.contentLambda, composer2, 805306368, 490);
        } else {
            composer2.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
