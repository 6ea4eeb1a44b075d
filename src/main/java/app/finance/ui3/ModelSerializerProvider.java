/*
 * Returns the single shared OpeningOtherFundSerializer instance as the KSerializer for
 * OpeningOtherFund.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class ModelSerializerProvider {

    public final KSerializer<OpeningOtherFund> serializer() {
        return OpeningOtherFundSerializer.instance;
    }
}
