/*
 * Loads one StewardshipConfigItem into an edit form when invoked. It stores the item as selected,
 * sets the isFund flag, and copies the item's name and a description into the input states.
 * Variant 0 sets the flag to FALSE; any other variant sets it to TRUE and copies the item's own
 * description.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.StewardshipConfigItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class SelectConfigItemAction implements Function0 {
    public final int variant;
    public final StewardshipConfigItem stewardshipConfigItem;
    public final MutableState selected;
    public final MutableState isFund;
    public final MutableState nameInput;
    public final MutableState descriptionInput;

    /**
     * Each invoke writes all four states, so the form shows only this item's values and never
     * leftovers from an earlier pick.
     */
    public SelectConfigItemAction(StewardshipConfigItem stewardshipConfigItem, MutableState selected, MutableState isFund, MutableState nameInput, MutableState descriptionInput, int variant) {
        this.variant = variant;
        this.stewardshipConfigItem = stewardshipConfigItem;
        this.selected = selected;
        this.isFund = isFund;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 writes FALSE and always clears the description to an empty string,
                // whatever the item holds.
                StewardshipConfigItem item = this.stewardshipConfigItem;
                this.selected.setValue(item);
                this.isFund.setValue(Boolean.FALSE);
                this.nameInput.setValue(item.getName());
                this.descriptionInput.setValue("");
                return Unit.INSTANCE;
            default:
                StewardshipConfigItem editedItem = this.stewardshipConfigItem;
                this.selected.setValue(editedItem);
                this.isFund.setValue(Boolean.TRUE);
                this.nameInput.setValue(editedItem.getName());
                String description = editedItem.getDescription();
                MutableState descriptionState = this.descriptionInput;
                // A null description is written as an empty string, so the input state never
                // receives null; an item with no description leaves the field blank.
                if (description == null) {
                    description = "";
                }
                descriptionState.setValue(description);
                return Unit.INSTANCE;
        }
    }
}
