/*
 * Gives out long handles for objects and resolves them back to the objects. Entries are never
 * removed.
 */
package com.netease.mpay.ps.codescanner.callback;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class HandleRegistry {
    private HashMap entries;
    private AtomicLong counter;

    @SuppressLint("UseSparseArrays")
    public HandleRegistry() {
        entries = new HashMap();
        counter = new AtomicLong(0);
    }

    public long register(Object o) {
        // The counter is incremented before use, so the first handle is 1. Handle 0 and any
        // unknown handle look up as null.
        long key = counter.incrementAndGet();
        entries.put(key, o);
        return key;
    }

    public Object lookup(long handle) {
        return entries.get(handle);
    }
}
