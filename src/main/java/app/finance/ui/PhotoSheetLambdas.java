/*
 * Holds four composable lambdas that are created once, at class initialization. Two wrap the
 * SECOND_ACTION and THIRD_ACTION FinanceDialogButtons constants. The other two wrap
 * PhotoSheetContent kinds 0 and 1: a footnote-styled text, and the search icon in the faint ink
 * color.
 */
package app.finance.ui;

public abstract class PhotoSheetLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoSheetFirst;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoSheetSecond;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoSheetThird;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoSheetFourth;

    static {
        FinanceDialogButtons secondAction = FinanceDialogButtons.SECOND_ACTION;
        // Each wrapper gets its own fixed key and is created untracked.
        photoSheetFirst = new androidx.compose.runtime.internal.ComposableLambdaImpl(555360036, false, secondAction);
        FinanceDialogButtons thirdAction = FinanceDialogButtons.THIRD_ACTION;
        photoSheetSecond = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1155469370, false, thirdAction);
        PhotoSheetContent photoHeaderText = PhotoSheetContent.photoHeaderText;
        photoSheetThird = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1789466898, false, photoHeaderText);
        PhotoSheetContent cameraIcon = PhotoSheetContent.photoCameraIcon;
        photoSheetFourth = new androidx.compose.runtime.internal.ComposableLambdaImpl(-745678929, false, cameraIcon);
    }
}
