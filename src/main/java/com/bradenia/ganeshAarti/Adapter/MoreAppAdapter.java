/*
 * Binds a list of MoreAppModel entries to RecyclerView rows. Each row shows the app's image,
 * title, subtitle and price text, and a tap passes the entry's package name to
 * AppRater.openStorePage. One CustomFont is made per adapter and shared by every view holder, so
 * each Open Sans weight is loaded once for all rows.
 */
package com.bradenia.ganeshAarti.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenia.ganeshAarti.AppRater.AppRater;
import com.bradenia.ganeshAarti.Models.MoreAppModel;
import com.bradenia.ganeshAarti.R;
import com.bradenia.ganeshAarti.Utill.CustomFont;

import java.util.ArrayList;

/**
 * One row an app: image, title, subtitle and price. A tap opens the app's store page.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MoreAppModel> appList;
    private CustomFont customFont;

    public MoreAppAdapter(Context context, ArrayList<MoreAppModel> appList) {
        this.context = context;
        // The list is held by reference, and getItemCount reads its size on each call, so changes
        // show once the adapter is notified.
        this.appList = appList;
        customFont = new CustomFont(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is final so the listener can read it. Each bind sets a new listener, so a
        // recycled row opens the package of the item now bound to it.
        final MoreAppModel app = appList.get(position);
        // getimage holds an image resource id.
        holder.ivAppImage.setImageResource(app.getimage());
        holder.tvAppTitle.setText(app.gettitle());
        holder.tvAppSubTitle.setText(app.getsubtitle());
        holder.tvAppPrice.setText(app.getpriceType());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRater.openStorePage(context, app.getpackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    /**
     * The holder is an inner class so it can reach the adapter's customFont. Typefaces are set
     * once, when the holder is created, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAppImage;
        TextView tvAppTitle, tvAppSubTitle, tvAppPrice;

        ViewHolder(View view) {
            super(view);
            ivAppImage = (ImageView) view.findViewById(R.id.ivAppImage);
            tvAppTitle = (TextView) view.findViewById(R.id.tvAppTitle);
            tvAppSubTitle = (TextView) view.findViewById(R.id.tvAppSubTitle);
            tvAppPrice = (TextView) view.findViewById(R.id.tvAppPrice);
            tvAppTitle.setTypeface(customFont.setOpenSansSemiBold());
            tvAppSubTitle.setTypeface(customFont.setOpenSansRegular());
            tvAppPrice.setTypeface(customFont.setOpenSansBold());
        }
    }
}
