/*
 * Wraps every endpoint's reply: T fixes the type of result for each endpoint, and isSuccess is the
 * single check that decides whether result or message applies.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * Reply envelope of every endpoint: {"code","message","result"}. code "30000" means success.
 */
public class ResponseData<T> implements Serializable {

    private String code;
    private String message;
    private T result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Calls equals on the constant, so a null code returns false instead of throwing; any code
     * other than exactly "30000", such as " 30000" with a space, counts as failure.
     */
    public boolean isSuccess() {
        return "30000".equals(code);
    }
}
