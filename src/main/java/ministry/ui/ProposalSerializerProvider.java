package ministry.ui;

import kotlinx.serialization.KSerializer;

public final class ProposalSerializerProvider {
    /**
     * Always returns the same shared EventBudgetLineSerializer instance.
     */
    public final KSerializer<EventBudgetLine> serializer() {
        return EventBudgetLineSerializer.INSTANCE;
    }
}
