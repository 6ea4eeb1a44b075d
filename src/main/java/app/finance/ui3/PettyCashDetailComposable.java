/*
 * Renders the submit control of a petty cash detail form. On each call that is not skipped, it
 * works out whether submitting is allowed and keeps one PettyCashSubmitAction2 across calls, built
 * from the detail, upload queue, title, amount, read-only flag, categories and form states. It
 * passes that action and content from ContentLambda to r0.G2_2.k. The field named viewModel holds
 * an UploadQueue and the one named categories holds a PettyCashViewModel.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.finance.viewmodel.PettyCashViewModel;
import app.navigation.ContentLambda;
import com.melvaza.churchos.finance.model.PettyCashDetailData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PettyCashDetailComposable implements Function2 {
    public final double amount;
    public final MutableState amountState;
    public final PettyCashViewModel categories;
    public final PettyCashDetailData detail;
    public final boolean isEditable;
    public final boolean isReadOnly;
    public final Function0 onSave;
    public final MutableState selectedState;
    public final String title;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;
    public final MutableState stateF;
    public final MutableState stateG;
    public final UploadQueue viewModel;

    /**
     * The last seven parameters map in order: amountText to stateA, amount2 to stateB, note to
     * stateC, selected to stateD, categories2 to stateE, categoryId to stateF, and
     * selectedCategoryName to stateG.
     */
    public PettyCashDetailComposable(boolean isEditable, UploadQueue viewModel, PettyCashDetailData detail, MutableState amountState, double amount, boolean isReadOnly, PettyCashViewModel categories, Function0 onSave, MutableState selectedState, String title, MutableState amountText, MutableState amount2, MutableState note, MutableState selected, MutableState categories2, MutableState categoryId, MutableState selectedCategoryName) {
        this.isEditable = isEditable;
        this.viewModel = viewModel;
        this.detail = detail;
        this.amountState = amountState;
        this.amount = amount;
        this.isReadOnly = isReadOnly;
        this.categories = categories;
        this.onSave = onSave;
        this.selectedState = selectedState;
        this.title = title;
        this.stateA = amountText;
        this.stateB = amount2;
        this.stateC = note;
        this.stateD = selected;
        this.stateE = categories2;
        this.stateF = categoryId;
        this.stateG = selectedCategoryName;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        v0.o_2 $composer = (v0.o_2) composer;
        // The body runs whenever the low two bits of flag are not 2; for example flag 3 or 1
        // always renders. Flag 2 or 6 (6 & 3 = 2) renders only when $composer.D() returns false,
        // and otherwise takes the else branch.
        if ((((Number) flag).intValue() & 3) != 2 || !$composer.D()) {
            r0.E_2 submitColors = p3.r_2.c($composer);
            // Submitting needs all three conditions: the form is editable, selectedState holds
            // false, and the queue reports no upload in progress. For example, editable with
            // selectedState true gives false. selectedState must hold a non-null Boolean, or the
            // unboxing throws.
            boolean submitEnabled = this.isEditable && !((Boolean) this.selectedState.getValue()).booleanValue() && !this.viewModel.isUploading();
            $composer.W(-1321931570);
            // The non-short-circuit | passes every input to the composer on each call; with || the
            // checks after the first change would be skipped.
            boolean changed = $composer.g(this.detail) | $composer.g(this.viewModel) | $composer.g(this.amountState) | $composer.c(this.amount) | $composer.h(this.isReadOnly) | $composer.i(this.categories) | $composer.g(this.onSave);
            Object it$iv = $composer.M();
            // Rebuilds the cached submit action only when one of its inputs changed.
            if (changed || it$iv == v0.l_2.a) {
                // Only the inputs checked above cause a rebuild; title and stateA to stateG are
                // captured as they were when the action was last built.
                Object value$iv = new PettyCashSubmitAction2(this.detail, this.viewModel, this.title, this.amount, this.isReadOnly, this.categories, this.stateA, this.amountState, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG, this.onSave);
                $composer.g0(value$iv);
                it$iv = value$iv;
            }
            Function0 submit = (Function0) it$iv;
            $composer.q(false);
            int $changed = 805306368;
            r0.G2_2.k(submit, null, submitEnabled, null, submitColors, null, D0.f_2.b(-1685028692, new ContentLambda(this.detail, 16, this.selectedState), $composer), $composer, $changed, 490);
        } else {
            $composer.Q();
        }
        return Unit.INSTANCE;
    }
}
