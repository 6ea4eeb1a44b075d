/*
 * Draws WeeklyReportComponents.SignatureBlock from a FinanceApi and three strings when invoked
 * with a composer and a changed value. Both $r8$classId branches make the same call, ending with
 * d_2.a0(1).
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.finance.ui4.WeeklyReportComponents;
import v0.d_2;
import v0.o_2;

public final class StewardshipFormContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final FinanceApi financeApi;
    public final String title;
    public final String subtitle;
    public final String caption;

    public /* synthetic */ StewardshipFormContent(FinanceApi financeApi, String title, String subtitle, String caption, int flags, int classId) {
        this.$r8$classId = classId;
        this.financeApi = financeApi;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        switch (this.$r8$classId) {
            case 0:
                ((Integer) changedArg).getClass();
                changedFlags = d_2.a0(1);
                WeeklyReportComponents.SignatureBlock(this.financeApi, this.title, this.subtitle, this.caption, (o_2) composerArg, changedFlags);
                break;
            default:
                ((Integer) changedArg).getClass();
                changedFlags = d_2.a0(1);
                WeeklyReportComponents.SignatureBlock(this.financeApi, this.title, this.subtitle, this.caption, (o_2) composerArg, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
