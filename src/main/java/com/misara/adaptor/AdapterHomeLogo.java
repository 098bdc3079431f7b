/*
 * Adapts a list of ModelSearchTabs into rows that each hold one image loaded with Picasso. Each
 * row's tap is forwarded by position to the TabAdaptorCallback given at construction. The holder
 * keeps only the ImageView. The list is held by reference, so the caller's later changes to it
 * show once the adapter is notified.
 */
package com.misara.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.misara.R;
import com.misara.model.ModelSearchTabs;
import com.misara.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterHomeLogo extends RecyclerView.Adapter<AdapterHomeLogo.ViewHolder> {
    TabAdaptorCallback adaptorClick;
    protected int mWidth, mHeight;
    private ArrayList<ModelSearchTabs> mdata = new ArrayList<>();
    private Context context;

    public AdapterHomeLogo(Context context, ArrayList<ModelSearchTabs> mdata, TabAdaptorCallback adaptorClick) {
        this.context = context;
        this.adaptorClick = adaptorClick;
        this.mdata = mdata;
        // Sizes come from saved preferences under width and height. The fields are still 0 at this
        // point, so a missing key yields 0.
        mWidth = new Utils(context).getInt("width", mWidth);
        mHeight = new Utils(context).getInt("height", mHeight);
    }

    @Override
    public AdapterHomeLogo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tab_app, parent, false);
        return new AdapterHomeLogo.ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final AdapterHomeLogo.ViewHolder holder, final int position) {
        final ModelSearchTabs data = mdata.get(position);
        // Null or empty image values skip the network load and go straight to the built-in gallery
        // thumbnail.
        if (!TextUtils.isEmpty(data.getImage())) {
            Picasso.get()
                    .load(data.getImage())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(android.R.drawable.stat_notify_error)
                    .into(holder.ivTab, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // When the remote image fails, the error icon set above is replaced by
                            // the gallery thumbnail. The error icon stays only if this local load
                            // fails as well.
                            Picasso.get().load(android.R.drawable.gallery_thumb)
                                    .error(android.R.drawable.stat_notify_error)
                                    .into(holder.ivTab);
                        }
                    });
        } else {

            Picasso.get().load(android.R.drawable.gallery_thumb)
                    .error(android.R.drawable.stat_notify_error)
                    .into(holder.ivTab);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, so the callback receives the index
                // this row was bound with.
                adaptorClick.adaptorTabAdaptorItemClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the tab data itself.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTab;

        public ViewHolder(View view) {
            super(view);
            ivTab = view.findViewById(R.id.ivTab);
        }

    }

    public interface TabAdaptorCallback {
        void adaptorTabAdaptorItemClicked(int position);
    }
}
