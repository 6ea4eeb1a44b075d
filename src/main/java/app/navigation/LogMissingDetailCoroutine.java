/*
 * A Kotlin suspend lambda of arity two which, once launched in a coroutine scope, logs a warning
 * naming a route that has no detail view, together with the numeric value of each of the route's
 * characters.
 */
package app.navigation;

import android.util.Log;

import java.util.ArrayList;

import android.text.TextUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LogMissingDetailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String route;

	public LogMissingDetailCoroutine(String route, Continuation continuation) {
		// Arity 2 matches the scope and continuation pair that invoke receives.
		super(2, continuation);
		this.route = route;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// Each launch gets a fresh instance bound to its own continuation but carrying the same
		// route; the scope argument is not stored.
		return new LogMissingDetailCoroutine(this.route, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		LogMissingDetailCoroutine logMissingDetailCoroutine = (LogMissingDetailCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		logMissingDetailCoroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// If the coroutine was resumed with a failure, this rethrows it and nothing is logged.
		ResultKt.throwOnFailure(obj);
		String route = this.route;
		// Collects the UTF-16 code of each char, so route "ab" is logged as codes=97,98 and an
		// empty route as an empty codes list; a null route throws here before anything is logged.
		ArrayList arrayList = new ArrayList<Integer>(route.length());
		for (int i = 0; i < route.length(); i++) {
			arrayList.add(Integer.valueOf(route.charAt(i)));
		}
		Log.w("RRModuleItem", "no detail view for '" + route + "' codes=" + TextUtils.join(",", arrayList));
		return Unit.INSTANCE;
	}
}
