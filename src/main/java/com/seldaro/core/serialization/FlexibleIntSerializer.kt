package com.seldaro.core.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * An Int field (an envelope's status) that the server may send as a JSON number or as a string:
 * 200 and "200" both read as 200; a string that is not a number ("SUCCESS") or a non-primitive
 * reads as 0, the field's unset value. Written as a number.
 */
object FlexibleIntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.seldaro.core.serialization.FlexibleInt", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)

    override fun deserialize(decoder: Decoder): Int {
        // Non-JSON formats have no element to inspect, so only a plain int is read there.
        if (decoder !is JsonDecoder) return decoder.decodeInt()
        val element = decoder.decodeJsonElement() as? JsonPrimitive ?: return 0
        // The trim lets " 200 " read as 200. A fraction such as 2.5, and JSON null, both read as
        // 0.
        return element.intOrNull ?: element.content.trim().toIntOrNull() ?: 0
    }
}
