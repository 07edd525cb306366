/*
 * Wraps the map returned by the Alipay SDK's PayTask.payV2. It copies three entries by key; a key
 * absent from the map leaves that field null.
 */
package com.pelvivia.uranus.core.pay.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: its resultStatus, result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Meant for logging. Null fields print as "null" inside their braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
