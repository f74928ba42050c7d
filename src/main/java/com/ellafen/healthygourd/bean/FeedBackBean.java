package com.ellafen.healthygourd.bean;

/**
 * 意见反馈 (m/feedBack) 的返回, 调用方只读 ResponseData 的 code/message, 不读本体
 */
public class FeedBackBean {
}
