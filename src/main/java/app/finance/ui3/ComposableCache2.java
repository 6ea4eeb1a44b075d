/*
 * Builds and holds thirty-one shared D0.e_2 objects, one per static field. Each is created from a
 * content object kept in a static field of GivingStatusResponse or StreamReader. All of them are
 * built together in the static initializer the first time this class is initialized, and the same
 * instances are then returned on every read.
 */
package app.finance.ui3;

/**
 * The class has only static members, and because it is abstract it cannot be instantiated
 * directly; callers read its fields through the class itself.
 */
public abstract class ComposableCache2 {
    /**
     * The fields are declared in sorted name order (A, AA to AE, then B to Z) but are assigned
     * below in letter order, A to Z and then AA to AE. Because they are static final, each is
     * assigned exactly once, inside the static initializer.
     */
    public static final D0.e_2 cachedComposableA;
    public static final D0.e_2 cachedComposableAA;
    public static final D0.e_2 cachedComposableAB;
    public static final D0.e_2 cachedComposableAC;
    public static final D0.e_2 cachedComposableAD;
    public static final D0.e_2 cachedComposableAE;
    public static final D0.e_2 cachedComposableB;
    public static final D0.e_2 cachedComposableC;
    public static final D0.e_2 cachedComposableD;
    public static final D0.e_2 cachedComposableE;
    public static final D0.e_2 cachedComposableF;
    public static final D0.e_2 cachedComposableG;
    public static final D0.e_2 cachedComposableH;
    public static final D0.e_2 cachedComposableI;
    public static final D0.e_2 cachedComposableJ;
    public static final D0.e_2 cachedComposableK;
    public static final D0.e_2 cachedComposableL;
    public static final D0.e_2 cachedComposableM;
    public static final D0.e_2 cachedComposableN;
    public static final D0.e_2 cachedComposableO;
    public static final D0.e_2 cachedComposableP;
    public static final D0.e_2 cachedComposableQ;
    public static final D0.e_2 cachedComposableR;
    public static final D0.e_2 cachedComposableS;
    public static final D0.e_2 cachedComposableT;
    public static final D0.e_2 cachedComposableU;
    public static final D0.e_2 cachedComposableV;
    public static final D0.e_2 cachedComposableW;
    public static final D0.e_2 cachedComposableX;
    public static final D0.e_2 cachedComposableY;
    public static final D0.e_2 cachedComposableZ;

