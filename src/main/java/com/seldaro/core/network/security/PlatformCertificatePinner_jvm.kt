/*
 * Installs certificate pinning on a Ktor client's OkHttp engine from the pins held in
 * CertificatePinning. When pinning is enabled, it builds one CertificatePinner from every
 * registered host and pin, and sets it along with fixed timeouts. Any other engine fails the
 * client build if failClosed is set; otherwise it logs a warning and stays unpinned.
 */
package com.seldaro.core.network.security

import com.seldaro.core.log.SeldaroLogger
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.CertificatePinner
import java.util.concurrent.TimeUnit

fun HttpClientConfig<*>.installCertificatePinning() {
    // When pinning is disabled, no engine settings change, so the timeouts below are not applied
    // either.
    if (!CertificatePinning.enabled) return
    engine {
        if (this is OkHttpConfig) {
            val builder = CertificatePinner.Builder()
            for (host in CertificatePinning.hostnames()) {
                for (pin in CertificatePinning.getPins(host)) {
                    // OkHttp expects the prefix, so a stored "AAAA" becomes "sha256/AAAA", while
                    // "sha256/AAAA" is kept unchanged.
                    val formatted = if (pin.startsWith("sha256/")) pin else "sha256/$pin"
                    builder.add(host, formatted)
                }
            }
            val pinner = builder.build()
            config {
                certificatePinner(pinner)
                connectTimeout(10, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
            }
        } else if (CertificatePinning.failClosed) {
            // A silently unpinned client would defeat failClosed; fail when the client is built.
            error(
                "pinning requires the OkHttp engine " +
                    "(resolved engine config: ${this::class.simpleName}) and CertificatePinning.failClosed " +
                    "is set"
            )
        } else {
            SeldaroLogger.w(
                tag = "CertificatePinning",
                message = "pinning requires the OkHttp engine; resolved engine config is " +
                    "${this::class.simpleName} — continuing WITHOUT certificate pinning on this client."
            )
        }
    }
}
