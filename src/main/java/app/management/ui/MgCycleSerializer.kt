/*
 * Hand-written kotlinx.serialization serializer for MgCycle with four optional fields: id,
 * planningYear, status and a nullable budgetSubmissionDeadline. The descriptor, childSerializers
 * and both code paths use the same indexes 0–3. deserialize starts from default values and
 * overwrites whichever fields arrive. serialize leaves out fields that still hold those defaults,
 * unless the format asks for defaults.
 */
package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object MgCycleSerializer : GeneratedSerializer<MgCycle> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.melvaza.churchos.management.ui.MgCycle") {
            // Every element is optional, so missing keys decode to the defaults set at the top of
            // deserialize.
            element<String>("id", isOptional = true)
            element<Int>("planningYear", isOptional = true)
            element<String>("status", isOptional = true)
            element<String?>("budgetSubmissionDeadline", isOptional = true)
        }

    /**
     * The order must match the descriptor indexes; only the deadline's serializer is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): MgCycle {
        val descriptor: SerialDescriptor = this.descriptor
        // The defaults are id and status "", planningYear 0 and deadline null. They must match the
        // values serialize treats as defaults, or an omitted field would change on a round trip.
        var idVal = ""
        var planningYearVal = 0
        var statusVal = ""
        var budgetSubmissionDeadlineVal: String? = null
        var isDecoding = true

        val composite = decoder.beginStructure(descriptor)
        // In sequential mode the format supplies every element in index order, so no index lookup
        // is done.
        if (composite.decodeSequentially()) {
            idVal = composite.decodeStringElement(descriptor, 0)
            planningYearVal = composite.decodeIntElement(descriptor, 1)
            statusVal = composite.decodeStringElement(descriptor, 2)
            budgetSubmissionDeadlineVal =
                composite.decodeNullableSerializableElement(
                    descriptor, 3,
                    String.serializer(), null
                )
        } else {
            while (isDecoding) {
                // Elements may arrive in any order or be missing, and each index overwrites its
                // local. An index outside 0–3 throws UnknownFieldException.
                when (val elementIdx = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> isDecoding = false
                    0 -> {
                        idVal = composite.decodeStringElement(descriptor, 0)
                    }
                    1 -> {
                        planningYearVal = composite.decodeIntElement(descriptor, 1)
                    }
                    2 -> {
                        statusVal = composite.decodeStringElement(descriptor, 2)
                    }
                    3 -> {
                        // The current value is passed as the previous value for the decoder to
                        // use.
                        budgetSubmissionDeadlineVal =
                            composite.decodeNullableSerializableElement(
                                descriptor, 3,
                                String.serializer(),
                                budgetSubmissionDeadlineVal
                            )
                    }
                    else -> throw UnknownFieldException(elementIdx)
                }
            }
        }
        // endStructure is called before building the result so the decoder can finish the object.
        composite.endStructure(descriptor)
        return MgCycle(
            idVal,
            planningYearVal,
            statusVal,
            budgetSubmissionDeadlineVal
        )
    }

    override fun serialize(encoder: Encoder, value: MgCycle) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Each field is written only when it differs from its default or the format asks for
        // defaults; for example, planningYear 0 is omitted unless shouldEncodeElementDefault
        // returns true.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            composite.encodeStringElement(descriptor, 0, value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.planningYear != 0) {
            composite.encodeIntElement(descriptor, 1, value.planningYear)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.status != "") {
            composite.encodeStringElement(descriptor, 2, value.status)
        }
        // A null deadline is omitted by default, and a missing deadline decodes back to null.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.budgetSubmissionDeadline != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 3,
                String.serializer(), value.budgetSubmissionDeadline
            )
        }
        composite.endStructure(descriptor)
    }
}
