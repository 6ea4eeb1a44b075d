/*
 * Holds nineteen shared e_2 constants, each built from one member of PersonalDialogContent or
 * TextButtonLabel, the flag false and a fixed int. They are built together when the class is first
 * initialized, so reading any one field constructs all of them.
 */
package app.screens;

import D0.e_2;

/**
 * Declared abstract, so it cannot be instantiated; the fields are read statically.
 */
public abstract class ColorTokens {
  /**
   * Eleven fields wrap TextButtonLabel members and eight wrap PersonalDialogContent members, and
   * no member is used twice. Every field passes the same false flag, while each int is distinct.
   * Each field owns its own e_2 instance, so editing one constant leaves the other eighteen
   * untouched.
   */
  public static final e_2 backLabel =
      new e_2(PersonalDialogContent.BackLabel, false, 1541555160);

  public static final e_2 cancelRenameButton =
      new e_2(TextButtonLabel.CancelRenameButton, false, 717454640);
  public static final e_2 confirmSaveButton =
      new e_2(TextButtonLabel.ConfirmSaveButton, false, -691739403);
  public static final e_2 cancelDialogButton =
      new e_2(TextButtonLabel.CancelDialogButton, false, 712129783);
  public static final e_2 newPrayerDialog =
      new e_2(PersonalDialogContent.NewPrayerDialog, false, -1730083460);
  public static final e_2 cancelNoticeButton =
      new e_2(TextButtonLabel.CancelNoticeButton, false, -472780815);
  public static final e_2 shareDialog =
      new e_2(PersonalDialogContent.ShareDialog, false, 834825420);
  public static final e_2 convertNoticeDialog =
      new e_2(PersonalDialogContent.ConvertNoticeDialog, false, 1137712811);
  public static final e_2 renameButton =
      new e_2(TextButtonLabel.RenameButton, false, 326296701);
  public static final e_2 deleteButton =
      new e_2(TextButtonLabel.DeleteButton, false, -666815628);
  public static final e_2 saveButton =
      new e_2(TextButtonLabel.SaveButton, false, -1125898515);
  public static final e_2 cancelButton =
      new e_2(TextButtonLabel.CancelButton, false, -1998309077);
  public static final e_2 renameDialog =
      new e_2(PersonalDialogContent.RenameDialog, false, -1756689850);
  public static final e_2 confirmButton =
      new e_2(TextButtonLabel.ConfirmButton, false, -726531578);
  public static final e_2 copyDialog =
      new e_2(PersonalDialogContent.CopyDialog, false, -339965278);
  public static final e_2 replaceButton =
      new e_2(TextButtonLabel.ReplaceButton, false, 586584402);
  public static final e_2 dismissButton =
      new e_2(TextButtonLabel.DismissButton, false, -1119545200);
  public static final e_2 deleteDialog =
      new e_2(PersonalDialogContent.DeleteDialog, false, -784642517);
  public static final e_2 infoDialog =
      new e_2(PersonalDialogContent.InfoDialog, false, 444098231);
}
