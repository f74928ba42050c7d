// Stand-in for Huawei HMS 2.x push API (not served): with no HMS Core a token request is accepted only from a
// connected client (which this stand-in never has); the token itself would come by broadcast (see PushReceiver).
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.push.TokenResp;

public class HuaweiPushApi {

    public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
        int retCode = client.isConnected() ? 0 : ConnectionResult.SERVICE_MISSING;
        return new PendingResult<>(new TokenResult(new TokenResp(retCode)));
    }
}
