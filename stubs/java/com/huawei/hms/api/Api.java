// Stand-in for Huawei HMS 2.x (not served): names an API a HuaweiApiClient is built with.
package com.huawei.hms.api;

public class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
