/*
 * Shows texture thumbnails as circular images, using the same item layout as the color list, and
 * keeps one texture selected. Each bind sets the model's image resource and wires a tap that
 * reports the model through ClickListenerTexture. The tap also stores the position in the static
 * row_index and rebinds all rows. The selected row gets the highlight background and the slide
 * animation, and the other rows get the circular shadow. All instances share the static selection,
 * and each constructor resets it to -1.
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
import com.galsarel.Allinonewallpapers.model.TextureRecyclerModel;
import com.galsarel.Allinonewallpapers.views.ClickListenerTexture;

import java.util.List;

public class TextureAdapterRecycler extends RecyclerView.Adapter<TextureAdapterRecycler.MyViewHolder> {

    Context context;

    private List<TextureRecyclerModel> mTextureList;
    public static int row_index;
    /**
     * setOnItemClickListener must be called before any texture is tapped, because the tap handler
     * calls this listener without a null check.
     */
    public ClickListenerTexture<TextureRecyclerModel> clickListener;
    Animation scaleUp;

    public TextureAdapterRecycler(List<TextureRecyclerModel> mTextureList) {
        this.mTextureList = mTextureList;
        row_index = -1;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.maincircularview, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final TextureRecyclerModel textureRecyclerModel = mTextureList.get(position);
        holder.image.setImageResource(textureRecyclerModel.getImagetexture());


        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(textureRecyclerModel);

                row_index = position;
                // Rebinding all rows moves the highlight from the previously selected texture to
                // the one just tapped.
                notifyDataSetChanged();
            }
        });

        if (row_index == position) {


            holder.image.startAnimation(scaleUp);
            holder.mChangeIt.setBackgroundResource(R.drawable.header_bg);

        } else {
            // Recycled views can still carry the highlight of another position, so it is reset
            // here.
            holder.mChangeIt.setBackgroundResource(R.drawable.circular_button_shadow);
        }


    }

    @Override
    public int getItemCount() {
        return mTextureList.size();
    }




    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        RelativeLayout mChangeIt;



        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imagecolor1);

            mChangeIt = itemView.findViewById(R.id.change_backgroudid9);

            // Each holder overwrites the adapter-wide scaleUp field, so the field holds the
            // animation loaded by the most recently created holder.
            scaleUp = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_bottom);

            mChangeIt.invalidate();

        }


    }

    public void setOnItemClickListener(ClickListenerTexture<TextureRecyclerModel> clickListenerr) {
        this.clickListener = clickListenerr;
    }

    /**
     * Callback taking the tapped item; the adapter's own clickListener field uses
     * ClickListenerTexture rather than this type.
     */
    public interface ClickListenerT<TF> {
        void onItemClickT(TF item);
    }


}
