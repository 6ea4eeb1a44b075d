/*
 * Captures everything BudgetScreens.SummaryDialog takes and calls that dialog each time invoke
 * runs, using the v0.o_2 object from the first invoke argument. That covers the API client,
 * summary, index, year, name, annual flag, note, existing record, payload, ready flag and done
 * callback. No captured value changes between calls, so each invocation draws the dialog from the
 * same inputs.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.BdMajlis;
import com.melvaza.churchos.management.model.BdSummary;
import com.melvaza.churchos.network.APIClient;

import kotlinx.serialization.json.JsonObject;

public final class BdMajlisSaveInvoker implements J6.e_2 {
    public final APIClient $c;
    public final BdMajlis $existing;
    public final boolean $isAnnual;
    public final int $index;
    public final JsonObject $payload;
    public final boolean $ready;
    public final J6.a_2 $onDone;
    public final String $t;
    public final Integer $year;
    public final String $name;
    public final String $note;
    public final BdSummary $summary;
    public final int $$changed;
    public final int $$changed1;

    public BdMajlisSaveInvoker(APIClient c, String str, BdSummary bdSummary, int index, Integer num, String name, boolean isAnnual, String note, BdMajlis existing, JsonObject payload, boolean ready, J6.a_2 onDone, int i, int i2) {
        this.$c = c;
        this.$t = str;
        this.$summary = bdSummary;
        this.$index = index;
        this.$year = num;
        this.$name = name;
        this.$isAnnual = isAnnual;
        this.$note = note;
        this.$existing = existing;
        this.$payload = payload;
        this.$ready = ready;
        this.$onDone = onDone;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Only $$changed gets bit 0 forced on before v0.d_2.a0, while $$changed1 goes to v0.d_2.a0
        // as stored. Stored values 4 and 4 therefore reach it as 5 and 4.
        int iUpdateChangedFlags = v0.d_2.a0(this.$$changed | 1);
        int iUpdateChangedFlags2 = v0.d_2.a0(this.$$changed1);
        boolean z = this.$ready;
        J6.a_2 actionCallback = this.$onDone;
        BudgetScreens.SummaryDialog(this.$c, this.$t, this.$summary, this.$index, this.$year, this.$name, this.$isAnnual, this.$note, this.$existing, this.$payload, z, actionCallback, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return v6.E_2.a;
    }
}
