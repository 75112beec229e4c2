package com.seldaro.core.feature.program.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Network calls for the program API; statsAsync returns every failure as a Result instead of
 * throwing, except CancellationException, which is rethrown in both catch levels so coroutine
 * cancellation still propagates. One idempotency key is made per call, so a retry needs a new call
 * to get a new key. The body is read before the status check so that non-2xx replies can be turned
 * into an ApiError from their body. A blank 2xx body fails as "empty_response", and an undecodable
 * one as "decode_error", both with the HTTP code. The timeout branch sits before the general
 * IOException branch, so timeouts get their own error. Even a decoded success then passes through
 * failOnErrorEnvelope, which reads the response's status and message fields.
 */
@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    // Posts the stats request, reads and decodes the reply, and turns every failure into a result.
    override suspend fun statsAsync(request: ProgramStatsRequest): Result<ProgramStatsResponse> { val idempotencyKey = IdempotencyKey.fresh(); val tag = "ProgramNetwork"; val method = "stats"; val json = decoder; val result: Result<ProgramStatsResponse> = try { val client = seldaroClient; val urlStr = SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "stats"); val stmt = client.preparePost { url(urlStr); contentType(ContentType.Application.Json); header("Idempotency-Key", idempotencyKey); setBody(request) }; stmt.execute().let { resp -> val code = resp.status.value; val bodyResult = resp.readCappedResponseBody(tag, method); val body = bodyResult.getOrElse { return@let Result.failure(it) }; if (!resp.status.isSuccess()) { SeldaroLogger.e(tag, "$method: HTTP error ($code)"); return@let Result.failure(apiErrorForErrorBody(code, body)) }; if (body.isBlank()) { SeldaroLogger.e(tag, "$method: blank response body"); return@let Result.failure(ApiError.Server("empty_response", "Server returned empty response", code)) }; try { val decoded = json.decodeFromString(ProgramStatsResponse.serializer(), body); SeldaroLogger.d(tag, "$method: success"); Result.success(decoded) } catch (e: CancellationException) { throw e } catch (e: Exception) { SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e); Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code)) } } } catch (e: CancellationException) { throw e } catch (e: ResponseException) { Result.failure(apiErrorForResponseException(e, tag, method)) } catch (e: HttpRequestTimeoutException) { SeldaroLogger.e(tag, "$method timed out: ${e.message}", e); Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e)) } catch (e: IOException) { SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e); Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e)) } catch (e: Throwable) { SeldaroLogger.e(tag, "$method failed: ${e.message}", e); Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e)) }; return result.failOnErrorEnvelope("ProgramNetwork", "stats", { it.status }, { it.message }) }
}
