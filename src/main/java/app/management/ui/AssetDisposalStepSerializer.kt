/*
 * Reads and writes a ChurchAssetDisposalStep as a structure of six optional elements, through the
 * kotlinx.serialization GeneratedSerializer interface. The descriptor fixes each element's name
 * and index, childSerializers gives the serializer for each index, and both deserialize and
 * serialize address elements by those same indices. Decoding starts from default values and
 * overwrites only the elements found in the input. Encoding leaves out any value equal to its
 * default unless the format asks for defaults, so the defaults in both methods must stay in step.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.management.ui

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AssetDisposalStepSerializer : GeneratedSerializer<ChurchAssetDisposalStep> {
    /**
     * The order of the addElement calls sets indices 0 to 5, which every index literal below
     * relies on. Marking each element optional lets input that omits it still decode, using the
     * starting value from deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.ChurchAssetDisposalStep", this, 6)
            .apply {
                addElement("stepOrder", isOptional = true)
                addElement("stepName", isOptional = true)
                addElement("status", isOptional = true)
                addElement("decidedByName", isOptional = true)
                addElement("note", isOptional = true)
                addElement("positionName", isOptional = true)
            }

    /**
     * Listed in index order. The last three are nullable to match the nullable element calls used
     * for indices 3 to 5.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ChurchAssetDisposalStep {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // These starting values are what a field keeps when its key is absent. They must equal the
        // values serialize compares against, or an omitted field would not read back the same.
        var stepOrder = 0
        var stepName = ""
        var status = "pending"
        var decided: String? = null
        var note: String? = null
        var position: String? = null
        // When the decoder reports sequential decoding, all six elements are read once, in index
        // order, with no index lookup.
        if (composite.decodeSequentially()) {
            stepOrder = composite.decodeIntElement(descriptor, index = 0)
            stepName = composite.decodeStringElement(descriptor, index = 1)
            status = composite.decodeStringElement(descriptor, index = 2)
            decided = composite.decodeNullableSerializableElement(descriptor, index = 3, deserializer = StringSerializer, previousValue = null)
            note = composite.decodeNullableSerializableElement(descriptor, index = 4, deserializer = StringSerializer, previousValue = null)
            position = composite.decodeNullableSerializableElement(descriptor, index = 5, deserializer = StringSerializer, previousValue = null)
        } else {
            var continueLoop = true
            while (continueLoop) {
                // Each pass asks the decoder which element comes next, so keys may arrive in any
                // order or be missing. DECODE_DONE ends the loop, and an index outside 0 to 5
                // throws UnknownFieldException.
                when (val decoded = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> continueLoop = false
                    0 -> stepOrder = composite.decodeIntElement(descriptor, index = 0)
                    1 -> stepName = composite.decodeStringElement(descriptor, index = 1)
                    2 -> status = composite.decodeStringElement(descriptor, index = 2)
                    3 -> decided = composite.decodeNullableSerializableElement(descriptor, index = 3, deserializer = StringSerializer, previousValue = decided)
                    4 -> note = composite.decodeNullableSerializableElement(descriptor, index = 4, deserializer = StringSerializer, previousValue = note)
                    5 -> position = composite.decodeNullableSerializableElement(descriptor, index = 5, deserializer = StringSerializer, previousValue = position)
                    else -> throw UnknownFieldException(decoded)
                }
            }
        }
        // endStructure closes the structure opened above and must come after the last element
        // read.
        composite.endStructure(descriptor)
        return ChurchAssetDisposalStep(stepOrder, stepName, status, decided, note, position)
    }

    override fun serialize(encoder: Encoder, value: ChurchAssetDisposalStep) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Each element is written only if the format wants defaults or the value differs from its
        // default. For example, status "pending" is skipped while "approved" is written, and null
        // decidedByName is skipped unless defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, index = 0) || value.stepOrder != 0) {
            composite.encodeIntElement(descriptor, index = 0, value = value.stepOrder)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 1) || value.stepName != "") {
            composite.encodeStringElement(descriptor, index = 1, value = value.stepName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 2) || value.status != "pending") {
            composite.encodeStringElement(descriptor, index = 2, value = value.status)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 3) || value.decidedByName != null) {
            composite.encodeNullableSerializableElement(descriptor, index = 3, serializer = StringSerializer, value = value.decidedByName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 4) || value.note != null) {
            composite.encodeNullableSerializableElement(descriptor, index = 4, serializer = StringSerializer, value = value.note)
        }
        if (composite.shouldEncodeElementDefault(descriptor, index = 5) || value.positionName != null) {
            composite.encodeNullableSerializableElement(descriptor, index = 5, serializer = StringSerializer, value = value.positionName)
        }
        composite.endStructure(descriptor)
    }
}
