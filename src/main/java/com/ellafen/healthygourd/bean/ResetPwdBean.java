package com.ellafen.healthygourd.bean;

/**
 * Reply of m/resetPwd (修改密码). The app reads none of its fields.
 */
public class ResetPwdBean {

}
