/*
 * Builds forty static D0.e_2 values once, when the class is first initialized, each from one
 * source constant, false and a fixed int. Twenty-two sources come from ResourceLambdas and
 * eighteen come from EventsScreenLambdas. Assignments run in the same order as the field
 * declarations. Callers read the fields directly, so every read returns the instance made here.
 */
package app.management.ui;

/**
 * Every field is static final, so the static block must assign each one exactly once. A new field
 * left out of the block fails to compile.
 */
public abstract class ComposeLambdas {
   public static final D0.e_2 resourceLambda01;
   public static final D0.e_2 eventsLambda15;
   public static final D0.e_2 eventsLambda21;
   public static final D0.e_2 backWithIconLambda;
   public static final D0.e_2 resourceLambda20;
   public static final D0.e_2 resourceLambda21;
   public static final D0.e_2 eventsLambda27;
   public static final D0.e_2 resourceLambda22;
   public static final D0.e_2 eventsLambda28;
   public static final D0.e_2 eventsLambda11;
   public static final D0.e_2 resourceLambda02;
   public static final D0.e_2 eventsLambda12;
   public static final D0.e_2 resourceLambda03;
   public static final D0.e_2 resourceLambda04;
   public static final D0.e_2 resourceLambda05;
   public static final D0.e_2 resourceLambda06;
   public static final D0.e_2 eventsLambda13;
   public static final D0.e_2 eventsLambda14;
   public static final D0.e_2 resourceLambda07;
   public static final D0.e_2 resourceLambda08;
   public static final D0.e_2 eventsLambda16;
   public static final D0.e_2 eventsLambda17;
   public static final D0.e_2 eventsLambda18;
   public static final D0.e_2 resourceLambda09;
   public static final D0.e_2 resourceLambda10;
   public static final D0.e_2 eventsLambda19;
   public static final D0.e_2 eventsLambda20;
   public static final D0.e_2 resourceLambda11;
   public static final D0.e_2 resourceLambda12;
   public static final D0.e_2 eventsLambda22;
   public static final D0.e_2 eventsLambda23;
   public static final D0.e_2 resourceLambda13;
   public static final D0.e_2 resourceLambda14;
   public static final D0.e_2 eventsLambda24;
   public static final D0.e_2 resourceLambda15;
   public static final D0.e_2 resourceLambda16;
   public static final D0.e_2 acceptMinutesLambda;
   public static final D0.e_2 resourceLambda17;
   public static final D0.e_2 resourceLambda18;
   public static final D0.e_2 resourceLambda19;

