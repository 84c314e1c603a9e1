package com.ixrorex.tvromaniaconnect.dummy;

/**
 * The item type that list interactions carry.
 */
public class DummyContent {

    public static class DummyItem {
    }
}
