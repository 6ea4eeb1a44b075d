/*
 * Coroutine body that picks a default selection: when the selected-id state holds null, it sets it
 * to the id of the first baptism class record in the list state, and it leaves any existing
 * selection untouched. It has no suspension point and completes in one run.
 */
package app.ui.church;

import androidx.compose.runtime.MutableState;

import java.util.List;

import com.melvaza.churchos.membership.model.BaptismClassRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectFirstRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState recordId;
    public final MutableState records;

    public SelectFirstRecordCoroutine(MutableState recordId, MutableState records, Continuation continuation) {
        super(2, continuation);
        this.recordId = recordId;
        this.records = records;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectFirstRecordCoroutine(this.recordId, this.records, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectFirstRecordCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.recordId;
        // The id state must hold a String or null. Only an empty selection is filled, so running
        // again after the user has chosen changes nothing.
        if (((String) mutableState.getValue()) == null) {
            // The records state must hold a List of BaptismClassRecord, or the cast fails.
            BaptismClassRecord baptismClassRecord = (BaptismClassRecord) CollectionsKt.firstOrNull((List) this.records.getValue());
            // An empty list gives null from firstOrNull, so the id stays null: records [] leave
            // null, while records [A, B] set A's id.
            mutableState.setValue(baptismClassRecord != null ? baptismClassRecord.getId() : null);
        }
        return Unit.INSTANCE;
    }
}
