/*
 * Shows notification entries as cards in a RecyclerView. The constructor stores the list and
 * context in static fields, so every instance and every holder shares them. onCreateViewHolder
 * inflates a card, and DataObjectHolder finds its views once and sends taps to the listener set by
 * setOnItemClickListener. onBindViewHolder reads type, title, text and image from each DataObject
 * and hides any part that is empty or not allowed. It loads images with Glide and hides the
 * progress bar when loading ends. addItem and deleteItem edit the shared list and tell the
 * RecyclerView which row changed.
 */
package lordatra.rksssi.worldinshort.notifications_module;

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

public class LordatraNotifRecyclerAdapter
        extends RecyclerView.Adapter<LordatraNotifRecyclerAdapter.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * Static, so building a new adapter replaces the list that older adapters and their holders
     * read from.
     */
    private static ArrayList<DataObject> mDataset;
    /**
     * Holders read this at tap time, so a listener set after binding still applies to rows already
     * on screen.
     */
    private static MyClickListener myClickListener;
    private static Context lordatraContext;

    /**
     * The field is static even though it is written through this, so the last listener set is used
     * by all adapters.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }


    /**
     * A static nested class can reach the outer class's static fields only, which is why the
     * listener and list are static.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView lordatraImg;
        TextView lordatraListAdTitle, lordatraSplText;
        RelativeLayout lordatraRL;
        private ProgressBar progressBar;

        /**
         * Each view is looked up once per holder, so binding a recycled row repeats no lookups.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);
            lordatraImg = (ImageView) itemView.findViewById(R.id.lordatraImg);
            lordatraListAdTitle = (TextView) itemView.findViewById(R.id.lordatraListAdTitle);
            lordatraSplText = (TextView) itemView.findViewById(R.id.lordatraSpl);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            lordatraRL = (RelativeLayout) itemView.findViewById(R.id.lordatraRL);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Needs setOnItemClickListener to have run first. getAdapterPosition() is
            // RecyclerView.NO_POSITION (-1) while a layout is pending; such a tap is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                myClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    public LordatraNotifRecyclerAdapter(ArrayList<DataObject> myDataset,
                                     Context context) {
        mDataset = myDataset;
        lordatraContext = context;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lordatra_notif_card, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {
        // getmg() must not return null, since equals is called on it directly below and again in
        // the click handler.
        String lordatraType = mDataset.get(position).getmg();
        String lordatraImage = mDataset.get(position).getmText3();
        String lordatra_title = mDataset.get(position).getmText1();
        String lordatra_text = mDataset.get(position).getmText2();

        // Only the exact type "news" hides the extra text; the block further down decides its
        // final visibility.
        if (lordatraType.equals("news")) {
            holder.lordatraSplText.setVisibility(View.GONE);
        } else {
            holder.lordatraSplText.setVisibility(View.VISIBLE);
            holder.lordatraSplText.setText(lordatra_text);
        }


        // The text is set before the check, so a null title just shows empty and is then hidden.
        holder.lordatraListAdTitle.setText(lordatra_title);
        // A blank title such as "  " trims to "" and so is hidden.
        if (lordatra_title == null || lordatra_title.trim().equals("") ||
                lordatra_title.length() <= 0) {
            holder.lordatraListAdTitle.setVisibility(View.GONE);
        } else {
            holder.lordatraListAdTitle.setVisibility(View.VISIBLE);
        }


        // This overrides the VISIBLE set above when the text is blank. Recycled rows keep their
        // old state, so each branch sets visibility both ways.
        if (lordatra_text == null || lordatra_text.trim().equals("") ||
                lordatra_text.length() <= 0 || lordatraType.equals("news")) {
            holder.lordatraSplText.setVisibility(View.GONE);
        } else {
            holder.lordatraSplText.setVisibility(View.VISIBLE);
        }

        if (lordatraImage == null || lordatraImage.trim().equals("") ||
                lordatraImage.length() <= 0 ||
                !(lordatraImage.startsWith("http") || lordatraImage.startsWith("https"))) {
            holder.lordatraImg.setVisibility(View.GONE);
            holder.lordatraRL.setVisibility(View.GONE);
        } else {
            holder.lordatraImg.setVisibility(View.VISIBLE);
            holder.lordatraRL.setVisibility(View.VISIBLE);

            // Both listener methods return false, so Glide still does its normal work on the
            // target; the listener only hides the progress bar, on success or failure.
            Glide.with(lordatraContext).load(lordatraImage).error(0)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource,
                                                       String model,
                                                       Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache,
                                                       boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.lordatraImg);
        }
    }

    /**
     * index must be between 0 and size(), or ArrayList.add throws IndexOutOfBoundsException.
     */
    public void addItem(DataObject dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * Later items shift down by one; notifyItemRemoved lets the RecyclerView animate just that
     * row.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * position is the adapter position of the tapped row, used by the caller to index its own
     * list.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
