package com.ellafen.healthygourd.bean;

/**
 * 找回密码 (m/modify) 的返回, 调用方只读 ResponseData 的 message, 不读本体
 */
public class ForgetPwdBean {
}
