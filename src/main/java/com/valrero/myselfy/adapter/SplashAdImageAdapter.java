/*
 * Binds a list of ad models to RecyclerView rows, each showing an app name and a thumbnail loaded
 * with Picasso. Each bind sets the row height from the screen height. The thumbnail is fetched
 * from the network when a connection is found, and otherwise only from Picasso's cache. The
 * progress bar is hidden only when a load succeeds, so it stays visible after an error. Tapping
 * the image opens the ad's link in whatever app handles a view intent for it.
 */
package com.valrero.myselfy.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valrero.myselfy.Model.AdModel;
import com.valrero.myselfy.R;
import com.valrero.myselfy.util.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class SplashAdImageAdapter extends RecyclerView.Adapter<SplashAdImageAdapter.ViewHolder> {

    Context context;
    int screen_width, screen_height;
    List<AdModel> al_ad_item = new ArrayList<AdModel>();

    public SplashAdImageAdapter(Context context, List<AdModel> list_data) {
        this.context = context;
        this.al_ad_item = list_data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ad_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.setIsRecyclable(false);

        // Each row takes 19% of the screen height: a screen 1920 px tall gives (int) 364.8, which
        // is 364 px.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.19);

        holder.itemView.getLayoutParams().height = height;

        // The holder's click listener captures this model, so a tap always refers to the ad bound
        // at this position.
        final AdModel adModel = al_ad_item.get(position);

        holder.tv_app_name.setText(al_ad_item.get(position).getName());

        // Connectivity is checked at bind time, so a row bound while offline keeps its cache-only
        // request until it is bound again.
        if (NetworkManager.checkInternetConnected(context)) {
            Picasso.with(context).load(adModel.getThumbImage()).into(holder.iv_ad_image,new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });
        } else {
            // NetworkPolicy.OFFLINE stops Picasso from trying the network, so the image shows only
            // if it is already cached.
            Picasso.with(context).load(adModel.getThumbImage()).networkPolicy(NetworkPolicy.OFFLINE).into(holder.iv_ad_image,new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });
        }


        holder.iv_ad_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ad without a link makes the tap do nothing.
                if (adModel.getAppLink() == null) return;
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adModel.getAppLink())));
                } catch (ActivityNotFoundException e) {
                    // No app views the link.
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_ad_item.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_ad_image;
        ProgressBar progressBar;
        TextView tv_app_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_ad_image = itemView.findViewById(R.id.iv_ad_image);
            progressBar = itemView.findViewById(R.id.progressBar);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
