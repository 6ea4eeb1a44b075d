package app.ui.church;

import com.melvaza.churchos.membership.model.MemberDirectoryCard;
import J6.a_2;
import v0.U_2;
import v6.E_2;

/**
 * Writes the card's id into idState. Both branches are the same, so actionIndex never changes the
 * result.
 */
public final class CardIdAction implements a_2 {
    public final int actionIndex;
    public final MemberDirectoryCard memberCard;
    public final U_2 idState;

    public CardIdAction(MemberDirectoryCard memberDirectoryCard, U_2 mutableState, int i) {
        this.actionIndex = i;
        this.memberCard = memberDirectoryCard;
        this.idState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                // getId is read when the action runs, not when it is built.
                this.idState.setValue(this.memberCard.getId());
                return E_2.a;
            default:
                this.idState.setValue(this.memberCard.getId());
                return E_2.a;
        }
    }
}
