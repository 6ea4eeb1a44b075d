/*
 * Converts EventBudgetStatus values to and from any kotlinx.serialization format using a fixed
 * eight-element descriptor. The order of elements in the descriptor fixes each field's index, and
 * childSerializers, deserialize and serialize all refer to fields by that same index. Decoding
 * records which elements arrived in a bitmask that is passed to the EventBudgetStatus constructor.
 * Encoding leaves out elements that equal their defaults.
 */
package ministry.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Serializer for EventBudgetStatus. Every element is optional; elements still holding their
// default value are skipped when encoding unless the format asks for defaults.
internal object EventBudgetStatusSerializer : GeneratedSerializer<EventBudgetStatus> {
    /**
     * Elements are added in index order 0 to 7 and each is marked optional. Moving one would shift
     * the index that every other method uses for it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.melvaza.churchos.ministry.ui.EventBudgetStatus",
        this,
        8,
    ).also { serialDescriptor ->
        serialDescriptor.addElement("budget", true)
        serialDescriptor.addElement("budgeted", true)
        serialDescriptor.addElement("needsProposal", true)
        serialDescriptor.addElement("proposalState", true)
        serialDescriptor.addElement("proposalAwaitingAcknowledgement", true)
        serialDescriptor.addElement("reportState", true)
        serialDescriptor.addElement("reportDue", true)
        serialDescriptor.addElement("reportOverdue", true)
    }

    /**
     * Entries follow descriptor order. Only element 6, reportDue, accepts null, which matches the
     * nullable decode and encode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Double.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer(),
            Boolean.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Boolean.serializer(),
        )

    override fun deserialize(decoder: Decoder): EventBudgetStatus {
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        // Bit n is set once element n has been read; unset elements take their defaults.
        var seen = 0
        var budget = 0.0
        var budgeted = false
        var needsProposal = false
        var proposalState: String? = null
        var proposalAwaitingAcknowledgement = false
        var reportState: String? = null
        var reportDue: String? = null
        var reportOverdue = false
        // When the decoder reports sequential decoding, all eight elements are read in order with
        // no index lookups. Otherwise the first element index is fetched here and the loop below
        // takes over.
        if (composite.decodeSequentially().also { index = if (it) 0 else composite.decodeElementIndex(descriptor) }) {
            budget = composite.decodeDoubleElement(descriptor, 0)
            budgeted = composite.decodeBooleanElement(descriptor, 1)
            needsProposal = composite.decodeBooleanElement(descriptor, 2)
            proposalState = composite.decodeStringElement(descriptor, 3)
            proposalAwaitingAcknowledgement = composite.decodeBooleanElement(descriptor, 4)
            reportState = composite.decodeStringElement(descriptor, 5)
            reportDue = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            reportOverdue = composite.decodeBooleanElement(descriptor, 7)
            // 255 is 0xFF, with all eight bits set, because every element was read.
            seen = 255
        } else {
            while (true) {
                // Elements may arrive in any order, and each case sets bit 1 shl index. An index
                // of -1 ends the structure, and any index past 7 raises UnknownFieldException.
                when (index) {
                    -1 -> break
                    0 -> {
                        budget = composite.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        budgeted = composite.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        needsProposal = composite.decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        proposalState = composite.decodeStringElement(descriptor, 3)
                        // Element 3 maps to bit 3, which is 0x8. For example, reading only budget
                        // and proposalState leaves seen at 1 or 8 = 9.
                        seen = seen or 0x8
                    }
                    4 -> {
                        proposalAwaitingAcknowledgement = composite.decodeBooleanElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        reportState = composite.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        // The value decoded so far is passed as the previous value, so a repeated
                        // element receives the earlier result as its old value.
                        reportDue = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), reportDue)
                        seen = seen or 0x40
                    }
                    7 -> {
                        reportOverdue = composite.decodeBooleanElement(descriptor, 7)
                        seen = seen or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
                // Fetching the next index at the end of each pass keeps the loop going until the
                // decoder returns -1.
                index = composite.decodeElementIndex(descriptor)
            }
        }
        // The structure is closed before the result is built, so the decoder finishes reading the
        // object first.
        composite.endStructure(descriptor)
        // The seen mask is passed ahead of the eight field values, which follow in descriptor
        // order.
        return EventBudgetStatus(
            seen,
            budget,
            budgeted,
            needsProposal,
            proposalState,
            proposalAwaitingAcknowledgement,
            reportState,
            reportDue,
            reportOverdue,
        )
    }

    /**
     * Each element is written only when the format asks for defaults or the value differs from its
     * default: 0.0, false, "none" or null.
     */
    override fun serialize(
        encoder: Encoder,
        value: EventBudgetStatus,
    ) {
        val composite = encoder.beginStructure(descriptor)
        // compareTo is used instead of ==, so -0.0 compares unequal to 0.0 and is written, and so
        // is NaN. A budget of exactly 0.0 is skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.budget.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(descriptor, 0, value.budget)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.budgeted) {
            composite.encodeBooleanElement(descriptor, 1, value.budgeted)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.needsProposal) {
            composite.encodeBooleanElement(descriptor, 2, value.needsProposal)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.proposalState != "none") {
            composite.encodeStringElement(descriptor, 3, value.proposalState)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.proposalAwaitingAcknowledgement) {
            composite.encodeBooleanElement(descriptor, 4, value.proposalAwaitingAcknowledgement)
        }
        // reportState uses the same "none" default as proposalState, and any other string is
        // written.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.reportState != "none") {
            composite.encodeStringElement(descriptor, 5, value.reportState)
        }
        // A null reportDue is skipped unless defaults are requested, in which case null is written
        // through the nullable serializer.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.reportDue != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.reportDue)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.reportOverdue) {
            composite.encodeBooleanElement(descriptor, 7, value.reportOverdue)
        }
        // endStructure follows the last element so the encoder can close the object.
        composite.endStructure(descriptor)
    }
}
