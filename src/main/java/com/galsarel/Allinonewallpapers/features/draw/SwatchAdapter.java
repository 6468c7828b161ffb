/*
 * Base class for the brush swatch lists. Subclasses supply the item count, how a swatch looks and
 * what a tap does. This class inflates item_brush_swatch rows and tracks one selected index. A tap
 * stores the row's position, rebinds every row so only that one has a white background, and then
 * calls onTapped with the position.
 */
package com.galsarel.Allinonewallpapers.features.draw;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsarel.Allinonewallpapers.R;

/** A horizontal list of swatches; a tap marks the item with a white frame and reports it. */
public abstract class SwatchAdapter extends RecyclerView.Adapter<SwatchAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first swatch shows as selected until a tap or setSelectedColorIndex
     * changes it.
     */
    private int selectedColorIndex;

    SwatchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the index. The highlight moves the next time rows are bound, so call
     * notifyDataSetChanged afterwards to see the change at once.
     */
    public void setSelectedColorIndex(int selectedColorIndex) {
        this.selectedColorIndex = selectedColorIndex;
    }

    abstract void bind(ImageView swatch, int position);

    abstract void onTapped(int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brush_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bind(holder.swatch, position);
        // The frame is the item view's background behind the swatch. For example, with index 2
        // selected, row 2 turns white and every other row is transparent.
        holder.itemView.setBackgroundColor(position == selectedColorIndex ? Color.WHITE : Color.TRANSPARENT);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView swatch;

        ViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.swatch);
            itemView.setOnClickListener(view -> {
                // Read at the moment of the tap, so a recycled holder reports the row it shows
                // now.
                selectedColorIndex = getAdapterPosition();
                // Rebinding every row clears the old highlight as well as drawing the new one.
                notifyDataSetChanged();
                onTapped(selectedColorIndex);
            });
        }
    }
}
