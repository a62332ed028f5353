/*
 * Shows one image row per entry of a string array in a RecyclerView and tracks a single selected
 * position. When a row is bound it gets the primary colour as background if it is the selected
 * one, otherwise a transparent one. A click stores the position, reports it to the listener, then
 * redraws every row so the highlight moves. The image comes from a drawable looked up by a name
 * built from the position, so the array's strings only set the row count.
 */
package com.valrero.myselfy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrero.myselfy.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private static final String TAG = "FilterAdapter";

    private String[] effectConfigs;
    public OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first filter shows as selected before
     * any click.
     */
    private int selectPos = 0;


    public FilterAdapter(Context context, String[] effectConfigs) {
        this.context = context;
        this.effectConfigs = effectConfigs;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {

            // Holders are kept out of the recycle pool, so a scrolled-away row is not reused for
            // another position.
            holder.setIsRecyclable(false);

            if (selectPos == position)
                holder.iv_img_filter.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            else
                holder.iv_img_filter.setBackgroundColor(Color.TRANSPARENT);

            holder.iv_img_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a click does nothing, and the highlight does not move
                    // either.
                    if (onItemClickListener != null) {
                        selectPos = position;
                        onItemClickListener.onItemClick(position);
                        // Redrawing every row clears the old highlight as well as drawing the new
                        // one.
                        notifyDataSetChanged();
                    }
                }
            });


            Log.e("onBindViewHolder", "filter "+ (position + 1));
            // Position 0 maps to a drawable named filter1 and position 4 to filter5; getIdentifier
            // returns 0 when no drawable has that name.
            holder.iv_img_filter.setImageResource(context.getResources().getIdentifier("filter"+(position + 1), "drawable",context. getPackageName()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return effectConfigs != null ? effectConfigs.length : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img_filter;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img_filter = itemView.findViewById(R.id.iv_img_filter);
        }
    }

    /**
     * Interface definition for a callback to be invoked when an item has been clicked.
     */
    public interface OnItemClickListener {
        /**
         * Callback method to be invoked;
         *
         * @param position - position of the clicked item;
         */
        void onItemClick(int position);
    }
}
