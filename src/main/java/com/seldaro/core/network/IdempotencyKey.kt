/*
 * Generates idempotency keys. fresh() turns 16 secure random bytes into a random UUID string. The
 * forRequest overloads build a deterministic key from the operation name, a SHA-256 hex digest of
 * the payload and an optional user ID, so repeating a request gives the same key.
 */
package com.seldaro.core.network

import com.seldaro.core.security.Hashing
import com.seldaro.core.security.SecureRandomBytes

object IdempotencyKey {
    private const val UUID_BYTE_COUNT = 16

    private const val UUID_STRING_LENGTH = 36

    private const val HEX_DIGITS = "0123456789abcdef"

    fun fresh(): String {
        val bytes = SecureRandomBytes.nextBytes(UUID_BYTE_COUNT)
        // Sets the version nibble to 4 and the variant bits to 10, as RFC 4122 requires for random
        // UUIDs.
        bytes[6] = (bytes[6].toInt() and 0x0F or 0x40).toByte()
        bytes[8] = (bytes[8].toInt() and 0x3F or 0x80).toByte()

        val sb = StringBuilder(UUID_STRING_LENGTH)
        for ((i, b) in bytes.withIndex()) {
            // Dashes before bytes 4, 6, 8 and 10 give the 8-4-4-4-12 layout: 32 hex digits plus 4
            // dashes make 36 characters.
            if (i == 4 || i == 6 || i == 8 || i == 10) sb.append('-')
            val v = b.toInt() and 0xFF
            sb.append(HEX_DIGITS[v ushr 4])
            sb.append(HEX_DIGITS[v and 0x0F])
        }
        return sb.toString()
    }

    fun forRequest(
        operation: String,
        payload: Any,
        bodyHash: String? = null,
        userId: String? = null,
    ): String {
        // A supplied bodyHash is used as is, and payload.toString() is hashed only when it is
        // absent.
        val digest = bodyHash ?: Hashing.sha256Hex(payload.toString())
        return keyOf(operation, digest, userId)
    }

    fun forRequest(
        operation: String,
        payloadJson: String,
        userId: String? = null,
    ): String = keyOf(operation, Hashing.sha256Hex(payloadJson), userId)

    private fun keyOf(
        operation: String,
        digest: String,
        userId: String?,
    ): String {
        // With no userId the key is operation-digest; with userId u1 it becomes
        // operation-digest-u1.
        val scope = if (userId != null) "-$userId" else ""
        return "$operation-$digest$scope"
    }
}
