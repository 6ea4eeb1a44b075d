/*
 * A coroutine body that fills an empty unit name state with a unit id taken from an explicit id or
 * from event metadata, and leaves a non-empty value untouched. invoke builds a fresh copy through
 * create with the same captured values and runs it at once without suspending.
 */
package ministry.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.melvaza.churchos.ministry.model.EventMetaDepartment;
import com.melvaza.churchos.ministry.model.EventMetaResponse;
import java.util.List;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveRootUnitJob extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Used as given whenever it is non-null, even when it is an empty string, so it overrides the
    * metadata.
    */
   public final String explicitRootUnitId;
   public final MutableState unitNameState;
   public final MutableState eventMetaState;

   public ResolveRootUnitJob(String explicitRootUnitId, MutableState unitNameState, MutableState eventMetaState, Continuation continuation) {
      super(2, continuation);
      this.explicitRootUnitId = explicitRootUnitId;
      this.unitNameState = unitNameState;
      this.eventMetaState = eventMetaState;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ResolveRootUnitJob continuation = new ResolveRootUnitJob(this.explicitRootUnitId, this.unitNameState, this.eventMetaState, completion);
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ResolveRootUnitJob job = (ResolveRootUnitJob)this.create((CoroutineScope)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutableState unitNameState = this.unitNameState;
      // The state must hold a non-null String, or this line throws; once a non-empty id is
      // written, later runs change nothing.
      if (((String)unitNameState.getValue()).length() == 0) {
         // Falls back from the explicit id to the root unit, then to the first department, then to ""
         String unitId = this.explicitRootUnitId;
         if (unitId == null) {
            State eventMetaState = this.eventMetaState;
            // The metadata may still be null here, which sends the search on to the departments
            // step and, with null again there, to the empty string.
            EventMetaResponse meta = (EventMetaResponse)eventMetaState.getValue();
            if (meta != null) {
               unitId = meta.getRootUnitId();
            } else {
               unitId = null;
            }

            if (unitId == null) {
               EventMetaResponse metaForDepartments = (EventMetaResponse)eventMetaState.getValue();
               List<EventMetaDepartment> departments;
               EventMetaDepartment department;
               // A null department list, an empty list, or a first department with a null id all
               // lead to the empty string; for example a list whose first department has id "d1"
               // gives "d1".
               if (metaForDepartments != null && (departments = metaForDepartments.getDepartments()) != null
                     && (department = (EventMetaDepartment)CollectionsKt.firstOrNull(departments)) != null) {
                  unitId = department.getId();
               } else {
                  unitId = null;
               }

               if (unitId == null) {
                  unitId = "";
               }
            }
         }

         unitNameState.setValue(unitId);
      }

      return Unit.INSTANCE;
   }
}
