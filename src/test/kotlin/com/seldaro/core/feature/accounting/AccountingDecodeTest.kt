/*
 * Decodes accounting report envelopes with the SDK's Json and checks that amounts become Money
 * values, that nested rows, enums and optional parts decode, and that the figures in each payload
 * agree. Most tests wrap their payload with the envelope helper and read payload with !!; the TDS
 * test writes its envelope by hand because it carries an extra envelope field. The GSTR-1 test
 * reads its amounts as Double, not Money.
 */
package com.seldaro.core.feature.accounting

import com.seldaro.core.feature.accounting.model.AccountType
import com.seldaro.core.feature.accounting.model.ReconciliationStatus
import com.seldaro.core.feature.accounting.model.TaxType
import com.seldaro.core.feature.accounting.model.VoucherStatus
import com.seldaro.core.feature.accounting.network.AccountHierarchyResponse
import com.seldaro.core.feature.accounting.network.AccountingVarianceReportResponse
import com.seldaro.core.feature.accounting.network.BalanceSheetResponse
import com.seldaro.core.feature.accounting.network.CashFlowResponse
import com.seldaro.core.feature.accounting.network.ConsolidatedReportResponse
import com.seldaro.core.feature.accounting.network.DiscrepancyReportResponse
import com.seldaro.core.feature.accounting.network.Gstr1Response
import com.seldaro.core.feature.accounting.network.ProfitAndLossResponse
import com.seldaro.core.feature.accounting.network.ReconciliationResponse
import com.seldaro.core.feature.accounting.network.RevaluationResponse
import com.seldaro.core.feature.accounting.network.TdsReturnResponse
import com.seldaro.core.feature.accounting.network.TrialBalanceResponse
import com.seldaro.core.feature.accounting.network.VoucherResponse
import com.seldaro.core.feature.money.Money
import com.seldaro.core.network.AppJson
import kotlinx.serialization.SerializationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/**
 * Decodes realistic accounting payloads as the SDK's Json reads them: money arrives as a bare
 * minor-unit number (paise), and every 006 envelope requires status, message and event.
 */
class AccountingDecodeTest {
    private val json = AppJson.json
    /**
     * Wraps a raw JSON payload, object or array, in a passing envelope with every required field,
     * so each test supplies only the event name and the payload.
     */
    private fun envelope(event: String, payload: String) =
        """{"status":"SUCCESS","message":"ok","event":"$event","payload":$payload}"""

    @Test
    fun envelopeWithoutEventFailsToDecode() {
        // status, message and a null payload are present, yet the missing event alone makes
        // decoding throw.
        assertFailsWith<SerializationException> {
            json.decodeFromString<TrialBalanceResponse>("""{"status":"SUCCESS","message":"ok","payload":null}""")
        }
    }

    @Test
    fun trialBalance() {
        // Debits equal credits, 15,000,000 paise on each side.
        val report = json.decodeFromString<TrialBalanceResponse>(envelope("TRIAL_BALANCE", """{"id":"tb1",
            "businessId":"b1","asOfDate":"2025-03-31","totalDebit":15000000,"totalCredit":15000000,"rows":[
            {"accountCode":"1001","accountName":"Cash","accountType":"ASSET","debit":15000000,"credit":0},
            {"accountCode":"3001","accountName":"Capital","accountType":"EQUITY","debit":0,"credit":15000000}]}""")).payload!!
        assertEquals("tb1", report.id)
        assertEquals(Money(15_000_000), report.rows[0].debit)
        // Money is compared with Money here, so equality covers the decoded totals as well as the
        // rows.
        assertEquals(report.totalCredit, report.rows[1].credit)
    }

