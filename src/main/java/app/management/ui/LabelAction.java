/*
 * Two-argument callback that draws one of two widgets. Variant 0 calls BudgetScreens2.statusChip
 * and variant 1 calls DepartmentScreensKt.statCard, each fed from the stored label, text and two
 * ints, with the first invoke argument as the composer.
 */
package app.management.ui;

import ministry.ui.DepartmentScreensKt;

public final class LabelAction implements J6.e_2 {
    public final String label;
    public final int count;
    public final String text;
    public final int extra;
    public final int variant;

    /**
     * The variant argument is stored as extra and this.variant is always 1; changedFlags becomes
     * count, which statCard receives as data, and state is not kept.
     */
    public LabelAction(int changedFlags, int state, int variant, String label, String text) {
        this.variant = 1;
        this.label = label;
        this.count = changedFlags;
        this.text = text;
        this.extra = variant;
    }

    public LabelAction(String label, String text, int count, int extra) {
        this.variant = 0;
        this.label = label;
        this.text = text;
        this.count = count;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value, Object objectInt) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                v0.o_2 composer = (v0.o_2) value;
                ((Integer) objectInt).getClass();
                // Forces the low bit of count on before a0, so count 4 gives a0(5) while an odd
                // count passes unchanged.
                int updateChangedFlags = v0.d_2.a0(count | 1);
                String localText = text;
                BudgetScreens2.statusChip(updateChangedFlags, extra, label, localText, composer);
                return v6.E_2.a;
            default:
                v0.o_2 composerTwo = (v0.o_2) value;
                ((Integer) objectInt).getClass();
                int compoundChangedFlags = v0.d_2.a0(1);
                String localTextTwo = text;
                int localExtra = extra;
                DepartmentScreensKt.statCard(label, count, localTextTwo, composerTwo, compoundChangedFlags, localExtra);
                return v6.E_2.a;
        }
    }
}