   static {
      // Two locals carry the current source: resource for ResourceLambdas and events for
      // EventsScreenLambdas. Each is reassigned just before the constructor call that uses it, so
      // separating a pair of lines hands the field the previous source instead.
      ResourceLambdas resource = ResourceLambdas.ResourceLambda01;
      resourceLambda01 = new D0.e_2(resource, false, -1470530806);
      // Field suffixes follow the source constant's number even on the events side, where
      // EventsScreenLambdas names its constants ResourceLambdaNN. For example, eventsLambda15
      // takes EventsScreenLambdas.ResourceLambda15, not ResourceLambdas.ResourceLambda15.
      EventsScreenLambdas events = EventsScreenLambdas.ResourceLambda15;
      eventsLambda15 = new D0.e_2(events, false, 909653583);
      events = EventsScreenLambdas.ResourceLambda21;
      eventsLambda21 = new D0.e_2(events, false, 547891360);
      // backWithIconLambda takes the named constant EventsScreenLambdas.BackWithIconLambda rather
      // than a numbered one. acceptMinutesLambda below does the same with AcceptMinutesLambda.
      events = EventsScreenLambdas.BackWithIconLambda;
      backWithIconLambda = new D0.e_2(events, false, 1701719399);
      // Numbering does not follow declaration order. Resource fields run 01, then 20 to 22, then
      // 02 upward, and events fields start at 15 and 21, so a field's position does not give its
      // number.
      resource = ResourceLambdas.ResourceLambda20;
      resourceLambda20 = new D0.e_2(resource, false, -707317788);
      resource = ResourceLambdas.ResourceLambda21;
      resourceLambda21 = new D0.e_2(resource, false, -1836021491);
      events = EventsScreenLambdas.ResourceLambda27;
      eventsLambda27 = new D0.e_2(events, false, 598872658);
      resource = ResourceLambdas.ResourceLambda22;
      resourceLambda22 = new D0.e_2(resource, false, -1904688463);
      events = EventsScreenLambdas.ResourceLambda28;
      eventsLambda28 = new D0.e_2(events, false, -1441802447);
      events = EventsScreenLambdas.ResourceLambda11;
      eventsLambda11 = new D0.e_2(events, false, 812489744);
      // Every call passes false as the second argument; only the source and the int differ between
      // fields.
      resource = ResourceLambdas.ResourceLambda02;
      resourceLambda02 = new D0.e_2(resource, false, -1691071377);
      events = EventsScreenLambdas.ResourceLambda12;
      eventsLambda12 = new D0.e_2(events, false, -1228185361);
      resource = ResourceLambdas.ResourceLambda03;
      resourceLambda03 = new D0.e_2(resource, false, 851283326);
      resource = ResourceLambdas.ResourceLambda04;
      resourceLambda04 = new D0.e_2(resource, false, -1504362789);
      resource = ResourceLambdas.ResourceLambda05;
      resourceLambda05 = new D0.e_2(resource, false, -1750889039);
      resource = ResourceLambdas.ResourceLambda06;
      resourceLambda06 = new D0.e_2(resource, false, 620827827);
      events = EventsScreenLambdas.ResourceLambda13;
      eventsLambda13 = new D0.e_2(events, false, -1239543112);
      events = EventsScreenLambdas.ResourceLambda14;
      eventsLambda14 = new D0.e_2(events, false, 183819475);
      resource = ResourceLambdas.ResourceLambda07;
      resourceLambda07 = new D0.e_2(resource, false, -843100351);
      resource = ResourceLambdas.ResourceLambda08;
      resourceLambda08 = new D0.e_2(resource, false, -899822768);
      events = EventsScreenLambdas.ResourceLambda16;
      // No two fields here share an int, and none of these ints appears in ActionKeys or
      // SingleKeys either.
      eventsLambda16 = new D0.e_2(events, false, 1534773589);
      events = EventsScreenLambdas.ResourceLambda17;
      eventsLambda17 = new D0.e_2(events, false, 1773628262);
      events = EventsScreenLambdas.ResourceLambda18;
      eventsLambda18 = new D0.e_2(events, false, 1007126237);
      resource = ResourceLambdas.ResourceLambda09;
      resourceLambda09 = new D0.e_2(resource, false, 1513327648);
      resource = ResourceLambdas.ResourceLambda10;
      resourceLambda10 = new D0.e_2(resource, false, 1456605231);
      events = EventsScreenLambdas.ResourceLambda19;
      eventsLambda19 = new D0.e_2(events, false, -403765708);
      events = EventsScreenLambdas.ResourceLambda20;
      eventsLambda20 = new D0.e_2(events, false, -164911035);
      resource = ResourceLambdas.ResourceLambda11;
      resourceLambda11 = new D0.e_2(resource, false, -425211649);
      resource = ResourceLambdas.ResourceLambda12;
      resourceLambda12 = new D0.e_2(resource, false, -481934066);
      events = EventsScreenLambdas.ResourceLambda22;
      eventsLambda22 = new D0.e_2(events, false, 1952662291);
      events = EventsScreenLambdas.ResourceLambda23;
      eventsLambda23 = new D0.e_2(events, false, -2103450332);
      resource = ResourceLambdas.ResourceLambda13;
      resourceLambda13 = new D0.e_2(resource, false, -1796658890);
      resource = ResourceLambdas.ResourceLambda14;
      resourceLambda14 = new D0.e_2(resource, false, 1175129460);
      events = EventsScreenLambdas.ResourceLambda24;
      eventsLambda24 = new D0.e_2(events, false, 721873807);
      resource = ResourceLambdas.ResourceLambda15;
      resourceLambda15 = new D0.e_2(resource, false, -537376625);
      resource = ResourceLambdas.ResourceLambda16;
      resourceLambda16 = new D0.e_2(resource, false, -802024115);
      // acceptMinutesLambda is the last events-side field; the three assignments after it all come
      // from ResourceLambdas.
      events = EventsScreenLambdas.AcceptMinutesLambda;
      acceptMinutesLambda = new D0.e_2(events, false, 1705957544);
      resource = ResourceLambdas.ResourceLambda17;
      resourceLambda17 = new D0.e_2(resource, false, -678949095);
      resource = ResourceLambdas.ResourceLambda18;
      resourceLambda18 = new D0.e_2(resource, false, 1810514906);
      // This is the last of the forty assignments, so initialization ends with every field set and
      // none left null.
      resource = ResourceLambdas.ResourceLambda19;
      resourceLambda19 = new D0.e_2(resource, false, 1860545821);
   }
}
