/*
 * Holds six composable lambdas that are created once, at class initialization. Four wrap
 * FinanceDialogButtons constants. The other two wrap the PhotoSheetContent singletons for kinds 2
 * and 3, which show text looked up by resource id. Callers share these final instances instead of
 * allocating wrappers.
 */
package app.finance.ui;

public abstract class PhotoActionLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoActionFirst;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoActionSecond;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoActionThird;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoActionFourth;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoActionFifth;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl photoActionSixth;

    static {
        // Field order does not follow the constant names: photoActionFirst wraps FOURTH_ACTION,
        // and photoActionFifth wraps SIXTH_ACTION.
        FinanceDialogButtons fourthAction = FinanceDialogButtons.FOURTH_ACTION;
        // Each wrapper has its own fixed key and is created untracked, which is what the false
        // argument means.
        photoActionFirst = new androidx.compose.runtime.internal.ComposableLambdaImpl(-25061814, false, fourthAction);
        FinanceDialogButtons fifthAction = FinanceDialogButtons.FIFTH_ACTION;
        photoActionSecond = new androidx.compose.runtime.internal.ComposableLambdaImpl(258923724, false, fifthAction);
        // Touching PhotoSheetContent here triggers its initialization, so the singleton is ready
        // before it is wrapped.
        PhotoSheetContent photoTitleSecondary = PhotoSheetContent.photoTitleSecondary;
        photoActionThird = new androidx.compose.runtime.internal.ComposableLambdaImpl(1778915729, false, photoTitleSecondary);
        PhotoSheetContent photoTitleTertiary = PhotoSheetContent.photoTitleTertiary;
        photoActionFourth = new androidx.compose.runtime.internal.ComposableLambdaImpl(-226575150, false, photoTitleTertiary);
        FinanceDialogButtons sixthAction = FinanceDialogButtons.SIXTH_ACTION;
        photoActionFifth = new androidx.compose.runtime.internal.ComposableLambdaImpl(2111964085, false, sixthAction);
        FinanceDialogButtons closeButton = FinanceDialogButtons.CLOSE_BUTTON;
        photoActionSixth = new androidx.compose.runtime.internal.ComposableLambdaImpl(1088512541, false, closeButton);
    }
}
