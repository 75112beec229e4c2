package com.seldaro.core.network.security

/**
 * SPKI SHA-256 pin hashes that an integrator may pin alongside their own — a convenience
 * surface.
 *
 * These are public-key hashes (the Base64 SHA-256 of each certificate's `subjectPublicKeyInfo`
 * DER) for common certificate authorities. Pinning backup CA/intermediate hashes alongside a
 * leaf covers ordinary certificate rotation.
 *
 * Passing them to [CertificatePinning.configureDefaults] makes them part of your application's
 * trust decision — review each hash yourself.
 *
 * Keep pin sets minimal. With OkHttp's CertificatePinner a chain matching any one pin configured
 * for a host is accepted, so every CA whose hash is pinned for a host can sign for that host.
 *
 * Verify against production TLS before shipping, for example by checking the chain hashes at
 * https://www.ssllabs.com/ssltest/analyze.html or hashing the certificates' SPKI with openssl.
 */
public object SeldaroCertificatePins {

    // ── Let's Encrypt — intermediates and roots ─────────────────────────────
    public const val ISRG_ROOT_X1: String = "C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M="
    /**
     * Each constant is a Base64 SHA-256, 44 characters with one padding "=". Any edit has to keep
     * that shape to stay a valid pin.
     */
    public const val ISRG_ROOT_X2: String = "diGVwiVYbubAI3RW4hB9xU8e/CH2GnkuvVFZE8zmgzI="
    public const val ISRG_ROOT_YE: String = "sCkq5UWXjg+7mKu9lMhhYF5bGLsy7VI/UNW3tccdR7w="
    public const val ISRG_ROOT_YR: String = "fk6IOKit1ild5647BH06ujSIq5XbCgqlbYl6ANhhi88="
    public const val LE_YE1: String = "brzvtCELCIZUo4sD/qPX0ccRtPsd3DY6RfmxpOU9oB4="

    // ── Google Trust Services ────────────────────────────────────────────────
    public const val GTS_ROOT_R1: String = "hxqRlPTu1bMS/0DITB1SSu0vd4u/8l8TjPgfaAp63Gc="
    public const val GTS_ROOT_R2: String = "Vfd95BwDeSQo+NUYxVEEIlvkOlWY2SalKK1lPhzOx78="
    public const val GTS_ROOT_R3: String = "QXnt2YHvdHR3tJYmQIr0Paosp6t/nggsEGD4QJZ3Q0g="
    public const val GTS_ROOT_R4: String = "mEflZT5enoR1FuXLgYYGqnVEoZvmf9c2bVBpiOjYQ0c="
    public const val GLOBALSIGN_ECC_ROOT_R4: String = "CLOmM1/OXvSPjw5UOYbAf9GKOxImEp9hhku9W90fHMk="
    /**
     * These are intermediates, not roots. Pinning them breaks the match when the CA switches to a
     * new intermediate, unless the matching roots are pinned too.
     */
    public const val GTS_WE1: String = "kIdp6NNEd8wsugYyyIYFsi1ylMCED3hZbSR8ZFsa/A4="
    public const val GTS_WR1: String = "yDu9og255NN5GEf+Bwa9rTrqFQ0EydZ0r1FCh9TdAW4="

    // ── SSL.com ──────────────────────────────────────────────────────────────
    public const val SSLCOM_TLS_ECC_ROOT_2022: String = "G/ANXI8TwJTdF+AFBM8IiIUPEv0Gf6H5LA/b9guG4yE="
    public const val SSLCOM_TLS_RSA_ROOT_2022: String = "K89VOmb1cJAN3TK6bf4ezAbJGC1mLcG2Dh97dnwr3VQ="
    public const val SSLCOM_TLS_TRANSIT_ECC_R2: String = "OXyj9ngbqO9cjLeO/+t9Ggl2EP4JTnVWHq4LEwhFM9w="
    public const val SSLCOM_TLS_TRANSIT_RSA_R2: String = "vn0e1DEpYDnOWeNSH0IkuvrS8iIAE7x5aB7EolDUxS0="

    // ── Sectigo (formerly Comodo CA) ─────────────────────────────────────────
    public const val SECTIGO_PUBLIC_SERVER_ROOT_E46: String = "sLVjNUaFYfW7n6EtgBeEpjOlcnBdNPMrZDRF36iwBdE="
    public const val SECTIGO_PUBLIC_SERVER_ROOT_R46: String = "Douxi77vs4G+Ib/BogbTFymEYq0QSFXwSgVCaZcI09Q="
    public const val USERTRUST_ECC_ROOT: String = "ICGRfpgmOUXIWcQ/HXPLQTkFPEFPoDyjvH7ohhQpjzs="
    public const val USERTRUST_RSA_ROOT: String = "x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4="

    // ── Convenience groupings ────────────────────────────────────────────────

    /** Every Let's Encrypt hash above — for domains that present Let's Encrypt certs. */
    public val LETS_ENCRYPT: List<String> = listOf(
        ISRG_ROOT_X1, ISRG_ROOT_X2, ISRG_ROOT_YE, ISRG_ROOT_YR,
        LE_YE1,
    )

    /** Every Google Trust Services hash above. */
    public val GOOGLE_TRUST_SERVICES: List<String> = listOf(
        GTS_ROOT_R1, GTS_ROOT_R2, GTS_ROOT_R3, GTS_ROOT_R4,
        GLOBALSIGN_ECC_ROOT_R4,
        GTS_WE1, GTS_WR1,
    )

    /** Every SSL.com hash above. */
    public val SSL_COM: List<String> = listOf(
        SSLCOM_TLS_ECC_ROOT_2022, SSLCOM_TLS_RSA_ROOT_2022,
        SSLCOM_TLS_TRANSIT_ECC_R2, SSLCOM_TLS_TRANSIT_RSA_R2,
    )

    /** Every Sectigo / USERTrust hash above. */
    public val SECTIGO: List<String> = listOf(
        SECTIGO_PUBLIC_SERVER_ROOT_E46, SECTIGO_PUBLIC_SERVER_ROOT_R46,
        USERTRUST_ECC_ROOT, USERTRUST_RSA_ROOT,
    )

    /** All groups above combined — for endpoints behind the Cloudflare edge. */
    public val CLOUDFLARE_EDGE: List<String> = LETS_ENCRYPT + GOOGLE_TRUST_SERVICES + SSL_COM + SECTIGO
}
