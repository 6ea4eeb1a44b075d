package app.finance.ui;

/**
 * Wraps PhotoSheetContent kinds 4 to 9 in kind order: take-photo label, gallery icon, gallery
 * label, photo icon, remove label, remove icon. Created once when the class loads.
 */
public abstract class PhotoPickerLambdas {
    public static final D0.e_2 pickerFirst;
    public static final D0.e_2 pickerSecond;
    public static final D0.e_2 pickerThird;
    public static final D0.e_2 pickerFourth;
    public static final D0.e_2 pickerFifth;
    public static final D0.e_2 pickerSixth;

    static {
        PhotoSheetContent takePhotoButton = PhotoSheetContent.takePhotoButton;
        pickerFirst = new D0.e_2(takePhotoButton, false, 1636255940);
        PhotoSheetContent galleryIcon = PhotoSheetContent.galleryIcon;
        pickerSecond = new D0.e_2(galleryIcon, false, 340222408);
        PhotoSheetContent galleryButton = PhotoSheetContent.galleryButton;
        pickerThird = new D0.e_2(galleryButton, false, 711388347);
        PhotoSheetContent photoIcon = PhotoSheetContent.photoIcon;
        pickerFourth = new D0.e_2(photoIcon, false, 763679935);
        PhotoSheetContent removePhotoButton = PhotoSheetContent.removePhotoButton;
        pickerFifth = new D0.e_2(removePhotoButton, false, -1762384014);
        PhotoSheetContent removeIcon = PhotoSheetContent.removeIcon;
        pickerSixth = new D0.e_2(removeIcon, false, 1245191798);
    }
}
