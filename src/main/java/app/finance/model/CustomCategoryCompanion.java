/*
 * Returns the static PFCustomCategorySerializer.INSTANCE as the serializer for CustomCategory
 * values.
 */
package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for CustomCategory. */
public final class CustomCategoryCompanion {
    public final KSerializer<CustomCategory> serializer() { return PFCustomCategorySerializer.INSTANCE; }
}
