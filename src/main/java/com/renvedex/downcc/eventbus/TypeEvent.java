/*
 * Event holding just a type string; it has no setter, so it cannot change after creation.
 */
package com.renvedex.downcc.eventbus;

public class TypeEvent {
    private String type;

    public TypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
