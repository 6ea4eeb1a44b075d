/*
 * Coroutine body that fills the query with a member's name. It reads queryState and normalizes
 * both it and the member's name with ReceiptHelpers.normalizeKeywords. It calls onMatch with the
 * name only when a member is set, isNewMember is false and the query is not already exactly that
 * name. It has no suspension point, so each launch runs straight through and finishes with Unit.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.network.Member;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class MemberMatchSuspendLambda extends SuspendLambda implements Function2 {
    public final boolean isNewMember;
    public final Member member;
    public final Function1 onMatch;
    public final MutableState queryState;

    public MemberMatchSuspendLambda(Member member, boolean isNewMember, Function1 onMatch, MutableState queryState, Continuation continuation) {
        super(2, continuation);
        this.member = member;
        this.isNewMember = isNewMember;
        this.onMatch = onMatch;
        this.queryState = queryState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; the copy carries the same four captured fields and only
        // swaps in the new continuation.
        return new MemberMatchSuspendLambda(this.member, this.isNewMember, this.onMatch, this.queryState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh copy and runs its body directly; because that body never suspends,
        // returning Unit here gives the same outcome.
        MemberMatchSuspendLambda lambda = (MemberMatchSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the incoming value is a failed Result; invoke passes Unit, which is
        // never a failure.
        ResultKt.throwOnFailure(result);
        List<Integer> denominations = ReceiptHelpers.denominations;
        String query = (String) queryState.getValue();
        String normalizedQuery = ReceiptHelpers.normalizeKeywords(query);
        Member currentMember = this.member;
        // Fills in the member's name when the query is empty or only differs in normalization.
        if (currentMember != null && !isNewMember && (normalizedQuery.length() == 0 || normalizedQuery.equals(ReceiptHelpers.normalizeKeywords(currentMember.getName()))) && !query.equals(currentMember.getName())) {
            onMatch.invoke(currentMember.getName());
        }
        return Unit.INSTANCE;
    }
}
