package app.finance.ui;

/**
 * These fields are built once when the class loads. The first two wrap dialog buttons. The last
 * two reuse PhotoSheetContent kinds 0 and 1, so loading this class also initialises
 * PhotoSheetContent.
 */
public abstract class PhotoSheetLambdas {
    public static final D0.e_2 photoSheetFirst;
    public static final D0.e_2 photoSheetSecond;
    public static final D0.e_2 photoSheetThird;
    public static final D0.e_2 photoSheetFourth;

    static {
        FinanceDialogButtons secondAction = FinanceDialogButtons.SECOND_ACTION;
        photoSheetFirst = new D0.e_2(secondAction, false, 555360036);
        FinanceDialogButtons thirdAction = FinanceDialogButtons.THIRD_ACTION;
        photoSheetSecond = new D0.e_2(thirdAction, false, -1155469370);
        PhotoSheetContent photoHeaderText = PhotoSheetContent.photoHeaderText;
        photoSheetThird = new D0.e_2(photoHeaderText, false, -1789466898);
        PhotoSheetContent cameraIcon = PhotoSheetContent.photoCameraIcon;
        photoSheetFourth = new D0.e_2(cameraIcon, false, -745678929);
    }
}
