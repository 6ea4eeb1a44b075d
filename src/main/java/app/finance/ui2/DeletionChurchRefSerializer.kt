/*
 * Converts DeletionChurchRef to and from a structure of two required strings, id at index 0 and
 * name at index 1. The descriptor built in init fixes those indices, and both deserialize and
 * serialize rely on them. deserialize records each field it reads in a bit mask and rejects input
 * that lacks either one. The annotations at the top allow the internal kotlinx types this object
 * uses.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.ui2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object DeletionChurchRefSerializer : GeneratedSerializer<DeletionChurchRef> {
  override val descriptor: SerialDescriptor

  init {
    // The serial name sits under a different package than this file, and formats that key on
    // serial names see that string.
    val serialDesc = PluginGeneratedSerialDescriptor("com.melvaza.churchos.ui.screens.DeletionChurchRef", this, 2)
    // false marks the element as not optional, so input must contain it.
    serialDesc.addElement("id", false)
    serialDesc.addElement("name", false)
    descriptor = serialDesc
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      StringSerializer
  )

  override fun deserialize(decoder: Decoder): DeletionChurchRef = decoder.decodeStructure(descriptor) {
    var `id`: String? = null
    var `name`: String? = null
    var bitMask0: Int = 0
    // When the decoder reports sequential decoding, elements arrive in index order and no index
    // lookup is needed.
    if (decodeSequentially()) {
      `id` = decodeStringElement(descriptor, 0)
      bitMask0 = bitMask0 or 0b1
      `name` = decodeStringElement(descriptor, 1)
      bitMask0 = bitMask0 or 0b10
    } else {
      while (true) {
        // Fields may come in any order, and a repeated key overwrites the value read earlier.
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> 
            break
          0 -> {
            `id` = decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0b1
          }
          1 -> {
            `name` = decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0b10
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // Both fields are required.
    if (bitMask0 != 0b11) {
      // For example, input with only id gives a mask of 0b01, which differs from 0b11, so name is
      // reported as missing.
      throwMissingFieldException(bitMask0, 0b11, descriptor)
    }
    // The mask check above proves that both variables were assigned, so the non-null assertions
    // hold.
    DeletionChurchRef(
      `id` = `id`!!,
      `name` = `name`!!,
    )
  }

  override fun serialize(encoder: Encoder, `value`: DeletionChurchRef) {
    encoder.encodeStructure(descriptor) {
      // Both fields are written every time, because neither has a default.
      encodeStringElement(descriptor, 0, value.id)
      encodeStringElement(descriptor, 1, value.name)
    }
  }
}
