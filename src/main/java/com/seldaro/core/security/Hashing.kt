/*
 * Gives SHA-256 digests of bytes or text, and random byte arrays from one SecureRandom shared by
 * every call.
 */
package com.seldaro.core.security

import java.security.MessageDigest
import java.security.SecureRandom

object Hashing {
    fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

    /** Lower-case hex SHA-256 of the UTF-8 bytes of [text]. */
    fun sha256Hex(text: String): String =
        sha256(text.encodeToByteArray()).joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}

object SecureRandomBytes {
    private val random = SecureRandom()

    /**
     * A count of zero gives an empty array.
     */
    fun nextBytes(count: Int): ByteArray = ByteArray(count).also { random.nextBytes(it) }
}
