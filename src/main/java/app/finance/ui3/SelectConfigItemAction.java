package app.finance.ui3;

import com.melvaza.churchos.finance.model.StewardshipConfigItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * Loads one StewardshipConfigItem into four form states: the item, a Boolean, its name and a
 * description.
 */
public final class SelectConfigItemAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final StewardshipConfigItem stewardshipConfigItem;
    public final MutableState mutableState1;
    public final MutableState mutableState2;
    public final MutableState mutableState3;
    public final MutableState mutableState4;

    public /* synthetic */ SelectConfigItemAction(StewardshipConfigItem stewardshipConfigItem, MutableState mutableState1, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int classId) {
        this.$r8$classId = classId;
        this.stewardshipConfigItem = stewardshipConfigItem;
        this.mutableState1 = mutableState1;
        this.mutableState2 = mutableState2;
        this.mutableState3 = mutableState3;
        this.mutableState4 = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // classId 0 writes FALSE and always clears the description to an empty string,
                // whatever the item holds.
                StewardshipConfigItem item = this.stewardshipConfigItem;
                this.mutableState1.setValue(item);
                this.mutableState2.setValue(Boolean.FALSE);
                this.mutableState3.setValue(item.getName());
                this.mutableState4.setValue("");
                return Unit.INSTANCE;
            default:
                // Any other id writes TRUE and copies the item's description. A null description
                // becomes "", so the description state never holds null.
                StewardshipConfigItem editedItem = this.stewardshipConfigItem;
                this.mutableState1.setValue(editedItem);
                this.mutableState2.setValue(Boolean.TRUE);
                this.mutableState3.setValue(editedItem.getName());
                String description = editedItem.getDescription();
                MutableState descriptionState = this.mutableState4;
                if (description == null) {
                    description = "";
                }
                descriptionState.setValue(description);
                return Unit.INSTANCE;
        }
    }
}
