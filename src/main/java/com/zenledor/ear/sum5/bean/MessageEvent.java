/*
 * Wraps one string as an event object; message is public and mutable.
 */
package com.zenledor.ear.sum5.bean;

public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
