package app.management.ui;

import app.management2.LeadershipViewModel;
import com.melvaza.churchos.management.model.AgmRecord;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadAgmMeetingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgmRecord $record;
    public final LeadershipViewModel $store;

    public ReloadAgmMeetingCoroutine(AgmRecord agmRecord, LeadershipViewModel leadershipViewModel, Continuation $completion) {
        super(2, $completion);
        this.$record = agmRecord;
        this.$store = leadershipViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation<?> $completion) {
        return new ReloadAgmMeetingCoroutine(this.$record, this.$store, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ReloadAgmMeetingCoroutine coroutine = (ReloadAgmMeetingCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception if $result carries a failure, so a failed resume
        // stops before the view model is touched.
        ResultKt.throwOnFailure($result);
        AgmRecord record = this.$record;
        // A null meeting id skips the load, so a record without a meeting makes no call on the
        // view model.
        if (record.getMeetingId() != null) {
            this.$store.loadMeeting(record.getMeetingId());
        }
        return Unit.INSTANCE;
    }
}
