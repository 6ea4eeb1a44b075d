/*
 * Wraps one of three composable calls as a Function2(Composer, Number), chosen by the last
 * constructor argument. A value of 0 renders ChoiceComponents.signerSection, 1 renders
 * GovernanceScreens.ExpandableSection, and any other value renders
 * GovernanceScreens.SelectableListDialog. Each call receives the same list, filter string and
 * selection callback.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.compose.ComposerUtils;
import app.management.ui.GovernanceScreens;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListActionLambda implements Function2 {
    public final int $variant;
    public final List $state;
    public final String $channelFilter;
    public final Function1 $onChannelSelected;

    public ListActionLambda(List list, String str, Function1 function1, int i, int i2) {
        this.$variant = i2;
        this.$state = list;
        this.$channelFilter = str;
        this.$onChannelSelected = function1;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        switch (this.$variant) {
            case 0:
                // Each branch passes its own constant to updateChangedFlags (1, 7 or 385) rather
                // than a stored value.
                ChoiceComponents.signerSection(ComposerUtils.updateChangedFlags(1), this.$onChannelSelected, this.$channelFilter, this.$state, composer);
                return Unit.INSTANCE;
            case 1:
                GovernanceScreens.ExpandableSection(ComposerUtils.updateChangedFlags(7), this.$onChannelSelected, this.$channelFilter, this.$state, composer);
                return Unit.INSTANCE;
            default:
                GovernanceScreens.SelectableListDialog(ComposerUtils.updateChangedFlags(385), this.$onChannelSelected, this.$channelFilter, this.$state, composer);
                return Unit.INSTANCE;
        }
    }
}
