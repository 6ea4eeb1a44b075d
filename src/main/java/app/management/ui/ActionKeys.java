/*
 * Builds eight static D0.e_2 values once, during class initialization, each from a source
 * constant, false and a fixed int. Seven sources come from ActionKeyLambda and one comes from
 * EventsScreenLambdas. RenderLambda reads actionKey5.
 */
package app.management.ui;

public abstract class ActionKeys {
   public static final D0.e_2 actionKey1;
   public static final D0.e_2 eventsLambda29;
   public static final D0.e_2 actionKey2;
   public static final D0.e_2 actionKey3;
   public static final D0.e_2 actionKey4;
   public static final D0.e_2 actionKey5;
   public static final D0.e_2 actionKey6;
   public static final D0.e_2 actionKey7;

   static {
      ActionKeyLambda key = ActionKeyLambda.ACTION_KEY_1;
      actionKey1 = new D0.e_2(key, false, 1096224143);
      // eventsLambda29 needs a source of another type, so it gets its own local. key is then
      // reused for the remaining six ActionKeyLambda constants.
      EventsScreenLambdas events = EventsScreenLambdas.ResourceLambda29;
      eventsLambda29 = new D0.e_2(events, false, 115884254);
      key = ActionKeyLambda.ACTION_KEY_2;
      actionKey2 = new D0.e_2(key, false, 84637187);
      key = ActionKeyLambda.ACTION_KEY_3;
      actionKey3 = new D0.e_2(key, false, -767081407);
      key = ActionKeyLambda.ACTION_KEY_4;
      actionKey4 = new D0.e_2(key, false, -1395871182);
      key = ActionKeyLambda.ACTION_KEY_5;
      actionKey5 = new D0.e_2(key, false, -1057583632);
      key = ActionKeyLambda.ACTION_KEY_6;
      actionKey6 = new D0.e_2(key, false, -600677197);
      key = ActionKeyLambda.ACTION_KEY_7;
      actionKey7 = new D0.e_2(key, false, 1908886837);
   }
}
