/*
 * Composable content lambda that forwards nineteen stored values to
 * StatementScreen.StatementContent, together with the Composer passed in. Those values are one
 * list, three ActionCallbacks, four Function1s, three Function2s, one Function3, four booleans,
 * two Strings and one StatementAccountMatchResponse. Field names do not describe their contents
 * ($accountName holds an ActionCallback, $tint a Function3), and invoke passes the fields in the
 * same order as the constructor's arguments. Pairing therefore works by position, not by name.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.StatementAccountMatchResponse;

import java.util.ArrayList;

public final class StatementMatchTask implements functions.Function2 {
    public final functions.ActionCallback $accountName;
    public final String $errorMessage2;
    public final String $error2;
    public final functions.Function1 $onImport;
    public final functions.ActionCallback $onMarkAllReconciled;
    public final boolean $onMarkReviewed;
    public final functions.Function1 $onOpen;
    public final functions.Function2 $provideLabel;
    /**
     * Takes the constructor's last int argument. invoke turns it into the second changed-flags
     * value for StatementContent.
     */
    public final int $$changed1;
    public final boolean $reconciliation;
    public final functions.Function1 $scope;
    public final functions.Function3 $tint;
    public final functions.Function2 $top;
    public final ArrayList $topic;
    public final StatementAccountMatchResponse $trendTransform;
    public final functions.ActionCallback $trigger;
    public final boolean $enabled;
    /**
     * The boolean given fourteenth. It sits between $onMarkAllReconciled and $provideLabel in the
     * StatementContent call and is a different field from $tint, which holds the Function3.
     */
    public final boolean val$tint;
    public final functions.Function1 $provideFallbackLabel;
    public final functions.Function2 $provideBreakdown;

    /**
     * Arguments map to fields by position, so reordering this list without also reordering the
     * StatementContent call in invoke sends values to the wrong parameters.
     */
    public StatementMatchTask(ArrayList list, functions.ActionCallback actionCallback, boolean z, String str, functions.ActionCallback actionCallback2, functions.Function1 function1, boolean z2, functions.Function1 function12, boolean z3, String str2, StatementAccountMatchResponse statementAccountMatchResponse, functions.Function1 function13, functions.ActionCallback actionCallback3, boolean z4, functions.Function2 function2, functions.Function3 function3, functions.Function2 function22, functions.Function1 function14, functions.Function2 function23, int i, int i2) {
        this.$topic = list;
        this.$accountName = actionCallback;
        this.$reconciliation = z;
        this.$errorMessage2 = str;
        this.$trigger = actionCallback2;
        this.$onImport = function1;
        this.$onMarkReviewed = z2;
        this.$onOpen = function12;
        this.$enabled = z3;
        this.$error2 = str2;
        this.$trendTransform = statementAccountMatchResponse;
        this.$scope = function13;
        this.$onMarkAllReconciled = actionCallback3;
        this.val$tint = z4;
        this.$provideLabel = function2;
        this.$tint = function3;
        this.$top = function22;
        this.$provideFallbackLabel = function14;
        this.$provideBreakdown = function23;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer, or the casts throw.
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The first flags word comes from a fixed constant and the second from $$changed1, so obj2
        // affects neither.
        int iUpdateChangedFlags = runtime.ComposerUtils.updateChangedFlags(12582961);
        int iUpdateChangedFlags2 = runtime.ComposerUtils.updateChangedFlags(this.$$changed1);
        functions.Function2 function2 = this.$provideBreakdown;
        functions.ActionCallback actionCallback = this.$accountName;
        functions.ActionCallback actionCallback2 = this.$trigger;
        functions.Function1 function1 = this.$onImport;
        functions.Function1 function12 = this.$onOpen;
        functions.Function1 function13 = this.$scope;
        functions.ActionCallback actionCallback3 = this.$onMarkAllReconciled;
        functions.Function3 function3 = this.$tint;
        functions.Function2 function22 = this.$top;
        functions.Function1 function14 = this.$provideFallbackLabel;
        StatementScreen.StatementContent(this.$topic, actionCallback, this.$reconciliation, this.$errorMessage2, actionCallback2, function1, this.$onMarkReviewed, function12, this.$enabled, this.$error2, this.$trendTransform, function13, actionCallback3, this.val$tint, this.$provideLabel, function3, function22, function14, function2, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return lang.Unit.INSTANCE;
    }
}
