package app.navigation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import app.management2.LeadershipViewModel;

import kotlin.ResultKt;

/**
 * Coroutine body that loads the meeting whose id memberId holds. create copies both captured fields
 * into a fresh instance for each continuation.
 */
public final class RemoveMemberCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final LeadershipViewModel viewModel;
	public final String memberId;

	public RemoveMemberCoroutine(LeadershipViewModel viewModel, String memberId, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
		this.memberId = memberId;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new RemoveMemberCoroutine(this.viewModel, this.memberId, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		RemoveMemberCoroutine coroutine = (RemoveMemberCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		// The body runs once on a new instance. Unit is returned regardless of what invokeSuspend
		// returns.
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failed resume result is rethrown before the meeting loads.
		ResultKt.throwOnFailure(obj);
		this.viewModel.loadMeeting(this.memberId);
		return Unit.INSTANCE;
	}
}
