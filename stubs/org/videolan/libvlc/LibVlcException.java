package org.videolan.libvlc;

/**
 * Stand-in for LibVLC's start-up failure (see LibVLC in this folder).
 */
public class LibVlcException extends Exception {
}
