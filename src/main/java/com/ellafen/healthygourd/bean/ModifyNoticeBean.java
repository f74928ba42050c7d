package com.ellafen.healthygourd.bean;

/**
 * Reply of m/modifyNotice (有用/交流评论 notice marked read). The app reads none of its fields.
 */
public class ModifyNoticeBean {

}
