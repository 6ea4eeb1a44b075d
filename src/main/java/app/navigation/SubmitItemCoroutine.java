package app.navigation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import app.management2.LeadershipViewModel;

import kotlin.ResultKt;

/**
 * Coroutine body that removes memberId from the view model. create copies both captured fields
 * into a fresh instance for each continuation.
 */
public final class SubmitItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final LeadershipViewModel viewModel;
	public final String memberId;

	public SubmitItemCoroutine(LeadershipViewModel leadershipViewModel, String str, Continuation continuation) {
		super(2, continuation);
		this.viewModel = leadershipViewModel;
		this.memberId = str;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new SubmitItemCoroutine(this.viewModel, this.memberId, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		SubmitItemCoroutine submitItemCoroutine = (SubmitItemCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		// The body runs once on a new instance. Unit is returned regardless of what invokeSuspend
		// returns.
		submitItemCoroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failed resume result is rethrown before any member is removed.
		ResultKt.throwOnFailure(obj);
		this.viewModel.removeMember(this.memberId);
		return Unit.INSTANCE;
	}
}