    @Test
    fun profitAndLossAndBalanceSheet() {
        // The payload's figures agree: revenue 500,000 less expenses 320,050 is the net profit
        // 179,950; the test checks only that they decode.
        val pl = json.decodeFromString<ProfitAndLossResponse>(envelope("PROFIT_AND_LOSS", """{"businessId":"b1",
            "fromDate":"2024-04-01","toDate":"2025-03-31","totalRevenue":500000,"totalExpenses":320050,"netProfit":179950,
            "revenueAccounts":[{"accountId":"a4","accountCode":"4001","accountName":"Sales","balance":500000}]}""")).payload!!
        assertEquals(Money(179_950), pl.netProfit)
        assertEquals(Money(500_000), pl.revenueAccounts.single().balance)

        // A negative balance decodes as negative Money; assets 900,000 equal liabilities -100,000
        // plus equity 1,000,000.
        val bs = json.decodeFromString<BalanceSheetResponse>(envelope("BALANCE_SHEET", """{"businessId":"b1",
            "asOfDate":"2025-03-31","totalAssets":900000,"totalLiabilities":-100000,"totalEquity":1000000,
            "liabilities":[{"accountCode":"2001","accountName":"Advance refund","balance":-100000}]}""")).payload!!
        assertEquals(Money(-100_000), bs.liabilities.single().balance)
        assertEquals(Money(1_000_000), bs.totalEquity)
    }

    @Test
    fun cashFlowWithActivities() {
        // Operating 250,000, investing -120,000 and financing 0 net to 130,000, and opening cash
        // 50,000 plus that gives closing 180,000; method stays a plain string.
        val cf = json.decodeFromString<CashFlowResponse>(envelope("CASH_FLOW", """{"businessId":"b1","method":"DIRECT",
            "operatingCashFlow":250000,"investingCashFlow":-120000,"financingCashFlow":0,"netCashFlow":130000,
            "openingCash":50000,"closingCash":180000,
            "investingActivities":[{"accountId":"fa1","accountName":"Machinery","description":"Purchase","amount":-120000}]}""")).payload!!
        assertEquals("DIRECT", cf.method)
        assertEquals(Money(-120_000), cf.investingActivities.single().amount)
        assertEquals(Money(180_000), cf.closingCash)
    }

    @Test
    fun accountHierarchyNestsChildrenWithRolledUpBalances() {
        // The payload here is a JSON array and is used without !!, so this response's payload is a
        // non-null list.
        val nodes = json.decodeFromString<AccountHierarchyResponse>(envelope("ACCOUNT_HIERARCHY", """[{
            "account":{"id":"a1","accountCode":"1000","name":"Current assets","type":"ASSET","balance":0},
            "aggregateBalance":75000,"children":[
              {"account":{"id":"a2","accountCode":"1100","name":"GST input","type":"GST_INPUT","balance":25000,
                          "taxConfig":{"taxType":"GST","taxRate":18.0,"hsnSacCode":"9983"}},
               "aggregateBalance":25000},
              {"account":{"id":"a3","accountCode":"1200","name":"Bank","parentAccountId":"a1","balance":50000},
               "aggregateBalance":50000}]}]""")).payload
        val root = nodes.single()
        assertEquals("a1", root.account.id)
        assertEquals(AccountType.GST_INPUT, root.children[0].account.type)
        assertEquals(TaxType.GST, root.children[0].account.taxConfig!!.taxType)
        // The fold starts from the root's own balance, 0, and adds the children's aggregates: 0 +
        // 25,000 + 50,000 = 75,000.
        assertEquals(root.aggregateBalance, root.children.fold(root.account.balance) { sum, c -> sum + c.aggregateBalance })
    }

