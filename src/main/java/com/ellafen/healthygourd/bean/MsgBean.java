package com.ellafen.healthygourd.bean;

/**
 * Reply of m/sendSms and m/sendResetPwdSms (短信验证码). The app reads none of its fields.
 */
public class MsgBean {

}
