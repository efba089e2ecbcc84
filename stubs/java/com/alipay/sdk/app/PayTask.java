// Stand-in for the Alipay SDK's PayTask (billing): it never takes money and always answers unpaid: payV2
// answers as if the user cancelled: resultStatus "6001" with empty result and memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", "6001");
        m.put("result", "");
        m.put("memo", "");
        return m;
    }
}
