package com.lk.baselibrary.customview.wheel;

import java.util.LinkedHashMap;

public class MapWheelAdapter<T,K> implements WheelAdapter{
    /** The default length */
    public static final int DEFAULT_LENGTH = -1;

    // Values
    private LinkedHashMap<T,K> map;
    private int length;

    /**
     * Constructor
     * @param map the wheel map
     */
    public MapWheelAdapter(LinkedHashMap<T,K> map) {
        this(map, DEFAULT_LENGTH);
    }

    /**
     * Constructor
     * @param map the wheel map
     * @param length the text length
     */
    public MapWheelAdapter(LinkedHashMap<T, K> map,int length) {
        this.map = map;
        this.length =  length;
    }

    /**
     * Items are the map values in insertion order, and an out-of-range index gives null. Values
     * are cast to String, so any other value type throws ClassCastException here.
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < map.values().toArray().length) {
            return (String)map.values().toArray()[index];
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return map.values().toArray().length;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
