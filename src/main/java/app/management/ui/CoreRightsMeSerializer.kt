/*
 * Converts CoreRightsMe, which has a single optional, nullable coreRights element, using
 * CoreRightsDtoSerializer directly. serialize writes coreRights only when it is non-null or the
 * encoder requests defaults. deserialize reads coreRights in one sequential call or in an index
 * loop, then passes the value it read to the constructor, or null if it read none.
 */
package app.management.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CoreRightsMeSerializer : GeneratedSerializer<CoreRightsMe> {
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.melvaza.churchos.management.ui.CoreRightsMe", this, 1).apply {
            // Marked optional, so input that lacks coreRights is accepted rather than rejected as
            // a missing field.
            addElement("coreRights", true)
        }

    /**
     * The nullable wrapper lets the listed child serializer accept null, which matches the
     * nullable element calls in serialize and deserialize.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        CoreRightsDtoSerializer.nullable,
    )

    public override fun serialize(encoder: Encoder, value: CoreRightsMe) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // A null coreRights is left out unless defaults are requested; in that case it is written
        // as an explicit null.
        if (output.shouldEncodeElementDefault(desc, 0) || value.coreRights != null) {
            output.encodeNullableSerializableElement(desc, 0, CoreRightsDtoSerializer, value.coreRights)
        }
        output.endStructure(desc)
    }

    public override fun deserialize(decoder: Decoder): CoreRightsMe {
        val desc = descriptor
        var e0: CoreRightsDto?
        var local0: Int
        val input = decoder.beginStructure(desc)
        if (input.decodeSequentially()) {
            local0 = 1
            e0 = input.decodeNullableSerializableElement(desc, 0, CoreRightsDtoSerializer, null)
        } else {
            var start: Int
            var done = false
            e0 = null
            start = 0
            // Loops until decodeElementIndex returns -1; index 0 reads coreRights, passing the
            // earlier value as the previous one, and any other index throws UnknownFieldException.
            while (!done) {
                val idx = input.decodeElementIndex(desc)
                when (idx) {
                    -1 -> done = true
                    0 -> {
                        start = start or 1
                        e0 = input.decodeNullableSerializableElement(desc, 0, CoreRightsDtoSerializer, e0)
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
            local0 = start
        }
        input.endStructure(desc)
        // An absent coreRights and an explicit null both reach the constructor as null.
        return CoreRightsMe(e0)
    }
}
