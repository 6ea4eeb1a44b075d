/*
 * Returns WrongTransferSummarySerializer.INSTANCE cast to KSerializer<WrongTransferSummary>, which
 * gives callers the kotlinx.serialization serializer for WrongTransferSummary.
 */
package app.finance.ui3;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {

    public final KSerializer<WrongTransferSummary> serializer() {
        var serializer = WrongTransferSummarySerializer.INSTANCE;
        return (KSerializer<WrongTransferSummary>) serializer;
    }

}
