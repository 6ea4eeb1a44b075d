/*
 * Builds, once at class load, an int table sized to NoticeType.values().length. Slots 0 to 5 hold
 * 1 to 6 and other slots stay 0. Each store sits in its own try that ignores NoSuchFieldError.
 */
package app.management.ui;

public abstract class NoticeTypeSwitchMap {
   public static final int[] $SwitchMap$app$management$ui$NoticeType;

   static {
      // NoticeType must have at least six constants. With fewer, a store below throws
      // ArrayIndexOutOfBoundsException, which these catches do not handle.
      int[] map = new int[NoticeType.values().length];
      try {
         NoticeType type = NoticeType.NOTICE;
         map[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         NoticeType type = NoticeType.NOTICE;
         map[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         NoticeType type = NoticeType.NOTICE;
         map[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         NoticeType type = NoticeType.NOTICE;
         map[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         NoticeType type = NoticeType.NOTICE;
         map[4] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         NoticeType type = NoticeType.NOTICE;
         map[5] = 6;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$management$ui$NoticeType = map;
   }
}
