/*
 * Serves as one function object for three different rows, chosen by which constructor ran. Each
 * constructor sets variant to 0, 1 or 2 and packs its arguments into the same loosely typed
 * fields, and invoke switches on variant to cast them back. Variant 0 feeds
 * FinanceScreens2.TransactionSplitEditor, variant 1 feeds ApprovalFlowScreens.WorkflowStepRow, and
 * any other value feeds com.google.crypto.tink.shaded.protobuf.o0.c. Because the fields are
 * Object, the casts in each branch only succeed when they mirror what the matching constructor
 * stored.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.BankTransactionRow;
import com.melvaza.churchos.management.model.WorkflowStepItem;

import app.finance.api.WeeklyMatchItem;
import app.management.ui.ApprovalFlowScreens;
import app.finance.model.TransactionKind;
import app.finance.model.PFSnapshot;
import app.finance.ui3.FinanceScreens2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BankTransactionContent implements Function2 {
    public final int variant;
    public final Object first;
    public final java.util.List list;
    public final boolean flag;
    public final Function0 onAction;
    /**
     * callback, match, fn and list2 change type with the variant. match holds a WeeklyMatchItem, a
     * WorkflowStepItem or a PFSnapshot. fn holds a Function3, a List or a J6.g_2. callback holds a
     * Function1, a Function1 or a String. list2 holds a List, a List or a TransactionKind.
     */
    public final Object callback;
    public final Object match;
    public final Object fn;
    public final Object list2;
    public final int index;

    public BankTransactionContent(
            BankTransactionRow row,
            java.util.List pendingSplits,
            boolean isLocked,
            Function0 onSelectTransferCategory,
            Function1 onAcceptWeeklyMatch,
            WeeklyMatchItem weeklyMatchItem,
            java.util.List categories,
            Function3 onSplitLineUpdated,
            int i
    ) {
        // Variant 0 puts the row in first and the weekly match in match, and the trailing i
        // becomes index.
        this.variant = 0;
        this.first = row;
        this.list = pendingSplits;
        this.flag = isLocked;
        this.onAction = onSelectTransferCategory;
        this.callback = onAcceptWeeklyMatch;
        this.match = weeklyMatchItem;
        this.list2 = categories;
        this.fn = onSplitLineUpdated;
        this.index = i;
    }

    public BankTransactionContent(
            String id,
            WorkflowStepItem step,
            int entityType,
            java.util.List stepIds,
            java.util.List cacheKey,
            java.util.List stepStatuses,
            boolean nextInsideNot,
            Function0 allStepsApproved,
            Function1 userId,
            int i
    ) {
        // In variant 1, index takes the int entityType rather than the trailing i, and invoke
        // passes it to WorkflowStepRow as an ordinary argument.
        this.variant = 1;
        this.first = id;
        this.match = step;
        this.index = entityType;
        this.list = stepIds;
        this.list2 = cacheKey;
        this.fn = stepStatuses;
        this.flag = nextInsideNot;
        this.onAction = allStepsApproved;
        this.callback = userId;
    }

    public BankTransactionContent(
            String workflow,
            java.util.List pictureUrls,
            TransactionKind entityType,
            boolean label,
            Function0 entityId,
            String amount,
            PFSnapshot storageKey,
            J6.g_2 currencyCode,
            int i
    ) {
        // Variant 2 stores the TransactionKind in list2 and the String amount in callback, and
        // invoke casts both back to those types.
        this.variant = 2;
        this.first = workflow;
        this.list = pictureUrls;
        this.list2 = entityType;
        this.flag = label;
        this.onAction = entityId;
        this.callback = amount;
        this.match = storageKey;
        this.fn = currencyCode;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0: {
                v0.o_2 c = (v0.o_2) composer;
                ((Integer) changed).getClass();
                // For example, an index of 4 gives v0.d_2.a0(5), and that result is passed as the
                // final argument.
                int updatedFlags = v0.d_2.a0(index | 1);
                BankTransactionRow row = (BankTransactionRow) first;
                java.util.List categories = (java.util.List) list2;
                Function3 onSplitLineUpdated = (Function3) fn;
                FinanceScreens2.TransactionSplitEditor(row, list, flag, onAction, (Function1) callback, (WeeklyMatchItem) match, categories, onSplitLineUpdated, c, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                v0.o_2 c = (v0.o_2) composer;
                ((Integer) changed).getClass();
                // In this variant index holds entityType, so the final argument comes from the
                // constant 12582913 and not from index.
                int i = v0.d_2.a0(12582913);
                java.util.List steps = (java.util.List) list2;
                java.util.List ids = (java.util.List) fn;
                ApprovalFlowScreens.WorkflowStepRow(
                        (String) first, (WorkflowStepItem) match, index, list,
                        steps, ids, flag, onAction, (Function1) callback,
                        c, i
                );
                return kotlin.Unit.INSTANCE;
            }
            default: {
                v0.o_2 c = (v0.o_2) composer;
                ((Integer) changed).getClass();
                int updatedFlags = v0.d_2.a0(index | 1);
                // Casting list2 to TransactionKind only works because the third constructor stored
                // a TransactionKind there; the other variants keep a List in the same field.
                TransactionKind kind = (TransactionKind) list2;
                PFSnapshot st = (PFSnapshot) match;
                J6.g_2 callbackFn = (J6.g_2) fn;
                com.google.crypto.tink.shaded.protobuf.o0.c(
                        (String) first, list, kind, flag,
                        onAction, (String) callback, st, callbackFn,
                        c, updatedFlags
                );
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
