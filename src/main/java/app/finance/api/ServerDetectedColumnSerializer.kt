/*
 * Reads and writes ServerDetectedColumn by hand through kotlinx.serialization, under the serial
 * name given in the descriptor. The descriptor lists four elements in a fixed order. Both
 * deserialize and serialize address fields by those positions, so the element order,
 * childSerializers and the constructor argument order must stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.finance.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Deserializing starts from defaults: index 0, an empty headerLabel, guessedPurpose "ignore" and
 * an empty sampleValues list, so absent fields keep these values. A sequential decoder reads all
 * four fields in order. Otherwise fields arrive in any order until DECODE_DONE, and an unknown
 * index throws UnknownFieldException. Serializing always writes index, but writes the other three
 * only when they differ from those defaults or the format asks for defaults. So a column whose
 * purpose is "ignore" normally has no guessedPurpose key.
 */
@OptIn(InternalSerializationApi::class)
object ServerDetectedColumnSerializer : GeneratedSerializer<ServerDetectedColumn> { override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.melvaza.churchos.finance.data.ServerDetectedColumn", this, 4).apply { addElement("index", false); addElement("headerLabel", true); addElement("guessedPurpose", true); addElement("sampleValues", true) }; override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer, StringSerializer, ListSerializer(StringSerializer)); override fun deserialize(decoder: Decoder): ServerDetectedColumn { val input = decoder.beginStructure(descriptor); var index = 0; var headerLabel = ""; var guessedPurpose = "ignore"; var sampleValues: List<String> = emptyList(); if (input.decodeSequentially()) { index = input.decodeIntElement(descriptor, 0); headerLabel = input.decodeStringElement(descriptor, 1); guessedPurpose = input.decodeStringElement(descriptor, 2); sampleValues = input.decodeSerializableElement(descriptor, 3, ListSerializer(StringSerializer), null) } else { var more = true; while (more) { when (val field = input.decodeElementIndex(descriptor)) { CompositeDecoder.DECODE_DONE -> more = false; 0 -> index = input.decodeIntElement(descriptor, 0); 1 -> headerLabel = input.decodeStringElement(descriptor, 1); 2 -> guessedPurpose = input.decodeStringElement(descriptor, 2); 3 -> sampleValues = input.decodeSerializableElement(descriptor, 3, ListSerializer(StringSerializer), sampleValues); else -> throw UnknownFieldException(field) } } }; input.endStructure(descriptor); return ServerDetectedColumn(index, headerLabel, guessedPurpose, sampleValues) }; override fun serialize(encoder: Encoder, value: ServerDetectedColumn) { val output = encoder.beginStructure(descriptor); output.encodeIntElement(descriptor, 0, value.index); if (output.shouldEncodeElementDefault(descriptor, 1) || value.headerLabel != "") output.encodeStringElement(descriptor, 1, value.headerLabel); if (output.shouldEncodeElementDefault(descriptor, 2) || value.guessedPurpose != "ignore") output.encodeStringElement(descriptor, 2, value.guessedPurpose); if (output.shouldEncodeElementDefault(descriptor, 3) || value.sampleValues != emptyList<String>()) output.encodeSerializableElement(descriptor, 3, ListSerializer(StringSerializer), value.sampleValues); output.endStructure(descriptor) } }
