/*
 * Holds nine shared wrappers, each built once by the static initializer from a content field of
 * SessionComposables or BankReviewLineClickHandler, with false and an integer key. Every read of a
 * field therefore returns the same instance.
 */
package app.attendance;

public abstract class ComposeLambdas {
    public static final D0.e_2 topBarLambda;
    public static final D0.e_2 bottomBarLambda;
    public static final D0.e_2 fabLambda;
    public static final D0.e_2 drawerLambda;
    public static final D0.e_2 snackbarLambda;
    public static final D0.e_2 listLambda;
    public static final D0.e_2 dialogLambda;
    public static final D0.e_2 sheetLambda;
    public static final D0.e_2 pageLambda;


    static {
        // Wraps SessionComposables.content1 to content6 and BankReviewLineClickHandler.content1 to
        // content3, each exactly once, with the two sources interleaved in field order.
        topBarLambda = new D0.e_2(SessionComposables.content1, false, -1801392955);
        bottomBarLambda = new D0.e_2(BankReviewLineClickHandler.content1, false, 346897718);
        fabLambda = new D0.e_2(BankReviewLineClickHandler.content2, false, -2084162003);
        drawerLambda = new D0.e_2(SessionComposables.content2, false, -771136691);
        snackbarLambda = new D0.e_2(BankReviewLineClickHandler.content3, false, 1164376549);
        listLambda = new D0.e_2(SessionComposables.content3, false, -1249503126);
        dialogLambda = new D0.e_2(SessionComposables.content4, false, 763831967);
        sheetLambda = new D0.e_2(SessionComposables.content5, false, 177416443);
        pageLambda = new D0.e_2(SessionComposables.content6, false, -1787115022);
    }
}
