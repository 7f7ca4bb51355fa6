/*
 * Hands out one shared LiveData per string key from a process-wide singleton, so a sender and its
 * receivers meet by using the same key. Each observe call wraps the observer in a version check
 * that drops the value LiveData replays on subscribe and passes on only later setValue calls.
 */
package com.dorvino.sleep.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveData 的消息总线：每个 key 对应一个 LiveData，观察者只收到注册之后发送的消息
 */
public class LiveDataBus {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LiveDataBus instance;
    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus getInstance() {
        if (instance == null) {
            synchronized (LiveDataBus.class) {
                if (instance == null) {
                    instance = new LiveDataBus();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new BusMutableLiveData<>());
        }
        return (BusMutableLiveData<T>) bus.get(key);
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        //每次 setValue 加一，用于过滤注册前的旧消息
        private int version = 0;

        @Override
        public void setValue(T value) {
            // Incremented before super.setValue because the wrapping observers run inside that
            // call and must already see the new version.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Version at the time of subscribing; anything at or below it was sent before this
            // observer existed.
            final int startVersion = version;
            super.observe(owner, new Observer<T>() {
                private int lastVersion = startVersion;

                @Override
                public void onChanged(T t) {
                    // Example: a subscription starts at version 3, LiveData replays the held value
                    // while version is still 3, and that value is dropped; the next setValue makes
                    // version 4, so it is delivered and lastVersion becomes 4.
                    if (version > lastVersion) {
                        lastVersion = version;
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
