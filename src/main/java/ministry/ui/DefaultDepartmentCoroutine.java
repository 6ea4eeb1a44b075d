/*
 * Fills in an empty department selection from the loaded report metadata and leaves any non-empty
 * selection untouched. invoke creates a fresh instance holding the same two state holders and runs
 * its body straight away with Unit.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ReportDepartment;
import com.melvaza.churchos.ministry.model.ReportMetaResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.ui4.J6_2;

import java.util.List;

public final class DefaultDepartmentCoroutine extends SuspendLambda implements Function2 {
    public final v0.U_2 selectedDepartmentId;
    public final v0.U_2 reportMeta;

    public DefaultDepartmentCoroutine(v0.U_2 selectedDepartmentId, v0.U_2 reportMeta, Continuation continuation) {
        super(2, continuation);
        this.selectedDepartmentId = selectedDepartmentId;
        this.reportMeta = reportMeta;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        v0.U_2 metaState = reportMeta;
        return new DefaultDepartmentCoroutine(selectedDepartmentId, metaState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DefaultDepartmentCoroutine coroutine = (DefaultDepartmentCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(result);
        List options = ReportComposablesKt.proposalTypeOptions;
        v0.U_2 selected = selectedDepartmentId;
        // Runs only when the selected id is the empty string; the held value must be a non-null
        // String, or the cast and length call fail.
        if (((String) selected.getValue()).length() == 0) {
            ReportMetaResponse value = (ReportMetaResponse) reportMeta.getValue();
            List<ReportDepartment> departments;
            ReportDepartment department;
            String id;
            // Each step of the chain can end in null: no metadata, no department list, no
            // department picked by w6.n_2.G, or a department without an id, and any of them falls
            // back to "". For example, a picked department with id "d1" sets the selection to
            // "d1".
            if (value == null || (departments = value.getDepartments()) == null || (department = (ReportDepartment) w6.n_2.G(departments)) == null || (id = department.getId()) == null) {
                id = "";
            }
            // On the fallback the selection is written as "" again, so a later run, once metadata
            // has loaded, still passes the empty check and can fill it.
            selected.setValue(id);
        }
        return Unit.INSTANCE;
    }
}
