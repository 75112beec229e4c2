package com.seldaro.core.sdk

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.stock.di.stockModule
import com.seldaro.core.feature.stock.network.CreateStockMovementRequest
import com.seldaro.core.feature.stock.network.RetrieveStockMovementRequest
import com.seldaro.core.feature.stock.network.StockMovementNetwork
import com.seldaro.core.network.AppJson
import com.seldaro.stub.backend.StandInBackend
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs

/** The shared REST rules (envelope check, error mapping, body cap) as a feature network meets them. */
class SharedRestRulesTest {
    /**
     * Started even for the mocked tests, since start needs a base URL.
     */
    private val backend = StandInBackend.start()

    private fun start(token: String) = SeldaroSDK.init {
        appId = "com.example.shop"
        brandSeedColor = 0xFF00796BUL
        apiBaseUrl = backend.baseUrl
        tokenProvider { token }
        modules { +coreModule; +stockModule }
    }

    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }

    /**
     * A network over a mocked client that answers every call with this status and body.
     */
    private fun answering(status: HttpStatusCode, body: String) = StockMovementNetwork(
        HttpClient(MockEngine { respond(body, status, headersOf("Content-Type", "application/json")) }) {
            install(ContentNegotiation) { json(AppJson.json) }
        },
    )

    @Test
    fun `an error envelope on a 2xx and a 5xx error body become ApiErrors`() = runBlocking {
        start("token")
        // A 2xx whose envelope says ERROR still fails; with no code in the body it becomes
        // "envelope_error".
        val refused = answering(HttpStatusCode.OK, """{"status":"ERROR","message":"Stock is locked"}""")
            .createAsync(CreateStockMovementRequest(productId = "p1", quantity = 2)).exceptionOrNull()
        assertEquals(ApiError.Server("envelope_error", "Stock is locked", 200), refused)
        // A 5xx keeps the body's code and message along with the HTTP status.
        val down = answering(HttpStatusCode.ServiceUnavailable, """{"status":"ERROR","code":"server.dependency_down","message":"Ledger offline"}""")
            .createAsync(CreateStockMovementRequest(productId = "p1", quantity = 2)).exceptionOrNull()
        assertEquals(ApiError.Server("server.dependency_down", "Ledger offline", 503), down)
    }

    @Test
    fun `a 401 maps to Auth with the server's code and message`() = runBlocking {
        // An empty token draws a 401 from the backend.
        start("")
        val error = StockMovementNetwork.shared().createAsync(CreateStockMovementRequest(productId = "p1")).exceptionOrNull()
        assertIs<ApiError.Auth>(error)
        // Code and message come from the server's body, not from a local default.
        assertEquals("unauthorized" to "A Bearer token is required", error.code to error.message)
    }

    @Test
    fun `a body over the cap fails with response_too_large`() = runBlocking {
        start("token")
        // 11 MiB of padding puts the response over the client's body cap.
        backend.store.put("stock-movements", """{"productId":"p1","note":"${"x".repeat(11 * 1024 * 1024)}"}""")
        val error = StockMovementNetwork.shared().retrieveAsync(RetrieveStockMovementRequest(productId = "p1")).exceptionOrNull()
        assertEquals("response_too_large", (error as ApiError.Server).code)
    }
}
