/*
 * Builds twelve shared D0.e_2 values once, when the class is initialized, and publishes them as
 * public static final fields for other UI code to read. Each one wraps a lambda taken from
 * ScreenLambdas or EventsScreenLambdas, together with the flag false and its own fixed int.
 */
package app.management.ui;

/**
 * Being abstract, it cannot be created with new; it only holds the statics below.
 */
public abstract class ButtonSingletons {
    public static final D0.e_2 singletonA;
    public static final D0.e_2 singletonB;
    public static final D0.e_2 singletonC;
    public static final D0.e_2 singletonD;
    public static final D0.e_2 singletonE;
    public static final D0.e_2 singletonF;
    public static final D0.e_2 singletonG;
    public static final D0.e_2 singletonH;
    public static final D0.e_2 singletonI;
    public static final D0.e_2 singletonJ;
    public static final D0.e_2 singletonK;
    public static final D0.e_2 singletonL;

    static {
        // Three fields (A, C and F) take ScreenLambdas LAMBDA_5 to LAMBDA_7, and the other nine
        // take EventsScreenLambdas values; the locals only name the source value and change
        // nothing.
        ScreenLambdas lambda0;
        lambda0 = ScreenLambdas.LAMBDA_5;
        // Assignments follow field order from A to L, and a read of a field before this block
        // reaches it sees null.
        singletonA = new D0.e_2(lambda0, false, -182934829);
        EventsScreenLambdas backButtonLambda = EventsScreenLambdas.BackButtonLambda;

        singletonB = new D0.e_2(backButtonLambda, false, -1383666753);
        singletonC = new D0.e_2(ScreenLambdas.LAMBDA_6, false, 1440778075);
        EventsScreenLambdas resourceLambda7 = EventsScreenLambdas.ResourceLambda7;

        singletonD = new D0.e_2(resourceLambda7, false, -576378615);
        EventsScreenLambdas newMeetingButtonLambda = EventsScreenLambdas.NewMeetingButtonLambda;

        singletonE = new D0.e_2(newMeetingButtonLambda, false, 774400761);
        singletonF = new D0.e_2(ScreenLambdas.LAMBDA_7, false, 410269111);
        EventsScreenLambdas newMeetingTextLambda = EventsScreenLambdas.NewMeetingTextLambda;

        singletonG = new D0.e_2(newMeetingTextLambda, false, 1181541138);
        EventsScreenLambdas titleLabelLambda = EventsScreenLambdas.TitleLabelLambda;

        singletonH = new D0.e_2(titleLabelLambda, false, -1443153183);
        EventsScreenLambdas dateTimeHintLambda = EventsScreenLambdas.DateTimeHintLambda;

        singletonI = new D0.e_2(dateTimeHintLambda, false, -636595062);
        EventsScreenLambdas resourceLambda6 = EventsScreenLambdas.ResourceLambda6;

        singletonJ = new D0.e_2(resourceLambda6, false, -807434519);
        EventsScreenLambdas autoGenerateLambda = EventsScreenLambdas.AutoGenerateLambda;

        singletonK = new D0.e_2(autoGenerateLambda, false, -1718929980);
        EventsScreenLambdas manualReferenceLambda = EventsScreenLambdas.ManualReferenceLambda;

        singletonL = new D0.e_2(manualReferenceLambda, false, 16488941);
    }
}