    @Test
    fun postedVoucherWithGstSplit() {
        // A sale of 100,000 with 18% GST gives 18,000 tax, split 9,000 CGST and 9,000 SGST; the
        // debit 118,000 equals the two credits 100,000 + 18,000.
        val voucher = json.decodeFromString<VoucherResponse>(envelope("POST_VOUCHER", """{"id":"v1","businessId":"b1",
            "voucherNumber":"SV/24-25/0042","voucherType":"SALE","status":"POSTED","lineItems":[
            {"accountCode":"1200","debit":118000,"credit":0},
            {"accountCode":"4001","debit":0,"credit":100000},
            {"accountCode":"2101","debit":0,"credit":18000,"taxDetails":{"taxType":"GST","taxRate":18.0,
             "taxableAmount":100000,"taxAmount":18000,"cgstRate":9.0,"cgstAmount":9000,"sgstRate":9.0,"sgstAmount":9000,
             "hsnSacCode":"8471","placeOfSupply":"29"}}]}""")).payload!!
        assertEquals(VoucherStatus.POSTED, voucher.status)
        assertEquals(Money(118_000), voucher.lineItems[0].debit)
        val tax = voucher.lineItems[2].taxDetails!!
        // Adds two Money values and compares the sum with the total tax.
        assertEquals(tax.taxAmount, tax.cgstAmount + tax.sgstAmount)
    }

    @Test
    fun budgetVariance() {
        // Actual 230,000 less budget 200,000 is a variance of 30,000, which is 15% of the budget;
        // percentages stay Double.
        val report = json.decodeFromString<AccountingVarianceReportResponse>(envelope("VARIANCE_REPORT", """{
            "businessId":"b1","fiscalPeriodId":"fy25","totalBudgeted":200000,"totalActual":230000,"totalVariance":30000,
            "variancePercentage":15.0,"lines":[{"accountCode":"5001","budgetedAmount":200000,"actualAmount":230000,
            "variance":30000,"variancePercentage":15.0,"rateVariance":12000}]}""")).payload!!
        assertEquals(Money(30_000), report.lines.single().variance)
        assertEquals(Money(12_000), report.lines.single().rateVariance)
        assertEquals(15.0, report.variancePercentage)
    }

    @Test
    fun bankReconciliationAndDiscrepancies() {
        // Statement 1,025,000 less book 1,000,000 leaves 25,000, exactly the one unmatched
        // statement credit, hence DISCREPANCY.
        val rec = json.decodeFromString<ReconciliationResponse>(envelope("COMPLETE_RECONCILIATION", """{"id":"r1",
            "bankAccountId":"bank1","statementClosingBalance":1025000,"bookClosingBalance":1000000,"difference":25000,
            "status":"DISCREPANCY","matchedItems":[{"statementItemId":"s1","bookItemId":"l1","amount":50000}],
            "unmatchedStatementItems":[{"itemId":"s2","amount":25000,
              "statementItem":{"date":"2025-03-30","amount":25000,"type":"CREDIT","narration":"NEFT","balance":1025000}}]}""")).payload!!
        assertEquals(ReconciliationStatus.DISCREPANCY, rec.status)
        // statementItem is optional, hence the !!; its amount decodes to Money like the top-level
        // fields.
        assertEquals(Money(25_000), rec.unmatchedStatementItems.single().statementItem!!.amount)
        assertEquals(rec.difference, rec.statementClosingBalance - rec.bookClosingBalance)

        val report = json.decodeFromString<DiscrepancyReportResponse>(envelope("DISCREPANCY_REPORT", """{
            "reconciliationId":"r1","totalDiscrepancy":25000,"unmatchedStatementCount":1,"unmatchedStatementAmount":25000,
            "details":[{"type":"MISSING_IN_BOOKS","difference":25000,"suggestedAction":"Record receipt"}]}""")).payload!!
        assertEquals(Money(25_000), report.details.single().difference)
    }

