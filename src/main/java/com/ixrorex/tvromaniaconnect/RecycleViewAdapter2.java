/*
 * Turns a list of CanalTV into grid cells inflated from cardview_item_canal. Each holder looks up
 * the title and logo views once, so binding a position only sets that channel's text and image
 * resource.
 */
package com.ixrorex.tvromaniaconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Grid cells of a channel list: each channel's logo above its name.
 */
public class RecycleViewAdapter2 extends RecyclerView.Adapter<RecycleViewAdapter2.MyViewHolder> {

    private Context mContext;
    private List<CanalTV> mData;

    public RecycleViewAdapter2(Context mContext, List<CanalTV> mData) {
        this.mContext = mContext;
        // The list is kept by reference; getItemCount reads its size on each call.
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the cell its layout params from the
        // grid, while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_item_canal, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.canal_title.setText(mData.get(position).getTitle());
        holder.canal_img.setImageResource(mData.get(position).getThumbnail());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView canal_title;
        ImageView canal_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            canal_title = itemView.findViewById(R.id.canal_title);
            canal_img = itemView.findViewById(R.id.canal_img);
        }
    }
}
