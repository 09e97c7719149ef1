/*
 * Backs a RecyclerView of cart rows built from a shared list of DataObject items, one inflated
 * card per item. onBindViewHolder fills each card's labels from the item's text slots and starts a
 * Glide image load only for http URLs, showing a spinner until Glide reports success or failure.
 * Taps on a row's button go through the holder to the single listener set by
 * setOnItemClickListener, which receives the adapter position. The list is used by reference, so
 * the owner must change it and then call a notify method before the next bind.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import lordatra.rksssi.worldinshort.LordatraConstantValues;
import lordatra.rksssi.worldinshort.R;

/**
 * Cart rows: gift name, image, quantity, price and shipping. Item slots as built by
 * LordatraRakhiCart: 2 name, 3 shipping, 5 payable, 9 image, 10 quantity. The row's button
 * reports a click, which the cart treats as "remove this item".
 */
public class LordatraRakhiCartRecyclerViewAdapter extends RecyclerView.Adapter<LordatraRakhiCartRecyclerViewAdapter.DataObjectHolder> {
    /**
     * The caller's own list, not a copy, so removing an item outside the adapter without notifying
     * it leaves positions out of step.
     */
    private ArrayList<DataObject> mDataset;
    private Context lordatraContext;
    /**
     * Optional; until it is set, button taps are ignored.
     */
    private MyClickListener myClickListener;

    /**
     * Looks up the card's views once per inflated row, so rebinding a recycled row only sets text
     * and visibility.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView lordatraImg;
        TextView lordatraListAdTitle, lordatraSplText, lordatraEndDtTime, lordatraRedeemRange;
        RelativeLayout lordatraRL;
        ProgressBar progressBar;
        Button removeBtn;

        public DataObjectHolder(View itemView) {
            super(itemView);
            lordatraImg = (ImageView) itemView.findViewById(R.id.lordatraImg);
            lordatraListAdTitle = (TextView) itemView.findViewById(R.id.lordatraListAdTitle);
            lordatraSplText = (TextView) itemView.findViewById(R.id.lordatraSpl);
            lordatraEndDtTime = (TextView) itemView.findViewById(R.id.lordatraEndDtTime);
            lordatraRedeemRange = (TextView) itemView.findViewById(R.id.lordatraRedeemRange);
            lordatraRL = (RelativeLayout) itemView.findViewById(R.id.lordatraRL);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            // The card layout's "buy_now" button is relabelled as a remove button here, so every
            // row shows that label regardless of the layout's default text.
            removeBtn = (Button) itemView.findViewById(R.id.buy_now);
            removeBtn.setText(R.string.views_remove);
            removeBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() returns NO_POSITION while a removal is still being laid out;
            // without this check a quick second tap could pass -1 to the listener and index
            // outside the list.
            if (myClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                myClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    public LordatraRakhiCartRecyclerViewAdapter(ArrayList<DataObject> myDataset, Context context) {
        mDataset = myDataset;
        lordatraContext = context;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lordatra_premium_card_new, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {
        DataObject item = mDataset.get(position);
        // Any value other than 1 selects dollars; for example, with 1 and a slot 5 value of "250",
        // the row reads "Price: Rs. 250".
        String currency = LordatraConstantValues.lordatraIsIndiaSelected != 1 ? "$ " : "Rs. ";
        holder.lordatraListAdTitle.setText(item.getmText2());
        // Values are shown as stored in the item, with no number formatting, so an item's slot 10
        // value of "2" shows as "Quantity: 2".
        holder.lordatraSplText.setText("Quantity: " + item.getmText10());
        holder.lordatraEndDtTime.setText("Price: " + currency + item.getmText5());
        holder.lordatraRedeemRange.setText("Shipping: " + currency + item.getmText3());

        String url = item.getmText9();
        // Only a URL starting with "http" (which also covers https) starts a load; null, empty or
        // relative values hide the image area instead.
        if (url != null && url.startsWith("http")) {
            // Set visible again explicitly because a recycled holder may have been hidden by the
            // else branch for an earlier item.
            holder.lordatraRL.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            Glide.with(lordatraContext).load(url)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on with its own handling, such as
                            // setting the error drawable; true would mean this listener handled
                            // the result itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Hides the spinner as soon as the image is ready, including when it
                            // comes from the memory cache.
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.lordatraImg);
        } else {
            // Hides the whole image area for rows without a usable URL, so a recycled card does
            // not go on showing another item's picture.
            holder.lordatraRL.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Implemented by the cart screen; the position it receives is the adapter position at the time
     * of the tap.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
