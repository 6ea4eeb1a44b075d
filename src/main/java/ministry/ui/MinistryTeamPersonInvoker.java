/*
 * Bundles a client, a text, a team person, a list and three callbacks so that
 * SeatAssignmentScreens.personSeatCard can be called later through the two-argument function
 * interface. The first invoke argument is cast to v0.o_2 and passed on, and the second is ignored.
 * Every variant value reaches the same personSeatCard call with the same arguments.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.MinistryTeamPerson;
import com.melvaza.churchos.network.APIClient;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MinistryTeamPersonInvoker implements Function2 {
    public final int variant;
    public final APIClient client;
    public final String text;
    public final MinistryTeamPerson person;
    /**
     * Held by reference, so changes its owner makes to this list are seen on the next invoke.
     */
    public final ArrayList items;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function0 thirdCallback;
    /**
     * Flag bits; invoke sets the lowest bit before passing them through v0.d_2.a0, so 6 becomes 7
     * and 7 stays 7.
     */
    public final int changed;

    /**
     * Arguments must follow personSeatCard's order, since the three Function0 callbacks share one
     * type and a swap would still compile.
     */
    public MinistryTeamPersonInvoker(APIClient client, String text, MinistryTeamPerson person, ArrayList items, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, int changed, int variant) {
        this.variant = variant;
        this.client = client;
        this.text = text;
        this.person = person;
        this.items = items;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        v0.o_2 composer;
        switch (this.variant) {
            case 0: {
                // Throws ClassCastException if the first argument is not a v0.o_2; null passes the
                // cast.
                composer = (v0.o_2) o;
                // Recomputed on each invoke from the stored changed value, so repeated calls pass
                // the same flags.
                int updateChangedFlags = v0.d_2.a0(this.changed | 1);
                APIClient apiClient = this.client;
                String str = this.text;
                MinistryTeamPerson teamPerson = this.person;
                ArrayList arrayList = this.items;
                Function0 first = this.firstCallback;
                Function0 second = this.secondCallback;
                Function0 third = this.thirdCallback;
                SeatAssignmentScreens.personSeatCard(apiClient, str, teamPerson, arrayList, first, second, third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (v0.o_2) o;
                int updateChangedFlags = v0.d_2.a0(this.changed | 1);
                APIClient apiClient = this.client;
                String str = this.text;
                MinistryTeamPerson teamPerson = this.person;
                ArrayList arrayList = this.items;
                Function0 first = this.firstCallback;
                Function0 second = this.secondCallback;
                Function0 third = this.thirdCallback;
                SeatAssignmentScreens.personSeatCard(apiClient, str, teamPerson, arrayList, first, second, third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                composer = (v0.o_2) o;
                int updateChangedFlags = v0.d_2.a0(this.changed | 1);
                APIClient apiClient = this.client;
                String str = this.text;
                MinistryTeamPerson teamPerson = this.person;
                ArrayList arrayList = this.items;
                Function0 first = this.firstCallback;
                Function0 second = this.secondCallback;
                Function0 third = this.thirdCallback;
                SeatAssignmentScreens.personSeatCard(apiClient, str, teamPerson, arrayList, first, second, third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
