/*
 * Generic event payload: an int type that tells events apart and optional data of type T; the
 * one-argument constructor leaves data null, and setData can replace the payload after
 * construction.
 */
package com.ellafen.healthygourd.event;

/**
 * EventBus 消息: msgType 区分消息(见 MessageType), data 为携带的数据(可为空)
 */
public class MyEventMessage<T> {
    private int msgType;
    private T data;

    public MyEventMessage(int msgType) {
        this.msgType = msgType;
    }

    public MyEventMessage(T data, int msgType) {
        this.data = data;
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
