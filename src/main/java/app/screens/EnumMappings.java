package app.screens;

// Ordinal lookup tables for switches over the screen enums.
public abstract class EnumMappings {
  /**
   * Maps each PeribadiExportHeader ordinal to a switch case number starting at 1; a slot left at 0
   * matches no case.
   */
  public static final int[] $EnumSwitchMapping$0;

  /** Maps each ContentState ordinal to a switch case number; a slot left at 0 matches no case. */
  public static final int[] $EnumSwitchMapping$1;

  /** Maps each LockState ordinal to a switch case number; a slot left at 0 matches no case. */
  public static final int[] $EnumSwitchMapping$2;

  static {
    int[] iArr = new int[PeribadiExportHeader.values().length];
    // Each slot is guarded so that a constant missing at runtime leaves its slot at 0 instead of
    // failing class initialisation.
    try {
      iArr[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      PeribadiExportHeader header = PeribadiExportHeader.PRAYERS;
      iArr[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      PeribadiExportHeader header = PeribadiExportHeader.PRAYERS;
      iArr[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      PeribadiExportHeader header = PeribadiExportHeader.PRAYERS;
      iArr[3] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      PeribadiExportHeader header = PeribadiExportHeader.PRAYERS;
      iArr[4] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      PeribadiExportHeader header = PeribadiExportHeader.PRAYERS;
      iArr[5] = 6;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$0 = iArr;
    // ContentState case numbers 1, 2 and 3 go to ordinals 3, 4 and 2 in that order, and
    // LockState's go to ordinals 1, 2 and 3.
    int[] iArr2 = new int[ContentState.values().length];
    try {
      iArr2[3] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ContentState state = ContentState.EMPTY;
      iArr2[4] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ContentState state = ContentState.EMPTY;
      iArr2[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$1 = iArr2;
    int[] iArr3 = new int[LockState.values().length];
    try {
      iArr3[1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      LockState state = LockState.LOCKED;
      iArr3[2] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      LockState state = LockState.LOCKED;
      iArr3[3] = 3;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$2 = iArr3;
  }
}
