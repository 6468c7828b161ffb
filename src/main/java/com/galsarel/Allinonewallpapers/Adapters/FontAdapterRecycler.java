/*
 * Lists font samples, each row showing a model's style name drawn in that model's own Typeface,
 * and keeps one row selected. A tap on the text reports the model through ClickListenerF, records
 * its position in the static row_index and rebinds every row. onBindViewHolder then gives the
 * selected row the highlighted background and starts the slide animation on its text, while the
 * other rows get the plain button shadow. The selection is shared by all instances, and each
 * constructor resets it to -1.
 */
package com.galsarel.Allinonewallpapers.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsarel.Allinonewallpapers.R;
import com.galsarel.Allinonewallpapers.model.FontRecyclerModel;

import java.util.List;

public class FontAdapterRecycler extends RecyclerView.Adapter<FontAdapterRecycler.MyViewHolder> {
    private List<FontRecyclerModel> fontsModels;
    public static int row_index;

    /**
     * setOnItemClickListenerF must be called before any row is tapped, because the tap handler
     * calls this without a null check.
     */
    public ClickListenerF<FontRecyclerModel> clickListener;
    public static Typeface[] fonts = new Typeface[0];
    Animation scaleUp;

    public FontAdapterRecycler(List<FontRecyclerModel> fontsModels) {
        this.fontsModels = fontsModels;
        row_index= -1;
    }

    private Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.fonts_layout, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final FontRecyclerModel fontRecyclerModel = fontsModels.get(position);
        holder.textViewFonts.setText(fontRecyclerModel.getmFontsStyles());

        // Setting the typeface on every bind matters because a recycled view would otherwise keep
        // the font of the row it showed before.
        holder.textViewFonts.setTypeface(fontRecyclerModel.getTf());

        holder.textViewFonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClickF(fontRecyclerModel);
                row_index=position;
                // Rebinding every row moves the highlight: the row at the old row_index falls into
                // the else branch and the tapped row into the if branch.
                notifyDataSetChanged();
            }
        });


        if(row_index==position){

            holder.textViewFonts.startAnimation(scaleUp);
            holder.relativeLayout.setBackgroundResource(R.drawable.fonthighlighted);

        }else
        {
            // Views are recycled, so this reset clears any highlight a view carried from another
            // position.
            holder.relativeLayout.setBackgroundResource(R.drawable.button_shadow);
        }


    }

    @Override
    public int getItemCount() {
        return fontsModels.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewFonts;
        LinearLayout relativeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            relativeLayout = itemView.findViewById(R.id.fonts_border);
            textViewFonts = itemView.findViewById(R.id.fonts_txt);

            // Each holder overwrites the adapter-wide scaleUp field, so the field holds the
            // animation loaded by the most recently created holder.
            scaleUp = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_bottom);

        }


    }

    public void setOnItemClickListenerF(ClickListenerF<FontRecyclerModel> clickListenerF){
        this.clickListener = clickListenerF;
    }

    /**
     * Receives the model of the tapped font row.
     */
    public interface ClickListenerF<TF> {
        void onItemClickF(TF item);
    }

}
