package org.sopcast.android;

/**
 * Stand-in for the sop:// P2P library's channel entry, which no registry serves; the app only
 * creates one.
 */
public class SopChannel {
}
