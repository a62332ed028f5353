package com.valrero.myselfy.Model;

import java.util.List;

/**
 * The ad server's answer: the advertised apps under the key "data".
 */
public class HomeAds {

    private List<AdModel> data;

    public List<AdModel> getData() {
        return data;
    }
}
