/*
 * Carries the topquery list of hot search words; the getter returns the stored list itself.
 */
package com.garvaria.fanxing.model.bean;

import java.util.List;

/**
 * Hot search words: {topquery:[String]}.
 */
public class BookHotKeyWord {
    private List<String> topquery;

    public List<String> getTopquery() {
        return topquery;
    }
}
