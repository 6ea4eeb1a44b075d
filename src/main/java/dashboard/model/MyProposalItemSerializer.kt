/*
 * Encodes and decodes MyProposalItem through kotlinx.serialization, using an explicit class
 * descriptor whose element indices 0–5 link the descriptor, serialize and deserialize.
 * Serialization always writes id, title and status. It writes each nullable field only when that
 * field is non-null or the format requests defaults. Deserialization reads either in declaration
 * order or by element index, then builds the item, which requires that the three mandatory strings
 * were present.
 */
package dashboard.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object MyProposalItemSerializer : KSerializer<MyProposalItem> {
    /**
     * The order of elements here fixes the indices 0–5 that serialize and deserialize use, so
     * reordering or inserting an element would shift those indices and break both methods.
     */
    private val serialDescriptor = buildClassSerialDescriptor("com.melvaza.churchos.dashboard.model.MyProposalItem") {
        element<String>("id")
        element<String>("title")
        element<String>("status")
        // The last three elements are marked optional, so input may omit them and decoding then
        // leaves them null.
        element<String?>("statusLabel", isOptional = true)
        element<String?>("createdAt", isOptional = true)
        element<Double?>("budgetEstimate", isOptional = true)
    }

    override val descriptor: SerialDescriptor = serialDescriptor

    override fun serialize(encoder: Encoder, value: MyProposalItem) {
        encoder.encodeStructure(serialDescriptor) {
            encodeStringElement(serialDescriptor, 0, value.id)
            encodeStringElement(serialDescriptor, 1, value.title)
            encodeStringElement(serialDescriptor, 2, value.status)
            // An omitted optional element decodes back to null, so skipping a null value loses
            // nothing. For example, statusLabel = null with defaults not requested writes no
            // statusLabel entry at all.
            if (shouldEncodeElementDefault(serialDescriptor, 3) || value.statusLabel != null)
                encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), value.statusLabel)
            if (shouldEncodeElementDefault(serialDescriptor, 4) || value.createdAt != null)
                encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), value.createdAt)
            if (shouldEncodeElementDefault(serialDescriptor, 5) || value.budgetEstimate != null)
                encodeNullableSerializableElement(serialDescriptor, 5, Double.serializer(), value.budgetEstimate)
        }
    }

    override fun deserialize(decoder: Decoder): MyProposalItem {
        return decoder.decodeStructure(serialDescriptor) {
            var id: String? = null
            var title: String? = null
            var status: String? = null
            var statusLabel: String? = null
            var createdAt: String? = null
            var budgetEstimate: Double? = null

            // Formats that read elements in declaration order skip the index loop.
            if (decodeSequentially()) {
                // In sequential mode every element, the optional ones included, is read in order,
                // and the null passed as the previous value means there is no earlier content.
                id = decodeStringElement(serialDescriptor, 0)
                title = decodeStringElement(serialDescriptor, 1)
                status = decodeStringElement(serialDescriptor, 2)
                statusLabel = decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), null)
                createdAt = decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), null)
                budgetEstimate = decodeNullableSerializableElement(serialDescriptor, 5, Double.serializer(), null)
            } else {
                while (true) {
                    // decodeElementIndex returns the index of the next element found in the input,
                    // which may come in any order.
                    val index = decodeElementIndex(serialDescriptor)
                    when (index) {
                        0 -> id = decodeStringElement(serialDescriptor, 0)
                        1 -> title = decodeStringElement(serialDescriptor, 1)
                        2 -> status = decodeStringElement(serialDescriptor, 2)
                        // The current value is passed as the previous one, which leaves the
                        // handling of a repeated key to the format.
                        3 -> statusLabel = decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), statusLabel)
                        4 -> createdAt = decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), createdAt)
                        5 -> budgetEstimate = decodeNullableSerializableElement(serialDescriptor, 5, Double.serializer(), budgetEstimate)
                        // DECODE_DONE ends the loop, and any index outside 0–5 is rejected with
                        // UnknownFieldException.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // A missing id, title or status makes its !! throw NullPointerException, while absent
            // optional fields stay null.
            MyProposalItem(
                id = id!!,
                title = title!!,
                status = status!!,
                statusLabel = statusLabel,
                createdAt = createdAt,
                budgetEstimate = budgetEstimate
            )
        }
    }
}
