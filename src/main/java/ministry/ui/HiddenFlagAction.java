/*
 * Sends a program's hidden flag to the onUpdate callback as a JSON object string. Kind 0 sends
 * false, and any other kind sends true.
 */
package ministry.ui;

import com.melvaza.churchos.ministry.model.ApAbm;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HiddenFlagAction implements Function0 {
    public final int kind;
    /**
     * Called with two arguments: the program first, then the JSON text.
     */
    public final Function2 onUpdate;
    public final ApAbm.Program program;

    public HiddenFlagAction(Function2 onUpdate, ApAbm.Program program, int kind) {
        this.kind = kind;
        this.onUpdate = onUpdate;
        this.program = program;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
                JsonElementBuildersKt.put(jsonObjectBuilder, "hidden", Boolean.FALSE);
                // The object is built fresh on each call and serialized by kotlinx, giving text
                // such as {"hidden":false}.
                this.onUpdate.invoke(this.program, jsonObjectBuilder.build().toString());
                return Unit.INSTANCE;
            default:
                JsonObjectBuilder jsonObjectBuilder2 = new JsonObjectBuilder();
                JsonElementBuildersKt.put(jsonObjectBuilder2, "hidden", Boolean.TRUE);
                this.onUpdate.invoke(this.program, jsonObjectBuilder2.build().toString());
                return Unit.INSTANCE;
        }
    }
}
