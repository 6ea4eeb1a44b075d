package app.finance.ui;

/**
 * Built once at class load. The third and fourth fields wrap PhotoSheetContent kinds 2 and 3. The
 * rest wrap FinanceDialogButtons constants. Every holder gets false and its own fixed integer.
 */
public abstract class PhotoActionLambdas {
    public static final D0.e_2 photoActionFirst;
    public static final D0.e_2 photoActionSecond;
    public static final D0.e_2 photoActionThird;
    public static final D0.e_2 photoActionFourth;
    public static final D0.e_2 photoActionFifth;
    public static final D0.e_2 photoActionSixth;

    static {
        FinanceDialogButtons fourthAction = FinanceDialogButtons.FOURTH_ACTION;
        photoActionFirst = new D0.e_2(fourthAction, false, -25061814);
        FinanceDialogButtons fifthAction = FinanceDialogButtons.FIFTH_ACTION;
        photoActionSecond = new D0.e_2(fifthAction, false, 258923724);
        PhotoSheetContent photoTitleSecondary = PhotoSheetContent.photoTitleSecondary;
        photoActionThird = new D0.e_2(photoTitleSecondary, false, 1778915729);
        PhotoSheetContent photoTitleTertiary = PhotoSheetContent.photoTitleTertiary;
        photoActionFourth = new D0.e_2(photoTitleTertiary, false, -226575150);
        FinanceDialogButtons sixthAction = FinanceDialogButtons.SIXTH_ACTION;
        photoActionFifth = new D0.e_2(sixthAction, false, 2111964085);
        FinanceDialogButtons closeButton = FinanceDialogButtons.CLOSE_BUTTON;
        photoActionSixth = new D0.e_2(closeButton, false, 1088512541);
    }
}
