/*
 * Returns the static CategoryRuleSerializer.INSTANCE as the serializer for CategoryRule values.
 */
package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for CategoryRule. */
public final class CategoryRuleCompanion {
    public final KSerializer<CategoryRule> serializer() { return CategoryRuleSerializer.INSTANCE; }
}
