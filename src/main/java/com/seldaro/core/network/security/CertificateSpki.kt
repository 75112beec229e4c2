package com.seldaro.core.network.security

import com.seldaro.core.security.Hashing
import kotlin.io.encoding.Base64

// DER tags used when walking a certificate down to its SubjectPublicKeyInfo.
private const val DER_SEQUENCE: Int = 0x30

/**
 * The BIT STRING that carries the public key, checked as SPKI's second child.
 */
private const val DER_BIT_STRING: Int = 0x03

/**
 * The serialNumber tag.
 */
private const val DER_INTEGER: Int = 0x02

/**
 * Context-specific constructed tag [0], which wraps the optional version field.
 */
private const val DER_EXPLICIT_VERSION: Int = 0xA0

/**
 * A low tag byte with all five number bits set signals a multi-byte tag.
 */
private const val DER_HIGH_TAG_NUMBER: Int = 0x1F

/**
 * A length byte with the top bit set is long form. The value 0x80 by itself means indefinite
 * length.
 */
private const val DER_LONG_FORM: Int = 0x80

/**
 * Caps long-form lengths at four octets, so the value fits in a Long without overflow.
 */
private const val DER_MAX_LENGTH_OCTETS: Int = 4

/**
 * Tags of the `TBSCertificate` fields that precede `subjectPublicKeyInfo`, after the optional
 * leading version field: serialNumber (INTEGER), then the signature AlgorithmIdentifier, issuer,
 * validity and subject (all SEQUENCEs).
 */
private val FIELDS_BEFORE_SPKI =
    intArrayOf(DER_INTEGER, DER_SEQUENCE, DER_SEQUENCE, DER_SEQUENCE, DER_SEQUENCE)

/**
 * The standard SPKI pin hash for a certificate — the Base64-encoded SHA-256 of its
 * `subjectPublicKeyInfo` DER, the same value `openssl x509 -pubkey -noout | openssl pkey
 * -pubin -outform DER | openssl dgst -sha256 -binary | base64` produces.
 *
 * Returns null if the certificate cannot be parsed.
 */
public fun spkiSha256Pin(certificateDer: ByteArray): String? =
    subjectPublicKeyInfoDer(certificateDer)?.let {
        // The input is the whole SPKI element including its tag and length, which is what the
        // openssl pipeline hashes.
        Base64.encode(Hashing.sha256(it))
    }

/**
 * Extracts the `subjectPublicKeyInfo` element: walk the `TBSCertificate` by DER structure and
 * take the field that follows subject.
 *
 * Returns null if the DER is not a well-formed X.509 certificate — callers must treat that as
 * a pin mismatch (fail closed), never as "validation passed".
 *
 * Positional handling is deliberately easy to get wrong here: `Validity` and the names inside
 * `Issuer`/`Subject` are SEQUENCEs, and those names are arbitrary values chosen by the CA. A
 * "find the first SEQUENCE that looks like an AlgorithmIdentifier" scan, for example, can match
 * a name that contains an OID — binding the pin to an UNAUTHENTICATED name string. Index-based
 * counting plus the AlgorithmIdentifier-then-BIT STRING shape check below leave no such shortcut.
 */
public fun subjectPublicKeyInfoDer(certificateDer: ByteArray): ByteArray? {
    // Every readDerElement call below stays within the bounds it is given, so no read goes past
    // the array.
    val certificate = readDerElement(certificateDer, 0, certificateDer.size) ?: return null
    // Trailing bytes after the outer SEQUENCE are rejected rather than ignored.
    if (certificate.tag != DER_SEQUENCE || certificate.end != certificateDer.size) return null // Certificate

    val tbs = readDerElement(certificateDer, certificate.contentStart, certificate.end)
        ?: return null
    if (tbs.tag != DER_SEQUENCE) return null // TBSCertificate

    // The first TBS field may be the version or, when no version is present, the serialNumber.
    var field = readDerElement(certificateDer, tbs.contentStart, tbs.end) ?: return null
    if (field.tag == DER_EXPLICIT_VERSION) {
        // Skipping a present version keeps the field count the same in both cases.
        field = readDerElement(certificateDer, field.end, tbs.end) ?: return null
    }
    // Walks exactly five fields and checks each tag. After the loop, field is the sixth element,
    // the SPKI.
    for (expectedTag in FIELDS_BEFORE_SPKI) {
        if (field.tag != expectedTag) return null
        // Each step reads from the previous end, so the fields must be contiguous inside the TBS.
        field = readDerElement(certificateDer, field.end, tbs.end) ?: return null
    }
    // Shape is checked before returning. The copy holds only that element's bytes.
    return certificateDer.copyOfRange(field.start, field.end).takeIf { hasSpkiShape(certificateDer, field) }
}

/**
 * Confirms the element actually has an X.509 SubjectPublicKeyInfo shape — its first child is an
 * AlgorithmIdentifier (a SEQUENCE) and its second is the BIT STRING holding the public key — as
 * the final guard that the positional walk has not landed on an attacker-influenceable name.
 */
private fun hasSpkiShape(der: ByteArray, spki: DerElement): Boolean {
    if (spki.tag != DER_SEQUENCE) return false
    // The SPKI must have at least two children, read in order.
    val algorithm = readDerElement(der, spki.contentStart, spki.end) ?: return false
    val key = readDerElement(der, algorithm.end, spki.end) ?: return false
    // key.end == spki.end rejects any trailing child after the key.
    return algorithm.tag == DER_SEQUENCE && key.tag == DER_BIT_STRING && key.end == spki.end
}

/**
 * Reads one DER TLV element at [offset] in [der], not reaching past [limit]. Returns null for
 * anything that is not a well-formed, fully-contained, definite-length element.
 *
 * High-tag-number (multi-byte) tags are rejected: X.509 never needs one.
 */
private fun readDerElement(der: ByteArray, offset: Int, limit: Int): DerElement? {
    // offset + 2 makes sure the tag byte and the first length byte both exist before either is
    // read.
    if (offset < 0 || limit > der.size || offset + 2 > limit) return null
    val tag = der[offset].toInt() and 0xFF
    // Tags 0x1F, 0x3F, 0x9F and so on all match here.
    if (tag and DER_HIGH_TAG_NUMBER == DER_HIGH_TAG_NUMBER) return null

    var position = offset + 1
    val firstLengthByte = der[position++].toInt() and 0xFF
    val length: Long =
        if (firstLengthByte < DER_LONG_FORM) {
            // Short form: for example 0x05 means a length of five content bytes.
            firstLengthByte.toLong()
        } else if (firstLengthByte == DER_LONG_FORM) {
            return null // indefinite length is not allowed in DER
        } else {
            // For example, 0x82 is followed by two length bytes: 0x01 0x00 gives 256.
            val octets = firstLengthByte and 0x7F
            if (octets > DER_MAX_LENGTH_OCTETS || position + octets > limit) return null
            var value = 0L
            repeat(octets) {
                // Each octet is masked so a negative byte value does not sign-extend into the
                // length.
                value = (value shl 8) or (der[position++].toLong() and 0xFF)
            }
            value
        }

    // This is Long arithmetic, so a length near 2^32 cannot wrap. The end > limit check below
    // rejects it before toInt.
    val end = position + length
    if (end > limit) return null
    return DerElement(tag = tag, start = offset, contentStart = position, end = end.toInt())
}
