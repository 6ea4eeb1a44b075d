/*
 * Holds a member card and a mutable state, and when invoked writes the card's id into that state.
 * Both branches of the switch do the same write, so actionIndex does not change the result.
 */
package app.ui.church;

import com.melvaza.churchos.membership.model.MemberDirectoryCard;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * A no-argument callback; the caller supplies the card and target state up front and then invokes
 * it, for example from a click.
 */
public final class CardIdAction implements Function0 {
    public final int actionIndex;
    public final MemberDirectoryCard memberCard;
    public final MutableState idState;

    public CardIdAction(MemberDirectoryCard memberDirectoryCard, MutableState idState, int actionIndex) {
        this.actionIndex = actionIndex;
        this.memberCard = memberDirectoryCard;
        this.idState = idState;
    }

    @Override
    public final Object invoke() {
        // Case 0 and default perform the same write, so any index, including a negative one,
        // stores memberCard.getId() and returns Unit.
        switch (this.actionIndex) {
            case 0:
                this.idState.setValue(this.memberCard.getId());
                return Unit.INSTANCE;
            default:
                this.idState.setValue(this.memberCard.getId());
                return Unit.INSTANCE;
        }
    }
}
