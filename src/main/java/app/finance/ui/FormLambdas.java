/*
 * Holds six composable lambdas that are built once, when the class is first initialized. Each one
 * wraps a shared PhotoSheetContent singleton for kinds 10 to 15, and those kinds alternate between
 * text content and icon content. Callers read the final static fields rather than building new
 * wrappers, so every use gets the same instance.
 */
package app.finance.ui;

public abstract class FormLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl formFirst;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl formSecond;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl formThird;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl formFourth;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl formFifth;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl formSixth;

    static {
        // Reading a PhotoSheetContent field here makes that class initialize first, so its
        // singletons exist before they are wrapped.
        PhotoSheetContent photoTextOne = PhotoSheetContent.photoTextOne;
        // Each wrapper gets its own fixed key, which tells these groups apart. Passing false
        // creates the lambda untracked.
        formFirst = new androidx.compose.runtime.internal.ComposableLambdaImpl(-905290283, false, photoTextOne);
        PhotoSheetContent photoMediaOne = PhotoSheetContent.photoMediaOne;
        formSecond = new androidx.compose.runtime.internal.ComposableLambdaImpl(241561010, false, photoMediaOne);
        PhotoSheetContent photoTextTwo = PhotoSheetContent.photoTextTwo;
        formThird = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1134925954, false, photoTextTwo);
        PhotoSheetContent photoMediaTwo = PhotoSheetContent.photoMediaTwo;
        formFourth = new androidx.compose.runtime.internal.ComposableLambdaImpl(1477538843, false, photoMediaTwo);
        PhotoSheetContent photoTextThree = PhotoSheetContent.photoTextThree;
        formFifth = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1701837987, false, photoTextThree);
        PhotoSheetContent photoFallbackIcon = PhotoSheetContent.photoFallbackIcon;
        formSixth = new androidx.compose.runtime.internal.ComposableLambdaImpl(910626810, false, photoFallbackIcon);
    }
}
