package com.seldaro.core.forceupdate

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Internal network client for `POST /api/force-update/check`.
 *
 * Uses [BaseNetwork]'s configured JSON decoder and the shared
 * `seldaroClient`.
 */
@InternalSeldaroApi
class ForceUpdateNetwork internal constructor() : BaseNetwork() {

	companion object {
		/** Look up the registered singleton via Koin. */
		fun shared(): ForceUpdateNetwork = SeldaroKoin.get<ForceUpdateNetwork>()
	}

	/**
	 * Fires the version check.
	 *
	 * Returns a successful [Result] with [ForceUpdateCheckResponse] on a 2xx,
	 * or a failed [Result] with an [ApiError] carrying the server-supplied
	 * code + message (or a transport error). This function is `suspend` but
	 * doesn't pin itself to a specific dispatcher.
	 */
	suspend fun checkAsync(request: ForceUpdateCheckRequest): Result<ForceUpdateCheckResponse> {
		val tag = "ForceUpdateNetwork"
		val method = "check"

		try {
			val client = seldaroClient
			val endpoint = SeldaroConfig.shared().getRestApiEndPointFor(
				"/api/force-update/",
				"check",
			)
			val rawResponse = client.post(endpoint) {
				contentType(ContentType.Application.Json)
				setBody(request)
			}

			// Read the body through the capped reader before handing it to
			// kotlinx.serialization. The HTTP status is captured before the
			// body read so error mapping can use it.
			val httpCode = rawResponse.status.value
			val bodyResult = rawResponse.readCappedResponseBody(
				tag = tag,
				method = method,
			)
			// A failed capped read, such as a body over the size limit, is returned as-is and
			// skips both status mapping and decoding.
			val body = bodyResult.getOrElse { return Result.failure(it) }

			// Non-2xx bodies are read before this check, so the server's error code and message
			// reach apiErrorForErrorBody instead of a bare status.
			if (!rawResponse.status.isSuccess()) {
				SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
				return Result.failure(apiErrorForErrorBody(httpCode, body))
			}

			// A 2xx with an empty or whitespace-only body is reported as "empty_response" rather
			// than as a decode failure.
			if (body.isBlank()) {
				SeldaroLogger.e(tag, "$method: blank response body")
				return Result.failure(
					ApiError.Server(
						code = "empty_response",
						message = "Server returned empty response",
						httpCode = httpCode,
					),
				)
			}

			// Decode 2xx body. If the JSON shape doesn't match, report it as
			// a server decode error.
			return try {
				val decoded = decoder.decodeFromString(
					ForceUpdateCheckResponse.serializer(),
					body,
				)
				SeldaroLogger.d(tag, "$method: success")
				Result.success(decoded)
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
				Result.failure(
					ApiError.Server(
						code = "decode_error",
						message = "Response could not be decoded: ${e.message}",
						httpCode = httpCode,
					),
				)
			}
		} catch (e: CancellationException) {
			// Must stay ahead of the Throwable catch; otherwise cancellation would be reported as
			// a network_error failure.
			throw e
		} catch (e: ResponseException) {
			// A non-2xx response raised as an exception; map it to an ApiError.
			return Result.failure(
				apiErrorForResponseException(
					exception = e,
					tag = tag,
					method = method,
				),
			)
		} catch (e: HttpRequestTimeoutException) {
			// Matched before IOException so timeouts surface as ApiError.Timeout, not a generic
			// network error.
			SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
			return Result.failure(
				ApiError.Timeout(
					message = e.message ?: "Request timed out",
					cause = e,
				),
			)
		} catch (e: IOException) {
			SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
			return Result.failure(
				ApiError.Network(
					code = "network_error",
					message = e.message ?: "Network I/O error",
					cause = e,
				),
			)
		} catch (t: Throwable) {
			// Catch-all so that, apart from cancellation, this function reports failure through
			// Result and never throws.
			SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
			return Result.failure(
				ApiError.Network(
					code = "network_error",
					message = t.message ?: "Network request failed",
					cause = t,
				),
			)
		}
	}
}
