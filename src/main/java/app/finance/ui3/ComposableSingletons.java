/*
 * Holds 52 static D0.e_2 values, fields A to Z and AA to AZ. Each is built once, in the static
 * block, from one member of FinanceScreens2, ClaimsActionLambdas, ReceiptItemLambdas or
 * ReceiptScreenLambdas, the flag false and a literal int key. Reading any field runs the whole
 * static block first, so all 52 exist from the first access on. The class is abstract and has only
 * static members, so callers use the fields without creating an instance.
 */
package app.finance.ui3;

public abstract class ComposableSingletons {
    /**
     * Every field here is final and assigned exactly once below. The field letter follows
     * assignment order, not the class its member comes from.
     */
    public static final D0.e_2 cachedLambdaA;
    public static final D0.e_2 cachedLambdaB;
    public static final D0.e_2 cachedLambdaC;
    public static final D0.e_2 cachedLambdaD;
    public static final D0.e_2 cachedLambdaE;
    public static final D0.e_2 cachedLambdaF;
    public static final D0.e_2 cachedLambdaG;
    public static final D0.e_2 cachedLambdaH;
    public static final D0.e_2 cachedLambdaI;
    public static final D0.e_2 cachedLambdaJ;
    public static final D0.e_2 cachedLambdaK;
    public static final D0.e_2 cachedLambdaL;
    public static final D0.e_2 cachedLambdaM;
    public static final D0.e_2 cachedLambdaN;
    public static final D0.e_2 cachedLambdaO;
    public static final D0.e_2 cachedLambdaP;
    public static final D0.e_2 cachedLambdaQ;
    public static final D0.e_2 cachedLambdaR;
    public static final D0.e_2 cachedLambdaS;
    public static final D0.e_2 cachedLambdaT;
    public static final D0.e_2 cachedLambdaU;
    public static final D0.e_2 cachedLambdaV;
    public static final D0.e_2 cachedLambdaW;
    public static final D0.e_2 cachedLambdaX;
    public static final D0.e_2 cachedLambdaY;
    public static final D0.e_2 cachedLambdaZ;
    public static final D0.e_2 cachedLambdaAA;
    public static final D0.e_2 cachedLambdaAB;
    public static final D0.e_2 cachedLambdaAC;
    public static final D0.e_2 cachedLambdaAD;
    public static final D0.e_2 cachedLambdaAE;
    public static final D0.e_2 cachedLambdaAF;
    public static final D0.e_2 cachedLambdaAG;
    public static final D0.e_2 cachedLambdaAH;
    public static final D0.e_2 cachedLambdaAI;
    public static final D0.e_2 cachedLambdaAJ;
    public static final D0.e_2 cachedLambdaAK;
    public static final D0.e_2 cachedLambdaAL;
    public static final D0.e_2 cachedLambdaAM;
    public static final D0.e_2 cachedLambdaAN;
    public static final D0.e_2 cachedLambdaAO;
    public static final D0.e_2 cachedLambdaAP;
    public static final D0.e_2 cachedLambdaAQ;
    public static final D0.e_2 cachedLambdaAR;
    public static final D0.e_2 cachedLambdaAS;
    public static final D0.e_2 cachedLambdaAT;
    public static final D0.e_2 cachedLambdaAU;
    public static final D0.e_2 cachedLambdaAV;
    public static final D0.e_2 cachedLambdaAW;
    public static final D0.e_2 cachedLambdaAX;
    public static final D0.e_2 cachedLambdaAY;
    public static final D0.e_2 cachedLambdaAZ;

