package com.draletro.wallpaper.HD.lightwallpaper;

/**
 * Parses one comma-separated config line into counters and two strings. Any line that fails the
 * checks yields all zeros and empty strings.
 */
public class subash {

    long maxShows = 0;
    long labelDelay = 0;
    long maxClicks = 0;
    long after = 0;
    long every = 0;
    long daily = 0;

    public subash(String nodeValue) {
        String[] v = nodeValue.split(",");
        // At least 8 fields are required and any beyond the eighth are ignored. Example: "2, 3, 5,
        // 10, 0, 1, AdMob, x" gives every 1 and adType "admob".
        if (v.length > 7) {
            // The first six fields must all be integers.
            if (isNumeric(v[0].replace(" ","")) && isNumeric(v[1].replace(" ","")) && isNumeric(v[2].replace(" ","")) && isNumeric(v[3].replace(" ","")) && isNumeric(v [4].replace(" ","")) && isNumeric(v[5].replace(" ",""))) {
                maxShows = Long.parseLong(v[0].replace(" ",""));
                labelDelay = Long.parseLong(v[1].replace(" ",""));
                maxClicks = Long.parseLong(v[2].replace(" ",""));
                after = Long.parseLong(v[3].replace(" ",""));
                every = Long.parseLong(v[4].replace(" ",""));
                // Clamped so every is never below 1.
                if (every < 1) {
                    every = 1;
                }

                daily = Long.parseLong(v[5].replace(" ",""));
                // Lowercased to match realtones.setAdType, which lowercases the ad type it stores.
                adType = v[6].replace(" ","").toLowerCase();
                adUnitId = v[7].replace(" ","");
            } else {
                maxShows = 0;
                labelDelay = 0;
                maxClicks = 0;
                after = 0;
                every = 0;
                daily = 0;
                adType = "";
                adUnitId = "";
            }
        } else {
            maxShows = 0;
            labelDelay = 0;
            maxClicks = 0;
            after = 0;
            every = 0;
            daily = 0;
            adType = "";
            adUnitId = "";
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

    String adType = "";
    String adUnitId = "";
}
