package com.ellafen.healthygourd.bean;

/**
 * Reply of m/modifyNotice for a system notice marked read. The app reads none of its fields.
 */
public class SystemMessageNoticeBean {

}