    static {
        // Each assignment copies a member into a local only to pass it to the D0.e_2 constructor.
        // Every entry in this block uses false as the second argument; only the member and the key
        // vary.
        FinanceScreens2 backButton = FinanceScreens2.BackButton;
        cachedLambdaA = new D0.e_2(backButton, false, -1586271301);
        // B and D take ClaimsActionLambdas members, while A and C take FinanceScreens2 members, so
        // neighbouring fields can come from different classes.
        ClaimsActionLambdas financeSection = ClaimsActionLambdas.FinanceSection;
        cachedLambdaB = new D0.e_2(financeSection, false, 1793778355);
        FinanceScreens2 departmentClaimsNotice = FinanceScreens2.DepartmentClaimsNotice;
        cachedLambdaC = new D0.e_2(departmentClaimsNotice, false, 1438931393);
        ClaimsActionLambdas dividerItemB = ClaimsActionLambdas.DividerItemB;
        cachedLambdaD = new D0.e_2(dividerItemB, false, 1740176993);
        // E to H use ReceiptItemLambdas and ReceiptScreenLambdas members. These are different
        // members from the five that ComposableCache wraps, and each is paired with its own key.
        ReceiptItemLambdas receiptRowBody = ReceiptItemLambdas.ReceiptRowBody;
        cachedLambdaE = new D0.e_2(receiptRowBody, false, 373964162);
        ReceiptScreenLambdas receiptScreenTitle = ReceiptScreenLambdas.ReceiptScreenTitle;
        cachedLambdaF = new D0.e_2(receiptScreenTitle, false, 675209762);
        ReceiptItemLambdas receiptUploadBody = ReceiptItemLambdas.ReceiptUploadBody;
        cachedLambdaG = new D0.e_2(receiptUploadBody, false, 2139642531);
        ReceiptItemLambdas receiptRemoveAction = ReceiptItemLambdas.ReceiptRemoveAction;
        cachedLambdaH = new D0.e_2(receiptRemoveAction, false, 721849605);
        ClaimsActionLambdas itemEmptySpacer = ClaimsActionLambdas.ItemEmptySpacer;
        cachedLambdaI = new D0.e_2(itemEmptySpacer, false, -1033062649);
        ClaimsActionLambdas textButtonResourceD = ClaimsActionLambdas.TextButtonResourceD;
        cachedLambdaJ = new D0.e_2(textButtonResourceD, false, 689566755);
        ClaimsActionLambdas itemResourceHeader = ClaimsActionLambdas.ItemResourceHeader;
        cachedLambdaK = new D0.e_2(itemResourceHeader, false, -1429381873);
        ClaimsActionLambdas textButtonClaimsLink = ClaimsActionLambdas.TextButtonClaimsLink;
        cachedLambdaL = new D0.e_2(textButtonClaimsLink, false, 1810332829);
        ClaimsActionLambdas textButtonColorResource = ClaimsActionLambdas.TextButtonColorResource;
        cachedLambdaM = new D0.e_2(textButtonColorResource, false, 1986144681);
        ClaimsActionLambdas textButtonCancelResourceB = ClaimsActionLambdas.TextButtonCancelResourceB;
        cachedLambdaN = new D0.e_2(textButtonCancelResourceB, false, 1929279335);
        // O and P come from FinanceScreens2. Q (TextButtonCancelClaim) and R (TextButtonKeepClaim)
        // come from ClaimsActionLambdas, and S (CancelClaimMessage) returns to FinanceScreens2.
        FinanceScreens2 labelDialogTitle = FinanceScreens2.LabelDialogTitle;
        cachedLambdaO = new D0.e_2(labelDialogTitle, false, -221790910);
        FinanceScreens2 confirmLabel = FinanceScreens2.ConfirmLabel;
        cachedLambdaP = new D0.e_2(confirmLabel, false, 1881021329);
        ClaimsActionLambdas textButtonCancelClaim = ClaimsActionLambdas.TextButtonCancelClaim;
        cachedLambdaQ = new D0.e_2(textButtonCancelClaim, false, -1234004383);
        ClaimsActionLambdas textButtonKeepClaim = ClaimsActionLambdas.TextButtonKeepClaim;
        cachedLambdaR = new D0.e_2(textButtonKeepClaim, false, -725225569);
        FinanceScreens2 cancelClaimMessage = FinanceScreens2.CancelClaimMessage;
        cachedLambdaS = new D0.e_2(cancelClaimMessage, false, 1732817466);
        // T to Z are ClaimsActionLambdas members except U, which is
        // FinanceScreens2.BudgetNotLinkedNotice.
        ClaimsActionLambdas itemSpacerB = ClaimsActionLambdas.ItemSpacerB;
        cachedLambdaT = new D0.e_2(itemSpacerB, false, -1172532306);
        FinanceScreens2 budgetNotLinkedNotice = FinanceScreens2.BudgetNotLinkedNotice;
        cachedLambdaU = new D0.e_2(budgetNotLinkedNotice, false, -1112972744);
        ClaimsActionLambdas dividerItem = ClaimsActionLambdas.DividerItem;
        cachedLambdaV = new D0.e_2(dividerItem, false, 376966872);
        ClaimsActionLambdas supportingReceiptsHeader = ClaimsActionLambdas.SupportingReceiptsHeader;
        cachedLambdaW = new D0.e_2(supportingReceiptsHeader, false, -1350507057);
        ClaimsActionLambdas noSupportingReceipts = ClaimsActionLambdas.NoSupportingReceipts;
        cachedLambdaX = new D0.e_2(noSupportingReceipts, false, 131642542);
        ClaimsActionLambdas paymentProofHeader = ClaimsActionLambdas.PaymentProofHeader;
        cachedLambdaY = new D0.e_2(paymentProofHeader, false, 1161958760);
        ClaimsActionLambdas paymentProofNotUploaded = ClaimsActionLambdas.PaymentProofNotUploaded;
        cachedLambdaZ = new D0.e_2(paymentProofNotUploaded, false, -1228478901);
        // AA to AD come from FinanceScreens2, and AE is the ClaimsActionLambdas member
        // TextButtonRemove.
        FinanceScreens2 emptyClaimsNotice = FinanceScreens2.EmptyClaimsNotice;
        cachedLambdaAA = new D0.e_2(emptyClaimsNotice, false, 109912677);
        FinanceScreens2 bankReferenceField = FinanceScreens2.BankReferenceField;
        cachedLambdaAB = new D0.e_2(bankReferenceField, false, -959212914);
        FinanceScreens2 paymentNoteField = FinanceScreens2.PaymentNoteField;
        cachedLambdaAC = new D0.e_2(paymentNoteField, false, -1389559187);
        FinanceScreens2 removeButton = FinanceScreens2.RemoveButton;
        cachedLambdaAD = new D0.e_2(removeButton, false, -646189007);
        ClaimsActionLambdas textButtonRemove = ClaimsActionLambdas.TextButtonRemove;
        cachedLambdaAE = new D0.e_2(textButtonRemove, false, -1333248904);
        // AF to AK are all FinanceScreens2 members, set in three consecutive pairs:
        // TakePhotoButton with CameraIconButton, ChoosePhotosButton with ImageIconButton, and
        // ChooseFileButton with DocumentIconButton.
        FinanceScreens2 takePhotoButton = FinanceScreens2.TakePhotoButton;
        cachedLambdaAF = new D0.e_2(takePhotoButton, false, 773768819);
        FinanceScreens2 cameraIconButton = FinanceScreens2.CameraIconButton;
        cachedLambdaAG = new D0.e_2(cameraIconButton, false, 868073079);
        FinanceScreens2 choosePhotosButton = FinanceScreens2.ChoosePhotosButton;
        cachedLambdaAH = new D0.e_2(choosePhotosButton, false, -1069292374);
        FinanceScreens2 imageIconButton = FinanceScreens2.ImageIconButton;
        cachedLambdaAI = new D0.e_2(imageIconButton, false, -637211730);
        FinanceScreens2 chooseFileButton = FinanceScreens2.ChooseFileButton;
        cachedLambdaAJ = new D0.e_2(chooseFileButton, false, -2134259605);
        FinanceScreens2 documentIconButton = FinanceScreens2.DocumentIconButton;
        cachedLambdaAK = new D0.e_2(documentIconButton, false, -1702178961);
        // AL to AR are all ClaimsActionLambdas members.
        ClaimsActionLambdas itemSpacerC = ClaimsActionLambdas.ItemSpacerC;
        cachedLambdaAL = new D0.e_2(itemSpacerC, false, -1615053303);
        ClaimsActionLambdas payrollStaffMessage = ClaimsActionLambdas.PayrollStaffMessage;
        cachedLambdaAM = new D0.e_2(payrollStaffMessage, false, 238373121);
        ClaimsActionLambdas itemSpacerD = ClaimsActionLambdas.ItemSpacerD;
        cachedLambdaAN = new D0.e_2(itemSpacerD, false, 11152131);
        ClaimsActionLambdas resourceHeader = ClaimsActionLambdas.ResourceHeader;
        cachedLambdaAO = new D0.e_2(resourceHeader, false, -1872581627);
        ClaimsActionLambdas categoryHeaderSpacer = ClaimsActionLambdas.CategoryHeaderSpacer;
        cachedLambdaAP = new D0.e_2(categoryHeaderSpacer, false, -1201907730);
        ClaimsActionLambdas noCategoryActivity = ClaimsActionLambdas.NoCategoryActivity;
        cachedLambdaAQ = new D0.e_2(noCategoryActivity, false, -1274766596);
        ClaimsActionLambdas noFundActivity = ClaimsActionLambdas.NoFundActivity;
        cachedLambdaAR = new D0.e_2(noFundActivity, false, -790129765);
        // AS to AX are all ReceiptScreenLambdas members, and AY and AZ return to FinanceScreens2.
        ReceiptScreenLambdas receiptScreenHeader = ReceiptScreenLambdas.ReceiptScreenHeader;
        cachedLambdaAS = new D0.e_2(receiptScreenHeader, false, -305492934);
        ReceiptScreenLambdas receiptScreenFooter = ReceiptScreenLambdas.ReceiptScreenFooter;
        cachedLambdaAT = new D0.e_2(receiptScreenFooter, false, 179143897);
        ReceiptScreenLambdas receiptScreenSpacer = ReceiptScreenLambdas.ReceiptScreenSpacer;
        cachedLambdaAU = new D0.e_2(receiptScreenSpacer, false, -106032291);
        ReceiptScreenLambdas receiptScreenDivider = ReceiptScreenLambdas.ReceiptScreenDivider;
        cachedLambdaAV = new D0.e_2(receiptScreenDivider, false, 1952720731);
        ReceiptScreenLambdas receiptScreenAction = ReceiptScreenLambdas.ReceiptScreenAction;
        cachedLambdaAW = new D0.e_2(receiptScreenAction, false, -1475427255);
        ReceiptScreenLambdas receiptScreenCaption = ReceiptScreenLambdas.ReceiptScreenCaption;
        cachedLambdaAX = new D0.e_2(receiptScreenCaption, false, 1988886407);
        FinanceScreens2 claimsListHeading = FinanceScreens2.ClaimsListHeading;
        cachedLambdaAY = new D0.e_2(claimsListHeading, false, 144439074);
        FinanceScreens2 defaultLabel = FinanceScreens2.DefaultLabel;
        cachedLambdaAZ = new D0.e_2(defaultLabel, false, -262793167);
    }
}
