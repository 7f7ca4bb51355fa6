/*
 * Pairs a name with an integer state in two public mutable fields.
 */
package com.dorvino.sleep.bean;

public class ModelSettingBean {
    public String name;
    public int state;

    public ModelSettingBean(String name, int state) {
        this.name = name;
        this.state = state;
    }
}
