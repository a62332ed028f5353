/*
 * Builds the launcher screen from two lists. A horizontal filter strip is built from
 * EFFECT_CONFIGS, and tapping a filter toasts that config's name. A vertical ad list is filled
 * asynchronously: Retrofit, with Gson and the RxJava call adapter, fetches the home ads on the io
 * scheduler and sets the list's adapter on the main thread. The server address comes from the
 * system property "base.url", falling back to Urls.BASE_URL; the tests set that property to a
 * local server.
 */
package com.valrero.myselfy;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.valrero.myselfy.ApiService.ApiService;
import com.valrero.myselfy.adapter.FilterAdapter;
import com.valrero.myselfy.adapter.SplashAdImageAdapter;
import com.valrero.myselfy.util.Urls;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The launcher: the filter strip and the ads fetched from the ad server, whose address the system
 * property "base.url" may set.
 */
public class MainActivity extends Activity {
    /** One effect config a filter, shown by the drawables filter1 to filter5. */
    private static final String[] EFFECT_CONFIGS = {"Original", "Mono", "Sepia", "Warm", "Cool"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FilterAdapter filterAdapter = new FilterAdapter(this, EFFECT_CONFIGS);
        // The tapped position indexes EFFECT_CONFIGS directly, so the adapter must not report more
        // items than the array holds.
        filterAdapter.setOnItemClickListener(position ->
                Toast.makeText(this, EFFECT_CONFIGS[position], Toast.LENGTH_SHORT).show());
        RecyclerView rv_filter = findViewById(R.id.rv_filter);
        // A horizontal orientation with reverseLayout false lays the filters out left to right in
        // array order.
        rv_filter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_filter.setAdapter(filterAdapter);

        RecyclerView rv_ads = findViewById(R.id.rv_ads);
        rv_ads.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set only when the request succeeds, so until then, and after a failure,
        // rv_ads has no adapter at all. Results are observed on the main thread because setAdapter
        // touches views.
        new Retrofit.Builder()
                .baseUrl(System.getProperty("base.url", Urls.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class)
                .getHomeAdsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeAds -> rv_ads.setAdapter(new SplashAdImageAdapter(this, homeAds.getData())),
                        // The app stays up with an empty ad list.
                        e -> Log.e("MainActivity", "ad list not fetched", e));
    }
}