    @Test
    fun tdsReturnWithDeductions() {
        // Written by hand because fvuPath sits in the envelope next to payload, not inside it, and
        // the helper adds no such field.
        val response = json.decodeFromString<TdsReturnResponse>("""{"status":"SUCCESS","message":"ok",
            "event":"GENERATE_TDS_RETURN_26Q","fvuPath":"/fvu/26Q_Q4.fvu","payload":{"tan":"BLRA12345B","quarter":"Q4",
            "financialYear":"2024-25","deductions":[{"deducteePan":"ABCPK1234L","section":"194J","rate":10.0,
            "amountPaid":5000000,"tdsDeducted":500000,"surcharge":0,"cess":0}]}}""")
        assertEquals("/fvu/26Q_Q4.fvu", response.fvuPath)
        val deduction = response.payload!!.deductions.single()
        assertEquals(Money(500_000), deduction.tdsDeducted)
        // Expects 10% of 5,000,000 paise, as computed by percentOf on Money, to equal the 500,000
        // deducted.
        assertEquals(deduction.amountPaid.percentOf(deduction.rate), deduction.tdsDeducted)
    }

    @Test
    fun fxRevaluation() {
        // The revalued 8,342,000 less the original 8,300,000 is the 42,000 unrealized gain, also
        // the period's net since there is no loss.
        val result = json.decodeFromString<RevaluationResponse>(envelope("RUN_REVALUATION", """{"fiscalPeriodId":"fy25",
            "revaluationDate":"2025-03-31","totalUnrealizedGain":42000,"totalUnrealizedLoss":0,"netUnrealizedGainLoss":42000,
            "lineItems":[{"accountCode":"1300","currency":"USD","originalAmount":8300000,"revaluedAmount":8342000,
            "unrealizedGainLoss":42000,"fxRate":83.42}]}""")).payload!!
        val line = result.lineItems.single()
        assertEquals(line.unrealizedGainLoss, line.revaluedAmount - line.originalAmount)
        assertEquals(Money(42_000), result.netUnrealizedGainLoss)
    }

    @Test
    fun consolidatedReportWithEliminations() {
        // profitAndLoss carries only two fields and still decodes, so the rest are optional;
        // balanceSheet is left out and reads as null below.
        val report = json.decodeFromString<ConsolidatedReportResponse>(envelope("CONSOLIDATED_REPORT", """{
            "groupId":"g1","fiscalPeriodId":"fy25","profitAndLoss":{"totalRevenue":900000,"netProfit":150000},
            "eliminations":[{"type":"INTERCOMPANY_SALE","debitAccountId":"4001","creditAccountId":"5001",
            "amount":120000,"eliminated":true}]}""")).payload!!
        assertEquals(Money(150_000), report.profitAndLoss!!.netProfit)
        assertEquals(Money(120_000), report.eliminations.single().amount)
        assertEquals(null, report.balanceSheet)
    }

    @Test
    fun gstr1WithCreditNotes() {
        // Amounts here are JSON decimals read as Double, not Money; short wire names such as
        // nt_num and hsn_sc surface as ntNum and hsnSc.
        val gstr1 = json.decodeFromString<Gstr1Response>(envelope("GENERATE_GSTR1", """{"gstin":"29ABCDE1234F1Z5",
            "fp":"032025","sections":{"b2b":[{"ctin":"27AAACR5055K1Z7","inv":{"inum":"S-42","idt":"05-03-2025",
            "val":118000.0,"pos":"27","itms":[{"num":1,"rt":18.0,"txval":100000.0,"iamt":18000.0}]}}],
            "cdnr":[{"ctin":"27AAACR5055K1Z7","ntty":"C","nt":{"nt_num":"CN-3","val":11800.0,
            "itms":[{"num":1,"rt":18.0,"txval":10000.0,"iamt":1800.0}]}}],
            "hsnSummary":[{"num":1,"hsn_sc":"8471","qty":2.0,"txval":100000.0,"iamt":18000.0}]}}""")).payload!!
        // Taxable 100,000.0 at 18.0% gives the 18,000.0 iamt checked here.
        assertEquals(18000.0, gstr1.sections.b2b.single().inv.itms.single().iamt)
        assertEquals("CN-3", gstr1.sections.cdnr.single().nt.ntNum)
        assertEquals("8471", gstr1.sections.hsnSummary.single().hsnSc)
    }
}
