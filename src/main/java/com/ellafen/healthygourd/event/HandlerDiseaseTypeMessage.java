/*
 * Event carrying how a disease entry is to be created, as an int type fixed at construction with
 * no setter.
 */
package com.ellafen.healthygourd.event;

/**
 * 病症创建方式: 0 全新方式, 1 参考方式
 */
public class HandlerDiseaseTypeMessage {
    private int type;

    public HandlerDiseaseTypeMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