    static {
        // Each entry first reads a content field of GivingStatusResponse or StreamReader; the
        // first such read triggers that class's own static initialization before the object here
        // is built.
        GivingStatusResponse source1 = GivingStatusResponse.cachedComposableAContent;
        // Every object is built with false as its second argument and a literal int as its third;
        // nothing in this class derives or checks those ints, so each one is stored exactly as
        // written for its entry.
        cachedComposableA = new D0.e_2(source1, false, -1872222688);
        GivingStatusResponse source2 = GivingStatusResponse.cachedComposableBContent;
        cachedComposableB = new D0.e_2(source2, false, 1544268133);
        GivingStatusResponse source3 = GivingStatusResponse.cachedComposableCContent;
        cachedComposableC = new D0.e_2(source3, false, -1978951263);
        // StreamReader supplies seven of the entries (D, G, J, M, N, P and Z); the other
        // twenty-four take their content from GivingStatusResponse.
        StreamReader source4 = StreamReader.cachedComposableDContent;
        cachedComposableD = new D0.e_2(source4, false, -21101454);
        GivingStatusResponse source5 = GivingStatusResponse.cachedComposableEContent;
        cachedComposableE = new D0.e_2(source5, false, -630465198);
        GivingStatusResponse source6 = GivingStatusResponse.cachedComposableFContent;
        cachedComposableF = new D0.e_2(source6, false, 1732544817);
        StreamReader source7 = StreamReader.cachedComposableGContent;
        cachedComposableG = new D0.e_2(source7, false, -689313522);
        GivingStatusResponse source8 = GivingStatusResponse.cachedComposableHContent;
        cachedComposableH = new D0.e_2(source8, false, -139649770);
        GivingStatusResponse source9 = GivingStatusResponse.cachedComposableIContent;
        cachedComposableI = new D0.e_2(source9, false, 726002575);
        StreamReader source10 = StreamReader.cachedComposableJContent;
        cachedComposableJ = new D0.e_2(source10, false, 1478630580);
        GivingStatusResponse source11 = GivingStatusResponse.cachedComposableKContent;
        cachedComposableK = new D0.e_2(source11, false, 1934094671);
        GivingStatusResponse source12 = GivingStatusResponse.cachedComposableLContent;
        cachedComposableL = new D0.e_2(source12, false, 1669045086);
        StreamReader source13 = StreamReader.cachedComposableMContent;
        cachedComposableM = new D0.e_2(source13, false, -301116484);
        StreamReader source14 = StreamReader.cachedComposableNContent;
        cachedComposableN = new D0.e_2(source14, false, 156119863);
        GivingStatusResponse source15 = GivingStatusResponse.cachedComposableOContent;
        cachedComposableO = new D0.e_2(source15, false, -1242322060);
        StreamReader source16 = StreamReader.cachedComposablePContent;
        cachedComposableP = new D0.e_2(source16, false, 1935370122);
        GivingStatusResponse source17 = GivingStatusResponse.cachedComposableQContent;
        cachedComposableQ = new D0.e_2(source17, false, 20587215);
        GivingStatusResponse source18 = GivingStatusResponse.cachedComposableRContent;
        cachedComposableR = new D0.e_2(source18, false, -341175008);
        GivingStatusResponse source19 = GivingStatusResponse.cachedComposableSContent;
        cachedComposableS = new D0.e_2(source19, false, 1305318011);
        GivingStatusResponse source20 = GivingStatusResponse.cachedComposableTContent;
        cachedComposableT = new D0.e_2(source20, false, -207468814);
        GivingStatusResponse source21 = GivingStatusResponse.cachedComposableUContent;
        cachedComposableU = new D0.e_2(source21, false, -129347725);
        GivingStatusResponse source22 = GivingStatusResponse.cachedComposableVContent;
        cachedComposableV = new D0.e_2(source22, false, -1284988329);
        GivingStatusResponse source23 = GivingStatusResponse.cachedComposableWContent;
        cachedComposableW = new D0.e_2(source23, false, -2121783272);
        GivingStatusResponse source24 = GivingStatusResponse.cachedComposableXContent;
        cachedComposableX = new D0.e_2(source24, false, 1336389081);
        GivingStatusResponse source25 = GivingStatusResponse.cachedComposableYContent;
        cachedComposableY = new D0.e_2(source25, false, 499594138);
        StreamReader source26 = StreamReader.cachedComposableZContent;
        cachedComposableZ = new D0.e_2(source26, false, 938800163);
        // The two-letter entries AA to AE follow the same pattern after Z, and all five take their
        // content from GivingStatusResponse.
        GivingStatusResponse source27 = GivingStatusResponse.cachedComposableAAContent;
        cachedComposableAA = new D0.e_2(source27, false, 1376820264);
        GivingStatusResponse source28 = GivingStatusResponse.cachedComposableABContent;
        cachedComposableAB = new D0.e_2(source28, false, -1286766535);
        GivingStatusResponse source29 = GivingStatusResponse.cachedComposableACContent;
        cachedComposableAC = new D0.e_2(source29, false, 1637444016);
        GivingStatusResponse source30 = GivingStatusResponse.cachedComposableADContent;
        cachedComposableAD = new D0.e_2(source30, false, -1104435919);
        GivingStatusResponse source31 = GivingStatusResponse.cachedComposableAEContent;
        // This is the last assignment, so all thirty-one fields are set once the block finishes;
        // if any step throws, initialization fails with ExceptionInInitializerError and later uses
        // of the class raise NoClassDefFoundError.
        cachedComposableAE = new D0.e_2(source31, false, 448651442);
    }
}
