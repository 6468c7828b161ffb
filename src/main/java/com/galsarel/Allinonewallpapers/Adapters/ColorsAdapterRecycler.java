/*
 * Shows color swatches as circular images and keeps one of them selected. onBindViewHolder sets
 * each swatch from the model's image resource and wires a tap on the image. A tap reports the
 * model to the listener, stores the tapped position in the static row_index and rebinds every row.
 * The selected row then gets the highlight background and the slide animation, and the others get
 * the plain shadow. Because row_index is static, all instances share one selection, and each new
 * adapter clears it.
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
import com.galsarel.Allinonewallpapers.model.ColorRecyclerModel;
import com.galsarel.Allinonewallpapers.views.ClickListenercolor;

import java.util.List;

public class ColorsAdapterRecycler extends RecyclerView.Adapter<ColorsAdapterRecycler.MyViewHolder> {

    Context context;
    private List<ColorRecyclerModel> colorlistgrid;
    public static int row_index;
    /**
     * Must be set through setOnItemClickListener before any swatch is tapped, because the tap
     * handler calls it without a null check.
     */
    public ClickListenercolor<ColorRecyclerModel> clickListener;
    Animation scaleUp;

    public ColorsAdapterRecycler(List<ColorRecyclerModel> colorlistgrid) {
        this.colorlistgrid = colorlistgrid;

        // -1 matches no position, so no swatch starts highlighted.
        row_index= -1;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.maincircularview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final ColorRecyclerModel colorRecModel = colorlistgrid.get(position);
        holder.image.setImageResource(colorRecModel.getmColor());


        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(colorRecModel);

                row_index=position;
                // Rebinding every row lets the old selection lose its highlight and the new one
                // gain it; position is the value captured when this row was bound.
                notifyDataSetChanged();
            }
        });

        if(row_index==position){
            holder.relativeLayout.setBackgroundResource(R.drawable.header_bg);

            holder.image.startAnimation(scaleUp);

        }else
        {
            // Views are recycled, so a view that was highlighted at another position must be reset
            // to the plain shadow here.
            holder.relativeLayout.setBackgroundResource(R.drawable.circular_button_shadow);
        }


    }

    @Override
    public int getItemCount() {
        return colorlistgrid.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        RelativeLayout relativeLayout;


        public MyViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imagecolor1);

            relativeLayout = itemView.findViewById(R.id.change_backgroudid9);

            // Each new holder overwrites the adapter-wide scaleUp field, so the field always holds
            // the animation loaded by the most recently created holder.
            scaleUp = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_bottom);

            relativeLayout.invalidate();



        }


    }

    public void setOnItemClickListener(ClickListenercolor<ColorRecyclerModel> clickListeneer) {
        this.clickListener = clickListeneer;
    }
}
