// Stand-in for Huawei HMS 2.x (not served): a result that is already known; await() returns it and
// setResultCallback() hands it over at once.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
