/*
 * Shows gradient previews as circular images and keeps one of them selected. Tapping a preview
 * image reports its model through ClickListener, stores the tapped position in the static
 * row_index and calls notifyDataSetChanged. On the rebind that follows, the selected row gets the
 * highlight background and the slide animation, and every other row gets the circular shadow.
 * Since row_index is static, all instances share one selection, and each constructor resets it to
 * -1.
 */
package com.galsarel.Allinonewallpapers.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galsarel.Allinonewallpapers.R;
import com.galsarel.Allinonewallpapers.model.GradientRecyclerModel;

import java.util.List;

public class GradientAdapterRecycler extends RecyclerView.Adapter<GradientAdapterRecycler.MyViewHolder> {

    private List<GradientRecyclerModel> gradientModelList;
    public static int row_index;

    /**
     * Must be assigned through setOnItemClickListener before any image is tapped, because the tap
     * handler calls it without a null check.
     */
    public  ClickListener<GradientRecyclerModel> clickListener;
    Context context;

    Animation scaleUp;

    public GradientAdapterRecycler(List<GradientRecyclerModel> gradientlistgrid) {
        this.gradientModelList = gradientlistgrid;
        row_index= -1;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.gradientcircleview, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final GradientRecyclerModel gradientModel = gradientModelList.get(position);
        // The model supplies a drawable resource id, which is set on the image on every bind so a
        // recycled view shows its new row.
        holder.image.setImageResource(gradientModel.getGrdientimage());


        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(gradientModel);

                row_index=position;
                // position was captured when this row was bound; rebinding every row lets the old
                // selection fall back to the plain shadow.
                notifyDataSetChanged();
            }
        });



        if(row_index==position){
            holder.image.startAnimation(scaleUp);
            holder.relativeLayout.setBackgroundResource(R.drawable.header_bg);

        }else
        {
            // Views are recycled, so any highlight left from another position is cleared here.
            holder.relativeLayout.setBackgroundResource(R.drawable.circular_button_shadow);
        }


    }

    @Override
    public int getItemCount() {
        return gradientModelList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;


        RelativeLayout relativeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imagecolor2);

            relativeLayout = itemView.findViewById(R.id.change_backgroudid2);


            // Each holder overwrites the adapter-wide scaleUp field, so the field holds the
            // animation loaded by the most recently created holder.
            scaleUp = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_bottom);

            // Taps on the row outside the image reach this handler and do nothing; the selection
            // changes only through the image listener set in onBindViewHolder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            relativeLayout.invalidate();




        }


    }

    public void setOnItemClickListener(ClickListener<GradientRecyclerModel> clickListeneer){
        this.clickListener = clickListeneer;
    }

    /**
     * Receives the model of the tapped gradient.
     */
    public interface  ClickListener<TW> {
        void onItemClick(TW item);
    }

}
