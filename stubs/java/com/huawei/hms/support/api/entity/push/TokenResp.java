// Stand-in for Huawei HMS 2.x (not served): the reply to a token request; retCode 0 means the token will come
// by broadcast.
package com.huawei.hms.support.api.entity.push;

public class TokenResp {
    private final int retCode;

    public TokenResp(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
