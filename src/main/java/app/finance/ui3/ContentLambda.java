/*
 * Composable content that forwards captured values to one of three screen functions. Each
 * constructor fixes the tag: the FinanceApi form gives 0 and renders
 * WeeklyReportScreens.WeeklyReportForm, the AgmRecord form gives 1 and renders
 * GovernanceScreens.showAgmDetail, and the List-first form gives 2 and renders
 * StatementImportScreens.renderReviewSummary. The generic fields are reused with different
 * meanings per tag, so a field's type is known only from the tag.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.WeeklyReportFormSettings;
import com.melvaza.churchos.finance.model.WeeklyReportRow;
import com.melvaza.churchos.management.model.AgmRecord;
import com.melvaza.churchos.management.model.MeetingDetailResponse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.finance.api.FinanceApi;
import app.finance.ui4.StatementImportScreens;
import app.management2.ManagementErrorState;
import app.management.ui.GovernanceScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ContentLambda implements Function2 {
    public final int $id;
    /**
     * Tag 0: FinanceApi; tag 1: AgmRecord; tag 2: a String.
     */
    public final Object subject;
    /**
     * Tag 0: WeeklyReportRow; tag 1: MeetingDetailResponse; tag 2: a Function0.
     */
    public final Object response;
    public final Function0 action;
    public final Function1 callback;
    public final boolean flag;
    /**
     * Tag 0: WeeklyReportFormSettings; tag 1: ManagementErrorState; tag 2: a Function0.
     */
    public final Object action2;
    /**
     * Tags 0 and 2: a List; tag 1: a Function0.
     */
    public final Object extra;

    public ContentLambda(FinanceApi financeApi, WeeklyReportRow weeklyReportRow, Function0 function0, Function1 function1, boolean flag, WeeklyReportFormSettings weeklyReportFormSettings, List list, int i2) {
        this.$id = 0;
        this.subject = financeApi;
        this.response = weeklyReportRow;
        this.action = function0;
        this.callback = function1;
        this.flag = flag;
        this.action2 = weeklyReportFormSettings;
        this.extra = list;
    }

    public ContentLambda(List list, String str, boolean flag, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i2) {
        this.$id = 2;
        this.extra = list;
        this.subject = str;
        this.flag = flag;
        this.callback = function1;
        this.action = function0;
        this.response = function02;
        this.action2 = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        // The casts in each branch match what the constructor with that tag stored; setting a
        // field to another type would throw ClassCastException here.
        switch (this.$id) {
            case 0:
                Composer composer2 = (Composer) composer;
                // A fixed constant goes through RecomposeScopeImplKt.updateChangedFlags and on to
                // the screen; the int argument obj is not consulted in any branch.
                int $composer = RecomposeScopeImplKt.updateChangedFlags(3457);
                WeeklyReportScreens.WeeklyReportForm((FinanceApi) this.subject, (WeeklyReportRow) this.response, this.action, this.callback, this.flag, (WeeklyReportFormSettings) this.action2, (List) this.extra, composer2, $composer);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                int $composer2 = RecomposeScopeImplKt.updateChangedFlags(1);
                GovernanceScreens.showAgmDetail((AgmRecord) this.subject, (MeetingDetailResponse) this.response, this.flag, (ManagementErrorState) this.action2, this.callback, this.action, (Function0) this.extra, composer3, $composer2);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composer;
                int $composer3 = RecomposeScopeImplKt.updateChangedFlags(224257);
                StatementImportScreens.renderReviewSummary((List) this.extra, (String) this.subject, this.flag, this.callback, this.action, (Function0) this.response, (Function0) this.action2, composer4, $composer3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Tag 1: the second Function0 is kept in extra and handed last to showAgmDetail.
     */
    public ContentLambda(AgmRecord agmRecord, MeetingDetailResponse meetingDetailResponse, boolean flag, ManagementErrorState managementErrorState, Function1 function1, Function0 function0, Function0 function02, int i2) {
        this.$id = 1;
        this.subject = agmRecord;
        this.response = meetingDetailResponse;
        this.flag = flag;
        this.action2 = managementErrorState;
        this.callback = function1;
        this.action = function0;
        this.extra = function02;
    }
}
