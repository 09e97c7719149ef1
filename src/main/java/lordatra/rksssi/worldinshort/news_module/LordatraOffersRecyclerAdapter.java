/*
 * Binds a list of DataObject items into RecyclerView cards. onCreateViewHolder inflates the card
 * layout and caches its views in a DataObjectHolder. onBindViewHolder copies one item's text into
 * those views and starts a Glide image load when the item has a usable link. The adapter keeps the
 * caller's list by reference, so changes to it show only after the caller notifies the adapter.
 * Glide ties its loads to the context passed in.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.R;

/**
 * News stories as a plain list of cards (lordatra_offer_card): title, text, reporter and date, image.
 */
public class LordatraOffersRecyclerAdapter extends RecyclerView.Adapter<LordatraOffersRecyclerAdapter.DataObjectHolder> {
    private ArrayList<DataObject> mDataset;
    private Context lordatraContext;

    /**
     * Static, so it holds no reference to the adapter; findViewById runs once per card here rather
     * than on every bind.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        ImageView lordatraImg;
        TextView lordatraListAdTitle, lordatraSplText, byText;
        RelativeLayout lordatraRL;
        ProgressBar progressBar;

        public DataObjectHolder(View itemView) {
            super(itemView);
            lordatraImg = (ImageView) itemView.findViewById(R.id.lordatraImg);
            lordatraListAdTitle = (TextView) itemView.findViewById(R.id.lordatraListAdTitle);
            lordatraSplText = (TextView) itemView.findViewById(R.id.lordatraSpl);
            byText = (TextView) itemView.findViewById(R.id.byText);
            lordatraRL = (RelativeLayout) itemView.findViewById(R.id.lordatraRL);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * The list is stored, not copied. It must not be null, because getItemCount calls size on it.
     */
    public LordatraOffersRecyclerAdapter(ArrayList<DataObject> myDataset, Context context) {
        mDataset = myDataset;
        lordatraContext = context;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the card take its layout params from the
        // RecyclerView, which does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lordatra_offer_card, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {
        DataObject item = mDataset.get(position);
        holder.lordatraListAdTitle.setText(item.getmText1());
        holder.lordatraSplText.setText(item.getmText2());
        // Joins two values after "By " with a line break between them. String concatenation prints
        // a null value as the text "null".
        holder.byText.setText("By " + item.getmg() + "\n" + item.getmb());

        String url = item.getmr();
        // Only a non-null value starting with "http" counts as an image link, so "https" passes
        // too. An empty string or a relative path hides the whole image area.
        if (url != null && url.startsWith("http")) {
            holder.lordatraRL.setVisibility(View.VISIBLE);
            holder.lordatraImg.setVisibility(View.VISIBLE);
            // The progress bar stays visible until Glide reports either success or failure through
            // the listener below.
            holder.progressBar.setVisibility(View.VISIBLE);
            // On failure Glide shows the loading icon as the error image; the listener runs in
            // addition to that.
            Glide.with(lordatraContext).load(url).error(R.drawable.lordatra_loading_icon)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on and set the error drawable on the
                            // view itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide put the loaded image into the view as
                            // usual.
                            return false;
                        }
                    }).into(holder.lordatraImg);
        } else {
            // Views are recycled, so every visibility set in the other branch must be undone here;
            // otherwise a card without an image could show a previous item's image area.
            holder.lordatraRL.setVisibility(View.GONE);
            holder.lordatraImg.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
