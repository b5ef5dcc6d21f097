// Stand-in for the ad service's CsjId (not served): shows no ad, so there is no ad slot id.
package com.talvebex.utils;

public class CsjId {

    private CsjId() {
    }

    public static CsjId newCsjId() {
        return new CsjId();
    }

    public String getNewIns() {
        return "";
    }
}
