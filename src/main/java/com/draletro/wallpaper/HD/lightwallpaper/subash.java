package com.draletro.wallpaper.HD.lightwallpaper;

/**
 * Parses one comma-separated config line into counters and two strings. Any line that fails the
 * checks yields all zeros and empty strings.
 */
public class subash {

    long renovation = 0;
    long madhupuspa = 0;
    long shockwave = 0;
    long subscribe = 0;
    long stray = 0;
    long puppets = 0;

    public subash(String nodeValue) {
        String[] v = nodeValue.split(",");
        // At least 8 fields are required and any beyond the eighth are ignored. Example: "2, 3, 5,
        // 10, 0, 1, AdMob, x" gives stray 1 and cobra "admob".
        if (v.length > 7) {
            // The first six fields must all be integers.
            if (isNumeric(v[0].replace(" ","")) && isNumeric(v[1].replace(" ","")) && isNumeric(v[2].replace(" ","")) && isNumeric(v[3].replace(" ","")) && isNumeric(v [4].replace(" ","")) && isNumeric(v[5].replace(" ",""))) {
                renovation = Long.parseLong(v[0].replace(" ",""));
                madhupuspa = Long.parseLong(v[1].replace(" ",""));
                shockwave = Long.parseLong(v[2].replace(" ",""));
                subscribe = Long.parseLong(v[3].replace(" ",""));
                stray = Long.parseLong(v[4].replace(" ",""));
                // Clamped so stray is never below 1.
                if (stray < 1) {
                    stray = 1;
                }

                puppets = Long.parseLong(v[5].replace(" ",""));
                // Lowercased to match realtones.setAdType, which lowercases the ad type it stores.
                cobra = v[6].replace(" ","").toLowerCase();
                kanishka = v[7].replace(" ","");
            } else {
                renovation = 0;
                madhupuspa = 0;
                shockwave = 0;
                subscribe = 0;
                stray = 0;
                puppets = 0;
                cobra = "";
                kanishka = "";
            }
        } else {
            renovation = 0;
            madhupuspa = 0;
            shockwave = 0;
            subscribe = 0;
            stray = 0;
            puppets = 0;
            cobra = "";
            kanishka = "";
        }
    }

    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    String cobra = "";
    String kanishka = "";
}
