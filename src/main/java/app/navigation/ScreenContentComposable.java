/*
 * A single composable-lambda class whose invoke(composer, changed) calls one of several screen,
 * header or row composables, chosen by a mode number. Each call passes on three captured
 * arguments: a target object, an extra value that is either text or a callback, and a boolean
 * flag. The four constructors fill the same fields in different orders and take the mode either
 * from an argument or as a fixed value. invoke ignores the change value it is given and derives
 * fresh flags from the captured changed field instead.
 */
package app.navigation;

import app.finance.ui3.FinanceReportScreens;
import app.finance.ui3.UploadQueue;

import app.finance.viewmodel.PettyCashViewModel;

import foundation.ButtonScope;

import com.melvaza.churchos.finance.model.BudgetLineDetailResponse;
import com.melvaza.churchos.finance.model.FinanceReportDetail;
import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse;

import app.ui.ChartSelectionKt;

import app.finance.ui4.BudgetScreens;
import app.finance.ui4.DevotionScreens;
import app.finance.ui4.PettyCashScreens;
import app.finance.ui4.ReceiptUiKt;

import components.OptionRows;

import app.ui.dialogs.ReadingPreferences;
import app.ui.dialogs.TodayReading;

import functions.ActionCallback;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import kt.Function;
import kt.Unit;

import ministry.ui.MinistryScreens;

import runtime.Composer;
import runtime.ComposerUtils;

public final class ScreenContentComposable implements Function2 {
    /**
     * Selects the branch of invoke: 0 to 10 are matched explicitly, and any other value reaches
     * OptionRow.
     */
    public final int mode;
    /**
     * Cast to whatever type the chosen branch expects, so a mode paired with the wrong target
     * throws ClassCastException when invoke runs.
     */
    public final Object target;
    /**
     * Holds either a String or a callback, depending on which constructor filled it.
     */
    public final Object extra;
    public final boolean flag;
    /**
     * The changed bits captured at construction; most branches pass updateChangedFlags(changed |
     * 1), while mode 5 forwards this value unchanged as an extra final argument.
     */
    public final int changed;

    /**
     * Always sets mode 5; the int i argument is ignored and the last argument is stored as
     * changed.
     */
    public ScreenContentComposable(UploadQueue uploadQueue, String text, boolean z5, int i, int defaults) {
        this.mode = 5;
        this.target = uploadQueue;
        this.extra = text;
        this.flag = z5;
        this.changed = defaults;
    }

    /**
     * Here the last argument is the mode and the fourth is changed, the reverse of the constructor
     * above; for an UploadQueue argument Java picks the more specific overload above instead.
     */
    public ScreenContentComposable(Object obj, String text, boolean z5, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.extra = text;
        this.flag = z5;
        this.changed = i;
    }

    /**
     * Stores a function rather than text in extra, for the branches that cast extra to
     * ActionCallback or Function1.
     */
    public ScreenContentComposable(Object obj, boolean z5, Function function, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.flag = z5;
        this.extra = function;
        this.changed = i;
    }

    /**
     * Fixes mode 6, putting content in target and callback in extra to match the casts in that
     * branch.
     */
    public ScreenContentComposable(boolean z5, Function3 content, Function1 callback, int i) {
        this.mode = 6;
        this.flag = z5;
        this.target = content;
        this.extra = callback;
        this.changed = i;
    }

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.mode) {
		case 0: {
			Composer composer = (Composer) obj;
			((Integer) obj2).intValue();
			// Every branch except 5 ORs 1 into the captured value before converting it.
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
			ChartSelectionKt.selectableOption((ButtonScope) this.target, this.flag, (ActionCallback) this.extra, composer, changed);
			return (Unit.INSTANCE);
		}
		case 1: {
			Composer composer = (Composer) obj;
			((Integer) obj2).intValue();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
			BudgetScreens.BudgetLineDetail((BudgetLineDetailResponse) this.target, this.flag, (ActionCallback) this.extra, composer, changed);
			return (Unit.INSTANCE);
		}
		case 2: {
			Composer composer = (Composer) obj;
			((Integer) obj2).intValue();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
			FinanceReportScreens.ReportHeader((FinanceReportDetail) this.target, (String) this.extra, this.flag, composer, changed);
			return (Unit.INSTANCE);
		}
		case 3: {
			Composer composer = (Composer) obj;
			((Integer) obj2).intValue();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
			FinanceReportScreens.ReportBody((FinanceReportDetail) this.target, this.flag, (Function1) this.extra, composer, changed);
			return (Unit.INSTANCE);
		}
		case 4: {
			Composer composer = (Composer) obj;
			((Integer) obj2).intValue();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
			PettyCashScreens.PettyCashContent((PettyCashViewModel) this.target, this.flag, (ActionCallback) this.extra, composer, changed);
			return (Unit.INSTANCE);
		}
		case 5: {
			Composer composer = (Composer) obj;
			((Integer) obj2).getClass();
			// Mode 5 converts a bare 1 and hands the captured value to ReceiptRow separately as
			// its last argument.
			int changed = ComposerUtils.updateChangedFlags(1);
			ReceiptUiKt.ReceiptRow((UploadQueue) this.target, (String) this.extra, this.flag, composer, changed, this.changed);
			return (Unit.INSTANCE);
		}
		case 6: {
			Composer composer = (Composer) obj;
			((Integer) obj2).getClass();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
			// These are the content and callback stored by the mode-6 constructor.
			Function3 content = (Function3) this.target;
			Function1 callback = (Function1) this.extra;
			MinistryScreens.MinistrySection(this.flag, content, callback, composer, changed);
			return (Unit.INSTANCE);
		}
		case 7: {
			Composer composer = (Composer) obj;
			((Integer) obj2).intValue();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
			MinistryScreens.VolunteerOverview((VolunteerOverviewResponse) this.target, this.flag, (Function1) this.extra, composer, changed);
			return (Unit.INSTANCE);
		}
		case 8: {
			Composer composer = (Composer) obj;
			((Integer) obj2).intValue();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
            DevotionScreens.ReadingHeader((ReadingPreferences) this.target, (String) this.extra, this.flag, composer, changed);
		return (Unit.INSTANCE);
		}
		case 9: {
			Composer composer = (Composer) obj;
			((Integer) obj2).intValue();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
            DevotionScreens.ReadingSettings((ReadingPreferences) this.target, this.flag, (ActionCallback) this.extra, composer, changed);
		return (Unit.INSTANCE);
		}
		case 10: {
			Composer composer = (Composer) obj;
			((Integer) obj2).intValue();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
            DevotionScreens.TodayReadingCard((TodayReading) this.target, this.flag, (ActionCallback) this.extra, composer, changed);
		return (Unit.INSTANCE);
		}
		// Reached by mode 11 and any other unlisted value; target must then be a String.
		default: {
			Composer composer = (Composer) obj;
			((Integer) obj2).getClass();
			int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
			OptionRows.OptionRow((String) this.target, this.flag, (Function1) this.extra, composer, changed);
			return (Unit.INSTANCE);
		}
		}
	}
}
