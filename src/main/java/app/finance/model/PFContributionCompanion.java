/*
 * Returns the static ContributionSerializer.INSTANCE as the serializer for PFContribution values.
 */
package app.finance.model;

import kotlinx.serialization.KSerializer;

/** Serializer holder for PFContribution. */
public final class PFContributionCompanion {
    public final KSerializer<PFContribution> serializer() { return ContributionSerializer.INSTANCE; }
}
