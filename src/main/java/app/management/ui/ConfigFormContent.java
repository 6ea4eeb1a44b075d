package app.management.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Draws a button whose click runs a ConfigFormAction built from the entry, $onSave, $price and six
 * state holders.
 */
public final class ConfigFormContent implements Function2 {
    public final androidx.compose.runtime.MutableState $address$delegate;
    public final androidx.compose.runtime.MutableState $city$delegate;
    public final androidx.compose.runtime.MutableState $email$delegate;
    public final ChurchAssetLogEntry $entry;
    public final kotlin.jvm.functions.Function3 $onSave;
    public final String $price;
    public final boolean $saving;
    public final boolean $showLocation;
    public final boolean $showPurchase;
    public final androidx.compose.runtime.MutableState $supplier$delegate;
    public final androidx.compose.runtime.MutableState $validDate$delegate;
    public final androidx.compose.runtime.MutableState $zip$delegate;

    public ConfigFormContent(boolean z, boolean z2, boolean z3, ChurchAssetLogEntry churchAssetLogEntry, kotlin.jvm.functions.Function3 function3, String str, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6) {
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
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        if ((((Number) changed).intValue() & 3) != 2 || !composer2.getSkipping()) {
            r0.E_2 cardColors = p3.r_2.c(composer2);
            boolean z = this.$saving;
            boolean z2 = false;
            if (!z) {
                if (!this.$showPurchase || !R6.q_2.I((String) this.$supplier$delegate.getValue())) {
                    z2 = true;
                }
            }
            // W(641101884) and q(false) enclose the stored-callback block.
            composer2.startReplaceGroup(641101884);
            // A new ConfigFormAction is made when any of these five checks returns true, or when
            // nothing is stored yet (M() equals v0.l_2.a). The six state holders are not part of
            // this check.
            boolean flags = (((composer2.changed(this.$showPurchase) | composer2.changed(this.$showLocation)) | composer2.changedInstance(this.$entry)) | composer2.changed(this.$onSave)) | composer2.changed(this.$price);
            Object rememberedValue = composer2.rememberedValue();
            if (flags || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                obj = new ConfigFormAction(this.$entry, this.$onSave, this.$price, this.$validDate$delegate, this.$showPurchase, this.$showLocation, this.$email$delegate, this.$supplier$delegate, this.$address$delegate, this.$city$delegate, this.$zip$delegate);
                composer2.updateRememberedValue(obj);
                rememberedValue = obj;
            }
            Function0 actionCallback = (Function0) rememberedValue;
            composer2.endReplaceGroup();
            r0.G2_2.k(actionCallback, null, z2, null, cardColors, null, ResultUtils.contentLambda, composer2, 805306368, 490);
        } else {
            composer2.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
