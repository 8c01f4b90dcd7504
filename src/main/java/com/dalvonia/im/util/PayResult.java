package com.dalvonia.im.util;

import java.util.Map;

/** The map Alipay's PayTask.payV2 returns; resultStatus "9000" means paid. */
public class PayResult {
    private String mResultStatus;
    private String mResult;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        mResultStatus = rawResult.get("resultStatus");
        mResult = rawResult.get("result");
    }

    public String getResultStatus() {
        return mResultStatus;
    }

    public String getResult() {
        return mResult;
    }
}
