/*
 * Holds string constants that name accounting operations, grouped by area: accounts, vouchers,
 * fiscal periods, budgets, tax filings, bank reconciliation, reports, foreign exchange, recurring
 * templates, audit and consolidation. A base path, api, sits alongside them. Each operation
 * constant's value spells its own identifier.
 */
package com.seldaro.core.feature.accounting.event

/**
 * The private constructor and the lack of instance members mean no object is ever created, so
 * callers read the constants as AccountingEvent.NAME.
 */
class AccountingEvent private constructor() {
    companion object {
        /**
         * Ends with a slash, so appending a name directly, as api + CREATE_ACCOUNT, yields
         * /api/accounting/CREATE_ACCOUNT with no extra separator.
         */
        const val api = "/api/accounting/"
        /**
         * Being const val, each value is inlined into the code that reads it, so changing a string
         * means recompiling every user of it. New entries follow the pattern of reusing the
         * identifier as the value.
         */
        const val CREATE_ACCOUNT = "CREATE_ACCOUNT"
        const val UPDATE_ACCOUNT = "UPDATE_ACCOUNT"
        const val RETRIEVE_ACCOUNT = "RETRIEVE_ACCOUNT"
        const val DELETE_ACCOUNT = "DELETE_ACCOUNT"
        const val IMPORT_ACCOUNTS = "IMPORT_ACCOUNTS"
        const val ACCOUNT_HIERARCHY = "ACCOUNT_HIERARCHY"
        /**
         * Voucher lifecycle names, from creation through posting and reversal, plus recurring
         * vouchers.
         */
        const val CREATE_VOUCHER = "CREATE_VOUCHER"
        const val UPDATE_VOUCHER = "UPDATE_VOUCHER"
        const val POST_VOUCHER = "POST_VOUCHER"
        const val REVERSE_VOUCHER = "REVERSE_VOUCHER"
        const val RETRIEVE_VOUCHER = "RETRIEVE_VOUCHER"
        const val DELETE_VOUCHER = "DELETE_VOUCHER"
        const val RECURRING_VOUCHER = "RECURRING_VOUCHER"
        /**
         * Fiscal period operations, including locking, closing and carry-forward.
         */
        const val CREATE_FISCAL_PERIOD = "CREATE_FISCAL_PERIOD"
        const val UPDATE_FISCAL_PERIOD = "UPDATE_FISCAL_PERIOD"
        const val LOCK_FISCAL_PERIOD = "LOCK_FISCAL_PERIOD"
        const val CLOSE_FISCAL_PERIOD = "CLOSE_FISCAL_PERIOD"
        const val CARRY_FORWARD = "CARRY_FORWARD"
        const val RETRIEVE_FISCAL_PERIOD = "RETRIEVE_FISCAL_PERIOD"
        const val CREATE_BUDGET = "CREATE_BUDGET"
        const val UPDATE_BUDGET = "UPDATE_BUDGET"
        const val CREATE_BUDGET_VERSION = "CREATE_BUDGET_VERSION"
        const val COPY_BUDGET = "COPY_BUDGET"
        const val RETRIEVE_BUDGET = "RETRIEVE_BUDGET"
        const val VARIANCE_REPORT = "VARIANCE_REPORT"
        const val FORECAST = "FORECAST"
        /**
         * Indian statutory filings, covering GST returns, e-invoices, e-way bills, TDS and TCS
         * returns and Form 16 variants, plus tax rate lookup and update.
         */
        const val GENERATE_GSTR1 = "GENERATE_GSTR1"
        const val GENERATE_GSTR3B = "GENERATE_GSTR3B"
        const val GENERATE_GSTR9 = "GENERATE_GSTR9"
        const val GENERATE_EINVOICE = "GENERATE_EINVOICE"
        const val CANCEL_EINVOICE = "CANCEL_EINVOICE"
        const val GENERATE_EWAY_BILL = "GENERATE_EWAY_BILL"
        const val CANCEL_EWAY_BILL = "CANCEL_EWAY_BILL"
        const val GENERATE_TDS_RETURN_26Q = "GENERATE_TDS_RETURN_26Q"
        const val GENERATE_TDS_RETURN_27Q = "GENERATE_TDS_RETURN_27Q"
        const val GENERATE_TDS_RETURN_24Q = "GENERATE_TDS_RETURN_24Q"
        const val GENERATE_FORM_16 = "GENERATE_FORM_16"
        const val GENERATE_FORM_16A = "GENERATE_FORM_16A"
        const val GENERATE_TCS_RETURN = "GENERATE_TCS_RETURN"
        const val GET_TAX_RATES = "GET_TAX_RATES"
        const val UPDATE_TAX_RATE = "UPDATE_TAX_RATE"
        /**
         * Bank statement import, automatic and manual matching, and completion of reconciliations;
         * CREATE_BANK_ACCOUNT also sits in this group.
         */
        const val IMPORT_BANK_STATEMENT = "IMPORT_BANK_STATEMENT"
        const val AUTO_MATCH = "AUTO_MATCH"
        const val MANUAL_MATCH = "MANUAL_MATCH"
        const val UNMATCH = "UNMATCH"
        const val COMPLETE_RECONCILIATION = "COMPLETE_RECONCILIATION"
        const val RETRIEVE_RECONCILIATION = "RETRIEVE_RECONCILIATION"
        const val DISCREPANCY_REPORT = "DISCREPANCY_REPORT"
        const val CREATE_BANK_ACCOUNT = "CREATE_BANK_ACCOUNT"
        /**
         * Financial statement and analysis reports, with export and consolidated variants.
         */
        const val TRIAL_BALANCE = "TRIAL_BALANCE"
        const val PROFIT_AND_LOSS = "PROFIT_AND_LOSS"
        const val BALANCE_SHEET = "BALANCE_SHEET"
        const val CASH_FLOW = "CASH_FLOW"
        const val RATIO_ANALYSIS = "RATIO_ANALYSIS"
        const val EXPORT_REPORT = "EXPORT_REPORT"
        const val CONSOLIDATED_REPORT = "CONSOLIDATED_REPORT"
        /**
         * Exchange rate upkeep, revaluation runs, and hedge creation with effectiveness testing.
         */
        const val GET_FX_RATES = "GET_FX_RATES"
        const val UPDATE_FX_RATE = "UPDATE_FX_RATE"
        const val RUN_REVALUATION = "RUN_REVALUATION"
        const val CREATE_HEDGE = "CREATE_HEDGE"
        const val TEST_HEDGE_EFFECTIVENESS = "TEST_HEDGE_EFFECTIVENESS"
        const val CREATE_RECURRING_TEMPLATE = "CREATE_RECURRING_TEMPLATE"
        const val UPDATE_RECURRING_TEMPLATE = "UPDATE_RECURRING_TEMPLATE"
        /**
         * Audit log retrieval and audit chain verification.
         */
        const val RETRIEVE_AUDIT_LOG = "RETRIEVE_AUDIT_LOG"
        const val VERIFY_AUDIT_CHAIN = "VERIFY_AUDIT_CHAIN"
        /**
         * Consolidation groups, their generation and elimination entries.
         */
        const val CREATE_CONSOLIDATION_GROUP = "CREATE_CONSOLIDATION_GROUP"
        const val UPDATE_CONSOLIDATION_GROUP = "UPDATE_CONSOLIDATION_GROUP"
        const val GENERATE_CONSOLIDATION = "GENERATE_CONSOLIDATION"
        const val CREATE_ELIMINATION_ENTRY = "CREATE_ELIMINATION_ENTRY"
        const val RETRIEVE_CONSOLIDATION = "RETRIEVE_CONSOLIDATION"
    }
}
