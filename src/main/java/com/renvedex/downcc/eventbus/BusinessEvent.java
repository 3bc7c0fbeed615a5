/*
 * Event carrying only a type string, fixed when it is constructed.
 */
package com.renvedex.downcc.eventbus;

public class BusinessEvent {
    private String type;

    public BusinessEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
