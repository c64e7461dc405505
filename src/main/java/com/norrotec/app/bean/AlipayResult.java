/*
 * Keeps only the resultStatus entry of the SDK's result map; a missing key leaves it null.
 */
package com.norrotec.app.bean;

import java.util.Map;

/**
 * The result map of the Alipay SDK; resultStatus "9000" means paid.
 */
public class AlipayResult {
    private String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
