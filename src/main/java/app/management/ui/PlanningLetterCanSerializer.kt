/*
 * Converts Permissions to and from a two-field boolean structure, edit and publish, with
 * kotlinx.serialization. Both fields are marked optional in the descriptor. When reading element
 * by element, a missing field stays false. When writing, a false field is skipped unless the
 * encoder asks for defaults. deserialize and serialize each open a structure on the shared
 * descriptor and close it with endStructure after the fields.
 */
package app.management.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PlanningLetterCanSerializer : GeneratedSerializer<Permissions> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.melvaza.churchos.management.ui.PlanningLetterResponse.Can",
            this,
            2,
        ).apply {
            // The second argument marks the element optional, so input without "edit" or "publish"
            // still decodes.
            addElement("edit", true)
            addElement("publish", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(BooleanSerializer, BooleanSerializer)

    override fun deserialize(decoder: Decoder): Permissions {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var edit: Boolean
        var publish: Boolean
        // Some formats promise that every element arrives in index order, so both booleans are
        // read directly without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            edit = compositeDecoder.decodeBooleanElement(descriptor, 0)
            publish = compositeDecoder.decodeBooleanElement(descriptor, 1)
        } else {
            var continueLoop = true
            // Starting at false gives absent fields that value, because the loop only overwrites
            // fields that appear.
            edit = false
            publish = false
            while (continueLoop) {
                when (val field = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> continueLoop = false
                    0 -> {
                        edit = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    }
                    1 -> {
                        publish = compositeDecoder.decodeBooleanElement(descriptor, 1)
                    }
                    else -> throw UnknownFieldException(field)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return Permissions(
            edit = edit,
            publish = publish,
        )
    }

    override fun serialize(encoder: Encoder, value: Permissions) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A false value is written only when the encoder asks for defaults; true is always
        // written, so {edit=false, publish=true} usually encodes as just publish.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.edit) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.edit)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.publish) {
            compositeEncoder.encodeBooleanElement(descriptor, 1, value.publish)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
