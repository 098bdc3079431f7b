/*
 * Binds ModelProduct rows that show a name, a sale price and a regular price, each price prefixed
 * with the Rs string resource, plus a product image loaded with Picasso. Taps on the row's
 * root_View and on its share image reach the AdaptorClick given at construction, as
 * adaptorItemClicked and adaptorItemShareClicked with the bound position. The data list is held by
 * reference, and a null list counts as empty.
 */
package com.misara.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misara.R;
import com.misara.callbacks.AdaptorClick;
import com.misara.model.ModelProduct;
import com.misara.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.DessertVh> {
    protected int mWidth, mHeight;
    String categoryColor;
    AdaptorClick adaptorClick;
    private ArrayList<ModelProduct> mdata = new ArrayList<>();
    private Context context;

    public ProductsAdapter(Context context, String categoryColor, ArrayList<ModelProduct> mdata, AdaptorClick adaptorClick) {
        this.context = context;
        this.adaptorClick = adaptorClick;
        this.mdata = mdata;
        this.categoryColor = categoryColor;
        // Width and height are read from saved preferences. The fields are still 0 at this point,
        // so a missing key leaves them at 0.
        mWidth = new Utils(context).getInt("width", mWidth);
        mHeight = new Utils(context).getInt("height", mHeight);
    }


    @Override
    public ProductsAdapter.DessertVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product, parent, false);

        return new ProductsAdapter.DessertVh(row);
    }

    @Override
    public void onBindViewHolder(final ProductsAdapter.DessertVh vh, final int position) {
        final ModelProduct entity = mdata.get(position);
        vh.tvName.setText(entity.getName());
        vh.tvPriceNew.setText(context.getString(R.string.Rs) + " " + entity.getSale_price());
        vh.tvPriceOld.setText(context.getString(R.string.Rs) + " " + entity.getRegular_price());
        // Only the regular price gets the line drawable as its background, which sets it apart
        // from the sale price.
        vh.tvPriceOld.setBackground(context.getResources().getDrawable(R.drawable.line));
        // Click listeners are reattached on every bind because holders are recycled. The captured
        // position is the one this row was bound with.
        vh.root_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adaptorClick.adaptorItemClicked(position);
            }
        });


        vh.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adaptorClick.adaptorItemShareClicked(position);
            }
        });
        // A remote image shows the launcher icon while it loads and the gallery thumbnail if it
        // fails. The callback takes no action on either outcome.
        if (!TextUtils.isEmpty(entity.getImage())) {
            Picasso.get()
                    .load(entity.getImage())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(android.R.drawable.gallery_thumb)
                    .into(vh.imgProduct, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        } else {
            // Without an image value the gallery thumbnail is shown directly, with the launcher
            // icon as its error fallback.
            Picasso.get().load(android.R.drawable.gallery_thumb)
                    .error(R.mipmap.ic_launcher)
                    .into(vh.imgProduct);
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks to bind an item from it.
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the row's views once at inflation, so binding does not repeat the findViewById
     * lookups.
     */
    public static class DessertVh extends RecyclerView.ViewHolder {
        TextView tvName, tvPriceNew, tvPriceOld;
        ImageView imgProduct;
        ImageView imgShare;
        View root_View;


        public DessertVh(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvPriceNew = view.findViewById(R.id.tvPriceNew);
            tvPriceOld = view.findViewById(R.id.tvPriceOld);
            root_View = view.findViewById(R.id.root_View);
            imgProduct = view.findViewById(R.id.imgProduct);
            imgShare = view.findViewById(R.id.imgShare);


        }

    }
}
