/*
 * Plain holder that Gson fills from the "yaalchelvan" JSON; missing fields stay null or 0.
 */
package com.draletro.wallpaper.HD.lightwallpaper;

public class prompted 
{
public String dining, moulik;
public String basque, avalon;
public long cnet, dump, cracker, wished, bottled;
public String cumfiesta11, cumfiesta21, cumfiesta31, cumfiesta41;
public String cumfiesta12, cumfiesta22, cumfiesta32, cumfiesta42;
}
