/*
 * Two-argument callback that draws one governance section for a stored AGM record, list, flag and
 * error state. The first argument is cast to v0.o_2 and passed on as composer, and the second must
 * be a Number. index picks the section: 0 calls GovernanceScreens.AgmSection, and any other value
 * calls GovernanceScreens.MinutesSection, each with v0.d_2.a0(1).
 */
package app.management.ui;

import app.management2.ManagementErrorState;
import com.melvaza.churchos.management.model.AgmRecord;
import java.util.List;

public final class AgmRecordAction implements J6.e_2 {
    /**
     * Only 0 selects the AGM section, so 1, -1 or any other value draws the minutes section.
     */
    public final int index;
    public final AgmRecord record;
    public final List list;
    public final boolean flag;
    public final ManagementErrorState errorState;

    public AgmRecordAction(AgmRecord agmRecord, List list, boolean z, ManagementErrorState managementErrorState, int i, int i2) {
        this.index = i2;
        this.record = agmRecord;
        this.list = list;
        this.flag = z;
        this.errorState = managementErrorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                GovernanceScreens.AgmSection(this.record, this.list, this.flag, this.errorState, composer, v0.d_2.a0(1));
                return v6.E_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                GovernanceScreens.MinutesSection(this.record, this.list, this.flag, this.errorState, composer2, v0.d_2.a0(1));
                return v6.E_2.a;
        }
    }
}
