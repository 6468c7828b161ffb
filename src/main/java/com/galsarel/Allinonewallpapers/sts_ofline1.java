/*
 * Feeds a staggered grid that mixes image tiles with native ads. Every position divisible by
 * AD_DISPLAY_FREQUENCY is a full-width ad slot, and each remaining position maps back to an entry
 * of movies. Ad slots draw from mAdItems, a per-adapter cache that is filled from the first
 * supplied ad while the connectivity check passes. Image tiles load their link through Glide and
 * swap the progress bar for the image once it is ready. A tap reports the item to
 * OnRecyclerViewItemClickListener, stores selectedPosition and rebinds all rows to move the purple
 * highlight.
 */
package com.galsarel.Allinonewallpapers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class sts_ofline1 extends RecyclerView.Adapter<sts_ofline1.ViewHolder> implements View.OnClickListener{

    OnBottomReachedListener onBottomReachedListener;
    OnTopReachedListener onTopReachedListener;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private Context context;
    /**
     * Set on every bind, so it holds the most recently bound position, not the last position in
     * the list.
     */
    private int lastItemPosition;


    private int counter = 0;
    /**
     * Ad interval: positions 0, 13, 26 and so on are ads, and the ad at position p uses cache
     * index p / 13.
     */
    private int AD_DISPLAY_FREQUENCY=13;
    /**
     * Ads supplied by the caller; only the first element is ever read.
     */
    private final List<NativeAd> aditems;
    /**
     * Keeps the ad from the latest ad-slot bind. A slot with no cache entry, bound while aditems
     * is empty, therefore shows the previously bound ad again, or nothing if no ad has been set
     * yet.
     */
    NativeAd nativeAd;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_APP_INSTALL_AD_VIEW_TYPE = 1;
    private static final int NATIVE_CONTENT_AD_VIEW_TYPE = 2;
    private static final int POST_TYPE = 0;
    /**
     * Every entry must be a newMovie1, because onBindViewHolder casts each one.
     */
    private List<Object> movies;
    /**
     * Ad cache indexed by ad slot; entries are only appended, and at most one is added per bind of
     * a slot past the end of the cache.
     */
    private List<NativeAd> mAdItems;
    /**
     * -1 means no image tile is highlighted.
     */
    private int selectedPosition;


    // constructor to pass the activity where recyclerview will be loaded and our data list containing all the list items
    public sts_ofline1(Context context, List<Object> movies,List < NativeAd > aditems) {
        this.lastItemPosition= -1;
        this.mOnItemClickListener=null;
        this.aditems = aditems;
        this.context = context;
        selectedPosition = -1;
        this.movies = movies;
        mAdItems=new ArrayList<>();
    }

    // this will return the count of items in the list
    @Override
    public int getItemCount() {
        // Every ad slot (one per 12 images) counts, cached ad or not, as getItemViewType keeps
        // it, so no image loses its position and binding an ad leaves the count as it was.
        return movies.size() + (movies.size() + 11) / 12;
    }
    @Override
    public int getItemViewType(int position) {
        // Example: position 13 gives 13 % 13 == 0 and is an ad; position 14 gives 1 and is an
        // image.
        return position % AD_DISPLAY_FREQUENCY  == 0 ? NATIVE_APP_INSTALL_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }



    // this will inflate the xml design and assign to viewholder and return the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView;

        if(viewType == NATIVE_APP_INSTALL_AD_VIEW_TYPE){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_ad_unified, parent, false);
            // Ad slots get their own holder type, which onBindViewHolder casts back to reach the
            // NativeAdView.
            return new UnifiedNativeAdViewHoldersts1(v);
        }
        else
        {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            layoutView = layoutInflater.inflate(R.layout.gallery1, parent, false);
            ViewHolder holder= new ViewHolder(layoutView);
            // onBindViewHolder replaces this listener on every image row it binds, so this
            // registration lasts only until the first bind.
            layoutView.setOnClickListener(this);
            return holder;
        }
    }
    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.onBottomReachedListener = onBottomReachedListener;
    }
    //getting top reached
    public void setOnTopReachedListener(OnTopReachedListener onTopReachedListener){
        this.onTopReachedListener = onTopReachedListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The type is recomputed from the position rather than taken from the holder, so the ad
        // test and the index arithmetic below use the same rule.
        final int viewType=getItemViewType(position);

        lastItemPosition = position;


        if (viewType == NATIVE_APP_INSTALL_AD_VIEW_TYPE) {

            // Example: position 26 reuses cache entry 2 when at least three ads are cached;
            // otherwise it falls back to the first supplied ad.
            if (mAdItems.size() > position / AD_DISPLAY_FREQUENCY) {
                    nativeAd = mAdItems.get(position / AD_DISPLAY_FREQUENCY);
            }
            else
            {
                if(aditems.size()!=0) {
                    nativeAd = aditems.get(0);
                    Log.d("bgnativeAd: ,"+nativeAd, "bgposition: " + position / AD_DISPLAY_FREQUENCY);
                }
                // An ad is cached only while the connectivity check passes, so a slot bound
                // offline stays uncached and tries again on its next bind.
                if (ColorsView.InternetConnection.checkConnection(context)) {

                    if (nativeAd!=null) {
                        mAdItems.add(nativeAd);
                    }
                }
            }

            // ads span the full width of the staggered grid
            ((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(true);
            // nativeAd stays null until some ad has been obtained, and the slot then keeps its
            // inflated, unfilled layout.
            if (nativeAd != null) {
                populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHoldersts1) viewHolder).getAdView());
            } }
        else {

            // skip the ad slots that come before this position
            int itemIndex=position-(position/AD_DISPLAY_FREQUENCY)-1;
            Log.d("image is: "+viewType, "image is: " +
                    itemIndex);

            // The index skips ad slots: position - position/13 - 1 maps 1 to 0, 12 to 11 and 14 to
            // 14 - 1 - 1 = 12, so image indices continue across the ad at 13 without a gap.
            final newMovie1 menuItem = (newMovie1) movies.get(itemIndex);


            // The field is overwritten with the bound view's context before Glide uses it.
            context = viewHolder.imageView.getContext();
            Glide
                    .with(context)
                    .load(menuItem.getImageLink())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            ((BitmapDrawable) resource).getBitmap();
                            // The image stays hidden behind the progress bar until Glide delivers
                            // it; a failed load changes neither view.
                            viewHolder.imageView.setVisibility(View.VISIBLE);
                            viewHolder.progress.setVisibility(View.INVISIBLE);
                            // The tag and id are set only after the image loads; the click
                            // handler reads the item itself.
                            viewHolder.itemView.setTag(menuItem.getImageLink());
                            viewHolder.itemView.setId(menuItem.getId());
                            // Returning false lets Glide go on to set the drawable into imageView
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide's normal path for
                            // the target.
                            return false;
                        }
                    })
                    .into(viewHolder.imageView);
                    // Purple marks the tapped tile. Every other image tile is set to white,
                    // because recycled views may carry an old highlight.
                    if(selectedPosition==position){
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#800080"));                    }
                    else
                    {
                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));

                    }


            // Replaces the adapter-level listener from onCreateViewHolder, so the report uses the
            // bound item directly instead of the view's tag and id.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null) {
                        mOnItemClickListener.onItemClick(v, menuItem.getImageLink(), menuItem.getId());

                    }
                    selectedPosition = position;
                    // Rebinding all rows moves the purple background to the tapped tile; this also
                    // happens when no listener is set.
                    notifyDataSetChanged();
                }
            });
        }}

    /**
     * Fills the headline, body and call-to-action text, shows or hides the icon, and then
     * registers the ad with the view. The ad layout must already have assigned headline, body,
     * call-to-action and icon views, because each one is cast and used without a null check.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


         NativeAd.Image icon = nativeAd.getIcon();
         VideoController videoController = nativeAd.getMediaContent().getVideoController();

        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // An ad without an icon leaves the icon view invisible, so it still keeps its space in the
        // layout.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
          }
        // Registers the ad with the view only after every asset view has been filled in.
        adView.setNativeAd(nativeAd);

    }


    public ColorDrawable getRandomDrawbleColor() {
        // Each call creates a new Random and picks one of the eight colors with equal chance.
        int idx = new Random().nextInt(vibrantLightColorList.length);
        return vibrantLightColorList[idx];
    }

     private ColorDrawable[] vibrantLightColorList = {
            new ColorDrawable(Color.parseColor("#9ACCCD")),
            new ColorDrawable(Color.parseColor("#8FD8A0")),
            new ColorDrawable(Color.parseColor("#CBD890")),
            new ColorDrawable(Color.parseColor("#DACC8F")),
            new ColorDrawable(Color.parseColor("#D9A790")),
            new ColorDrawable(Color.parseColor("#D18FD9")),
             new ColorDrawable(Color.parseColor("#FF6772")),
             new ColorDrawable(Color.parseColor("#DDFB5C")),

    };
    // Interface for handling item clicks
    public interface OnRecyclerViewItemClickListener {
        /**
         * Implemented by the screen that hosts the grid to learn which tile was tapped.
         */
        void onItemClick(View view, int position, int id);
    }
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener!=null) {
            // Reports the tag and id stored on the view; Glide's ready callback is where those are
            // set for image tiles.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(),v.getId());
        }



     }




    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }


    public void onBackPressed() {
    }


    // the custom holder to define the ui elements of custom list items which will be mapped/bind with a custom list item object
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // hold references to elements inside the custom xml design of row of the list

        public ImageView imageView;
        ProgressBar progress;

        // constructor which will receive the inflates view colum in its parameter which in turn will be referred by super i.e parent class
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both views come from the gallery item layout; ad slots use their own holder and
            // never reach these lookups.
            imageView= itemView.findViewById(R.id.item_sticker);
            progress = itemView.findViewById(R.id.progress);

        }
    }
}
