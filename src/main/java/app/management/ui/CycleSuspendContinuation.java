/*
 * Stores the client, four state holders and two strings of a suspended fetchAuditLog call, so the
 * function can carry on once its awaited step completes.
 */
package app.management.ui;

import androidx.compose.runtime.MutableState;

import com.melvaza.churchos.network.APIClient;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension frame for ChurchAdminScreens.fetchAuditLog.
public final class CycleSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public APIClient client;
    public MutableState stateA;
    public MutableState stateB;
    public MutableState stateC;
    public MutableState stateD;
    public String key;
    public String name;

    public CycleSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption; fetchAuditLog is then re-entered with nulls and
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return ChurchAdminScreens.fetchAuditLog(null, null, null, null, null, null, null, null, this);
    }
}
