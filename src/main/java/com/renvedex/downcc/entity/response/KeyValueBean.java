/*
 * Pairs an id with a name in public fields, set directly or by constructor.
 */
package com.renvedex.downcc.entity.response;

public class KeyValueBean {


     public String id;
     public String name;

    public KeyValueBean() {
    }

    public KeyValueBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
