package app.finance.ui;

/**
 * Wraps PhotoSheetContent kinds 10 to 15 in order, alternating text and media: text, media, text,
 * media, text, then the fallback icon last. Created once at class load.
 */
public abstract class FormLambdas {
    public static final D0.e_2 formFirst;
    public static final D0.e_2 formSecond;
    public static final D0.e_2 formThird;
    public static final D0.e_2 formFourth;
    public static final D0.e_2 formFifth;
    public static final D0.e_2 formSixth;

    static {
        PhotoSheetContent photoTextOne = PhotoSheetContent.photoTextOne;
        formFirst = new D0.e_2(photoTextOne, false, -905290283);
        PhotoSheetContent photoMediaOne = PhotoSheetContent.photoMediaOne;
        formSecond = new D0.e_2(photoMediaOne, false, 241561010);
        PhotoSheetContent photoTextTwo = PhotoSheetContent.photoTextTwo;
        formThird = new D0.e_2(photoTextTwo, false, -1134925954);
        PhotoSheetContent photoMediaTwo = PhotoSheetContent.photoMediaTwo;
        formFourth = new D0.e_2(photoMediaTwo, false, 1477538843);
        PhotoSheetContent photoTextThree = PhotoSheetContent.photoTextThree;
        formFifth = new D0.e_2(photoTextThree, false, -1701837987);
        PhotoSheetContent photoFallbackIcon = PhotoSheetContent.photoFallbackIcon;
        formSixth = new D0.e_2(photoFallbackIcon, false, 910626810);
    }
}
