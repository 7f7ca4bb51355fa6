// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): a county (district) of the address data.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
    private final String name;

    public CountyEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The wheel shows an item by its text.
     */
    @Override
    public String toString() {
        return name;
    }
}
