/*
 * A restart lambda that calls showMappingForm again with the fourteen values captured at
 * construction and the Composer given as the first invoke argument. The second invoke argument is
 * ignored. The changed mask it passes is built from a constant and not from any captured value.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.ui4.ImportComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public final class FinanceScreenContent2 implements Function2 {
    public final Function0 $action;
    public final String $arg;
    public final Map $data;
    public final Function1 $fieldLabel;
    public final String $fieldName$1;
    public final String $fieldName$2;
    public final String $fieldName$3;
    public final S4.H3_2 $navController;
    public final Function1 $onArgChange;
    public final Function1 $onAssetClick;
    public final Function1 $onFieldChange;
    public final Function1 $onSaved;
    public final boolean $profile;
    public final ProfileSetupViewModel $viewModel;

    /**
     * The parameter order here follows the argument order of showMappingForm, so a new parameter
     * has to be added in the same position in both places.
     */
    public FinanceScreenContent2(S4.H3_2 navController, ProfileSetupViewModel profileSetupViewModel, Map map, String str, Function1 function1, String str2, Function1 function12, String str3, Function1 function13, String str4, Function1 function14, boolean z, Function1 function15, Function0 function0, int i) {
        this.$navController = navController;
        this.$viewModel = profileSetupViewModel;
        this.$data = map;
        this.$fieldName$1 = str;
        this.$onFieldChange = function1;
        this.$arg = str2;
        this.$onArgChange = function12;
        this.$fieldName$2 = str3;
        this.$fieldLabel = function13;
        this.$fieldName$3 = str4;
        this.$onSaved = function14;
        this.$profile = z;
        this.$onAssetClick = function15;
        this.$action = function0;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // The same constant mask goes through updateChangedFlags on every call, so no instance
        // carries flags of its own.
        ImportComposables.showMappingForm(this.$navController, this.$viewModel, this.$data, this.$fieldName$1, this.$onFieldChange, this.$arg, this.$onArgChange, this.$fieldName$2, this.$fieldLabel, this.$fieldName$3, this.$onSaved, this.$profile, this.$onAssetClick, this.$action, $composer, RecomposeScopeImplKt.updateChangedFlags(102261121));
        return Unit.INSTANCE;
    }
}
