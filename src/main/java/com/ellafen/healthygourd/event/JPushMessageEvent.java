/*
 * Holds one message string, given at construction and replaceable later through the setter.
 */
package com.ellafen.healthygourd.event;

public class JPushMessageEvent {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }


    public JPushMessageEvent(String message) {
        Message = message;
    }
}
