/*
 * Holds six composable lambdas wrapping PhotoSheetContent kinds 4 to 9, created once when the
 * class initializes. They come in label and icon pairs. Kinds 4, 6 and 8 show the "Take Photo",
 * "Choose from Gallery" and "Remove Photo" labels. Kinds 5, 7 and 9 show icons, and the remove
 * pair uses the critical color.
 */
package app.finance.ui;

public abstract class PhotoPickerLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pickerFirst;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pickerSecond;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pickerThird;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pickerFourth;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pickerFifth;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pickerSixth;

    static {
        PhotoSheetContent takePhotoButton = PhotoSheetContent.takePhotoButton;
        // Each wrapper gets its own fixed key; false creates it untracked.
        pickerFirst = new androidx.compose.runtime.internal.ComposableLambdaImpl(1636255940, false, takePhotoButton);
        // Despite the field name, kind 5 draws the camera icon, in the accent color.
        PhotoSheetContent galleryIcon = PhotoSheetContent.galleryIcon;
        pickerSecond = new androidx.compose.runtime.internal.ComposableLambdaImpl(340222408, false, galleryIcon);
        PhotoSheetContent galleryButton = PhotoSheetContent.galleryButton;
        pickerThird = new androidx.compose.runtime.internal.ComposableLambdaImpl(711388347, false, galleryButton);
        // Kind 7 draws ImageIcon, also in the accent color.
        PhotoSheetContent photoIcon = PhotoSheetContent.photoIcon;
        pickerFourth = new androidx.compose.runtime.internal.ComposableLambdaImpl(763679935, false, photoIcon);
        PhotoSheetContent removePhotoButton = PhotoSheetContent.removePhotoButton;
        pickerFifth = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1762384014, false, removePhotoButton);
        PhotoSheetContent removeIcon = PhotoSheetContent.removeIcon;
        pickerSixth = new androidx.compose.runtime.internal.ComposableLambdaImpl(1245191798, false, removeIcon);
    }
}
