/*
 * Retrofit interface with one GET call that emits the home ads as an RxJava Observable.
 */
package com.valrero.myselfy.ApiService;

import com.valrero.myselfy.Model.HomeAds;

import retrofit2.http.GET;

import rx.Observable;

public interface ApiService {

    @GET("/art_work/api/AdvertiseApplications/12")
    Observable<HomeAds> getHomeAdsList();

}
