/*
 * Plain mutable holder pairing a public long with a public prompted reference.
 */
package com.draletro.wallpaper.HD.lightwallpaper;

public class wires {
    public long reusable;
    public prompted doors;
}
