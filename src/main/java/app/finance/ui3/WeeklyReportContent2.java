/*
 * Lays out the weekly report form inside a column scope. When invoked, it builds a
 * WeeklyReportContent3 content block, a padded and aligned modifier and a WeeklyReportContent5
 * list block, then hands them to ButtonComposable.ButtonColumn. Most fields are v0.U_2 holders
 * whose references are passed into the nested blocks, so those blocks work on the same state
 * objects. Two blocks are kept in the composer: the WeeklyReportContent4 block is created only
 * when the composer has nothing stored for it, and the list block is rebuilt whenever any tracked
 * input reports a change.
 */
package app.finance.ui3;

import android.content.Context;

import com.melvaza.churchos.finance.model.WeeklyReportFormSettings;
import com.melvaza.churchos.finance.model.WeeklyReportRow;

import app.finance.api.FinanceApi;
import app.finance.ui4.ButtonComposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WeeklyReportContent2 implements Function2 {
    public final androidx.compose.foundation.layout.c_2 columnScope;
    /**
     * Chooses the bottom padding, 88 when true and 16 when false, and is one of the tracked inputs
     * that rebuilds the list block.
     */
    public final boolean showHeader;
    public final H0.q_2 modifier;
    public final WeeklyReportFormSettings settings;
    public final v0.U_2 formState;
    public final boolean isSaving;
    public final WeeklyReportRow row;
    public final java.util.List<WeeklyReportRow> rows;
    public final Context context;
    public final boolean isOffline;
    public final Z6.d_2 scope;
    public final FinanceApi api;
    public final Function1 onRowChanged;
    public final d.h_2 imagePicker;

    public final f.g_2 imagePicker2;
    public final v0.U_2 draftOne;
    public final d.h_2 imagePicker3;
    public final d.h_2 imagePicker4;
    public final v0.U_2 draftTwo;
    public final v0.U_2 draftThree;
    public final v0.U_2 draftFour;
    public final String reportTitle;
    public final v0.U_2 draftFive;
    public final v0.U_2 fieldOne;
    public final v0.U_2 fieldTwo;
    public final v0.U_2 fieldThree;
    public final v0.U_2 fieldFour;
    public final v0.U_2 fieldFive;
    public final v0.U_2 fieldSix;
    public final v0.U_2 fieldSeven;
    public final d.h_2 saveError;
    public final v0.U_2 statusMessage;
    public final v0.X_2 signatureSlot;
    public final v0.U_2 fieldEight;
    /**
     * This boolean is one of the tracked inputs. The v0.U_2 isReadOnly below is passed into the
     * list block but is not tracked, so changing only that holder does not rebuild the block.
     */
    public final boolean isReadOnly2;
    public final v0.U_2 fieldNine;
    public final v0.U_2 fieldTen;
    public final v0.U_2 fieldEleven;
    public final v0.U_2 isReadOnly;

    public WeeklyReportContent2(
            androidx.compose.foundation.layout.c_2 columnScope,
            boolean showHeader,
            H0.q_2 modifier,
            WeeklyReportFormSettings settings,
            v0.U_2 formState,
            boolean isSaving,
            WeeklyReportRow row,
            java.util.List<WeeklyReportRow> rows,
            Context context,
            boolean isOffline,
            Z6.d_2 scope,
            FinanceApi api,
            Function1 onRowChanged,
            d.h_2 imagePicker,
            f.g_2 imagePicker2,
            v0.U_2 draftOne,
            d.h_2 imagePicker3,
            d.h_2 imagePicker4,
            v0.U_2 draftTwo,
            v0.U_2 draftThree,
            v0.U_2 draftFour,
            String reportTitle,
            v0.U_2 draftFive,
            v0.U_2 fieldOne,
            v0.U_2 fieldTwo,
            v0.U_2 fieldThree,
            v0.U_2 fieldFour,
            v0.U_2 fieldFive,
            v0.U_2 fieldSix,
            v0.U_2 fieldSeven,
            d.h_2 saveError,
            v0.U_2 statusMessage,
            v0.X_2 signatureSlot,
            v0.U_2 fieldEight,
            boolean isReadOnly2,
            v0.U_2 fieldNine,
            v0.U_2 fieldTen,
            v0.U_2 fieldEleven,
            v0.U_2 isReadOnly
    ) {
        this.columnScope = columnScope;
        this.showHeader = showHeader;
        this.modifier = modifier;
        this.settings = settings;
        this.formState = formState;
        this.isSaving = isSaving;
        this.row = row;
        this.rows = rows;
        this.context = context;
        this.isOffline = isOffline;
        this.scope = scope;
        this.api = api;
        this.onRowChanged = onRowChanged;
        this.imagePicker = imagePicker;
        this.imagePicker2 = imagePicker2;
        this.draftOne = draftOne;
        this.imagePicker3 = imagePicker3;
        this.imagePicker4 = imagePicker4;
        this.draftTwo = draftTwo;
        this.draftThree = draftThree;
        this.draftFour = draftFour;
        this.reportTitle = reportTitle;
        this.draftFive = draftFive;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
        this.fieldFive = fieldFive;
        this.fieldSix = fieldSix;
        this.fieldSeven = fieldSeven;
        this.saveError = saveError;
        this.statusMessage = statusMessage;
        this.signatureSlot = signatureSlot;
        this.fieldEight = fieldEight;
        this.isReadOnly2 = isReadOnly2;
        this.fieldNine = fieldNine;
        this.fieldTen = fieldTen;
        this.fieldEleven = fieldEleven;
        this.isReadOnly = isReadOnly;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.o_2 c = (v0.o_2) composer;

        // Composes unless nothing changed and the composer may skip this group
        if ((((Number) changed).intValue() & 3) != 2 || !c.D()) {

            // For example, changed 6 gives 6 & 3 = 2, so this body runs only when c.D() is false;
            // changed 7 gives 3, so the body always runs.
            Z6.d_2 scope = this.scope;
            d.h_2 saveError = this.saveError;
            v0.U_2 statusMessage = this.statusMessage;
            boolean isOffline = this.isOffline;
            d.h_2 imagePicker = this.imagePicker;
            f.g_2 imagePicker2 = this.imagePicker2;

            FinanceApi api = this.api;
            Context context = this.context;
            v0.U_2 draftOne = this.draftOne;
            d.h_2 imagePicker3 = this.imagePicker3;
            d.h_2 imagePicker4 = this.imagePicker4;

            java.util.List rows = this.rows;
            v0.U_2 draftTwo = this.draftTwo;
            v0.U_2 draftThree = this.draftThree;
            v0.U_2 draftFour = this.draftFour;
            String reportTitle = this.reportTitle;
            v0.U_2 draftFive = this.draftFive;
            v0.U_2 fieldOne = this.fieldOne;
            v0.U_2 fieldTwo = this.fieldTwo;
            v0.U_2 fieldThree = this.fieldThree;
            v0.U_2 fieldFour = this.fieldFour;
            v0.U_2 fieldFive = this.fieldFive;
            v0.U_2 fieldSix = this.fieldSix;
            v0.U_2 fieldSeven = this.fieldSeven;

            // The content block is built on every pass under the key 62805782 and later passed
            // into WeeklyReportContent5. It receives the offline flag, the pickers, scope, api,
            // context, rows, the draft and field states, saveError and statusMessage.
            D0.e_2 content = D0.f_2.b(
                    62805782,
                    new WeeklyReportContent3(
                            isOffline, imagePicker,
                            imagePicker2, scope, api, context,
                            draftOne, imagePicker3, imagePicker4, rows,
                            draftTwo, draftThree, draftFour, reportTitle,
                            draftFive, fieldOne, fieldTwo, fieldThree,
                            fieldFour, fieldFive, fieldSix, fieldSeven, saveError, statusMessage
                    ),
                    c
            );

            // The chain starts from H0.n_2.N. d_2.c with 1.0F is applied first, then d_2.u with
            // 832, then d_2.f with 1.0F. Reordering the calls changes the order in which they wrap
            // each other.
            H0.q_2 modifier1 = androidx.compose.foundation.layout.d_2.f(
                    androidx.compose.foundation.layout.d_2.u(
                            androidx.compose.foundation.layout.d_2.c(H0.n_2.N, 1.0F), 832),
                    1.0F);
            H0.i alignment = H0.b_2.O;
            // columnScope is only null-checked here. The alignment itself goes through
            // androidx.compose.foundation.layout.b_2.a with H0.b_2.O.
            columnScope.getClass();
            H0.q_2 modifier3 = androidx.compose.foundation.layout.b_2.a.a(modifier1, alignment);
            // This bracket holds one stored slot. When c.M() returns the v0.l_2.a marker, a
            // WeeklyReportContent4 over signatureSlot and fieldEight is built, stored with c.g0
            // and used. Otherwise the stored block is reused without checking those two fields, so
            // a later instance that holds different ones still gets the first block.
            c.W(637102240);

            Object rememberedBlock = c.M();
            v0.O_2 empty = v0.l_2.a;
            if (rememberedBlock == empty) {
                v0.X_2 signatureSlot = this.signatureSlot;
                v0.U_2 fieldEight = this.fieldEight;
                WeeklyReportContent4 layerBlock = new WeeklyReportContent4(signatureSlot, fieldEight, 1);
                c.g0(layerBlock);
                rememberedBlock = layerBlock;
            }
            Function1 block = (Function1) rememberedBlock;

            c.q(false);

            H0.q_2 modifier2 = androidx.compose.ui.graphics.a_2.a(modifier3, block);
            // When showHeader is true, the padding is 16, 16, 16, 88 in the order of the b0.l0_2
            // constructor; when it is false, all four values are 16.
            Integer bottomPadding = showHeader ? 88 : 16;
            int p = 16;
            b0.l0_2 contentPadding = new b0.l0_2((float) p, (float) p, (float) p, (float) bottomPadding);

            int spacing = 18;
            b0.g_2 arrangement = b0.k_2.h(spacing);
            c.W(637115036);
            // The single | keeps every change-check call running on every pass. With ||, the calls
            // after the first true result would be skipped.
            boolean changedSurroundingArgs = c.g(modifier)
                    | c.i(settings)
                    | c.g(formState);

            boolean anyChanged = c.h(showHeader)
                    | changedSurroundingArgs
                    | c.h(isSaving)
                    | c.i(row)
                    | c.i(rows)
                    | c.i(context)
                    | c.h(isOffline)
                    | c.i(scope)
                    | c.i(api)
                    | c.g(onRowChanged)
                    | c.h(isReadOnly2)
                    | c.g(reportTitle);

            Object rememberedContent = c.M();

            // The list block is rebuilt when any tracked input changed or nothing is stored yet.
            // Inputs outside the check, such as content, the draft and field states and
            // isReadOnly, are captured only at the moment of a rebuild.
            if (anyChanged || rememberedContent == empty) {
                WeeklyReportContent5 listContent = new WeeklyReportContent5(
                        isReadOnly2, showHeader, modifier, settings, draftTwo, fieldNine, formState, fieldTen,
                        content, isSaving, fieldEleven, row, rows, context, isOffline, scope, api,
                        onRowChanged, isReadOnly, fieldFour, fieldFive, draftThree, fieldOne, reportTitle,
                        draftFour, fieldTwo, draftFive, fieldThree, fieldSix, fieldSeven
                );
                c.g0(listContent);
                rememberedContent = listContent;
            }

            Function1 block3 = (Function1) rememberedContent;
            c.q(false);

            int flags = 24576;
            // Besides the pieces built above, ButtonColumn receives null and false for its other
            // slots, plus the constants 24576 and 234 as given.
            ButtonComposable.ButtonColumn(modifier2, null, contentPadding, arrangement, null, null, false, block3, c, flags, 234);
        } else {
            // This branch only calls c.Q(), so no block or modifier is built on that pass.
            c.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
