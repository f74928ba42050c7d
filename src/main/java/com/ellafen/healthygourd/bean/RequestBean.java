/*
 * Collects the parameters for one outgoing request. token and sign are held in their own fields,
 * and everything else goes into the body map. The constructor seeds body with a "rows" entry set
 * to Constants.ROWS, blanks sign and token, and tries to load devToken from the login JSON stored
 * under "appUserBean". Any exception during that lookup leaves devToken as an empty string rather
 * than failing construction.
 */
package com.ellafen.healthygourd.bean;

import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.SPUtils;
import com.ellafen.healthygourd.utils.UIUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestBean implements Serializable {

    private String token;
    private String sign;
    private String devToken;
    /**
     * Starts non-null. Each mutator still rebuilds it if it is found null, and the adders then
     * re-seed "rows".
     */
    private Map<String, Object> body = new HashMap<>();

    public void addParams(String key, Object value) {
        if (body == null) {
            body = new HashMap<String, Object>();
            addRowsParams(Constants.ROWS);
        }
        // The keys "sign" and "token" never reach body. Their values are turned into strings by
        // concatenation, so a null value becomes the text "null".
        if (key.equals("sign")) {
            sign = "" + value;
        } else if (key.equals("token")) {
            token = "" + value;
        } else {
            body.put(key, value);
        }
    }

    /**
     * Stores or overwrites "offset" in body.
     */
    public void addOffsetParams(Object value) {
        if (body == null) {
            body = new HashMap<String, Object>();
            addRowsParams(Constants.ROWS);
        }

        body.put("offset", value);
    }

    /*
    * 添加用户信息
    * */
    public void addDevTokenParams() {
        try {

            Gson gson = new Gson();
            LoginBean appUserBean = gson.fromJson((String)SPUtils.get(UIUtils.getContext(),"appUserBean",""), LoginBean.class);
            devToken = "" + appUserBean.getDevToken().toString();

        } catch (Exception e) {

            devToken = "";
        }
    }

    public void addRowsParams(Object value) {
        if (body == null) {
            body = new HashMap<String, Object>();
            // When body was null, this recursive call runs against the new map, so it puts
            // Constants.ROWS and stops. The put that follows then overwrites it. For example,
            // addRowsParams(20) on a null body ends with rows = 20.
            addRowsParams(Constants.ROWS);
        }

        body.put("rows", value);
    }

    /**
     * Also removes "rows", and nothing restores the default afterward.
     */
    public void clearAllParams() {
        if (body == null) {
            body = new HashMap<String, Object>();
        }

        if (body.size() > 0) {
            body.clear();
        }
    }

    public void clearParam(String key) {
        if (body == null) {
            body = new HashMap<String, Object>();
        }

        if (body.size() > 0) {
            if (body.containsKey(key)) {
                body.remove(key);
            }
        }
    }

    /**
     * Calling addRowsParams while body is already non-null simply puts Constants.ROWS under
     * "rows".
     */
    public RequestBean() {
        addRowsParams(Constants.ROWS);
        sign = "";
        token = "";

        //创建登陆的用户信息
        try {

            Gson gson = new Gson();
            // Repeated in addDevTokenParams, so devToken can be refreshed from whatever login is
            // stored when that method is called.
            LoginBean appUserBean = gson.fromJson((String)SPUtils.get(UIUtils.getContext(),"appUserBean",""), LoginBean.class);
            devToken = "" + appUserBean.getDevToken().toString();

        } catch (Exception e) {

            devToken = "";
        }
    }

    @Override
    public String toString() {
        // Shows only token and sign. devToken and the body map are left out.
        return "RequestBean{" + token + "', sign='" + sign + "'}";
    }


}
