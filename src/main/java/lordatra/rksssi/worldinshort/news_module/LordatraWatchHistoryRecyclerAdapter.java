/*
 * Turns a list of DataObject records into RecyclerView cards in one of two modes: payment cards
 * showing what was paid for, an amount with a currency prefix and a reformatted timestamp, or
 * media cards with title, duration, language, like count, a delete control and a remote image. The
 * mode flags come only from the constructors, and the holder constructor, onCreateViewHolder and
 * onBindViewHolder all branch on the same forPayHistory flag, so a holder only carries the views
 * its branch looks up. Tapping a like count sends a request through a shared REST client and bumps
 * the record and card on success, while the delete control, addItem and deleteItem change the
 * shared list and notify the RecyclerView. Two Glide targets that paint a loaded bitmap as a view
 * group's background are declared alongside.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.FontChangeCrawler;
import lordatra.rksssi.worldinshort.R;

public class LordatraWatchHistoryRecyclerAdapter extends
        RecyclerView.Adapter<LordatraWatchHistoryRecyclerAdapter.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * isHalfView selects compact media cards, forPayHistory selects payment cards, and isViewAll
     * starts true and is set true again by updateView; all three are per instance and set only by
     * the constructors or updateView.
     */
    boolean isHalfView,isViewAll=true,forPayHistory;
    /**
     * The tab is static, so every instance shares it; building another adapter replaces the tab
     * used by all existing instances.
     */
    private static  int selectedTab;

    /**
     * The caller's list is stored by reference, so inserts and removals made here and by the
     * caller affect the same list.
     */
    private ArrayList<DataObject> mDataset;
    private MyClickListener myClickListener;
    private Context lordatraContext;

    /**
     * An inner class so it can read forPayHistory and lordatraContext of the enclosing adapter;
     * fields of the branch not taken stay null.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView lordatraImg;
        private TextView lordatraMovieName,amt,paidFor,date;
        private TextView lordatraDuration,lordatraDel;
        private TextView lordatraLang,lordatraLikesCount;
        private CardView cardView;
        private LinearLayout lordatraLl,mainLay;
        private ProgressBar progressBar;
        private RelativeLayout lordatraRL;

        public DataObjectHolder(View itemView){
            super(itemView);

            if(forPayHistory){
                amt = (TextView)
                        itemView.findViewById(R.id.amt);
                paidFor = (TextView)
                        itemView.findViewById(R.id.paidFor);
                date = (TextView)
                        itemView.findViewById(R.id.date);
            }else{
                lordatraImg = (ImageView)
                        itemView.findViewById(R.id.lordatraImg);
                lordatraMovieName = (TextView)
                        itemView.findViewById(R.id.lordatraMovieName);
                lordatraDuration = (TextView)
                        itemView.findViewById(R.id.lordatraDuration);
                lordatraLang = (TextView)
                        itemView.findViewById(R.id.lordatraMovieLanguage);
                lordatraLikesCount = (TextView)
                        itemView.findViewById(R.id.lordatraLikesCount);

                progressBar = (ProgressBar)itemView.findViewById(R.id.progressBar);
                cardView = (CardView)itemView.findViewById(R.id.card_view);
                mainLay = (LinearLayout)itemView.findViewById(R.id.mainLay);
                lordatraDel = (TextView) itemView.findViewById(R.id.lordatraDel);

                // The card, its background and the inner layout get the same color once at
                // creation, so binding does not need to repeat it.
                cardView.setCardBackgroundColor(lordatraContext.getResources().getColor(R.color.lordatraBlackColor));
                cardView.setBackgroundColor(lordatraContext.getResources().getColor(R.color.lordatraBlackColor));
                mainLay.setBackgroundColor(lordatraContext.getResources().getColor(R.color.lordatraBlackColor));

                lordatraRL=(RelativeLayout)itemView.findViewById(R.id.lordatraRL);
                lordatraLl=(LinearLayout)itemView.findViewById(R.id.ll);
                // The title's bold face is set after the crawler has run over the whole item view,
                // so the crawler's pass cannot come after it.
                new FontChangeCrawler(lordatraContext.getAssets(), "fonts/helveticaneue.ttf").replaceFonts((ViewGroup)itemView);
                lordatraMovieName.setTypeface(Typeface.createFromAsset(lordatraContext.getAssets(), "fonts/helveticaneuebold.ttf"));
            }
        }

        @Override
        public void onClick(View v) {
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Each constructor overwrites the shared static tab; flags not passed keep their defaults
     * (isHalfView false, isViewAll true, forPayHistory false), so the first two constructors
     * always produce media cards.
     */
    public LordatraWatchHistoryRecyclerAdapter(ArrayList<DataObject> myDataset, Context context,int n) {
        mDataset = myDataset;
        lordatraContext=context;
        selectedTab=n;
    }
    public LordatraWatchHistoryRecyclerAdapter(ArrayList<DataObject>  myDataset, Context context,int n,boolean b) {
        mDataset = myDataset;
        lordatraContext=context;
        selectedTab=n;
        isHalfView=b;
    }
    /**
     * The only constructor that can turn on payment mode.
     */
    public LordatraWatchHistoryRecyclerAdapter(ArrayList<DataObject>  myDataset, Context context,int n,boolean b,boolean c,boolean d) {
        mDataset = myDataset;
        lordatraContext=context;
        selectedTab=n;
        isHalfView=b;
        isViewAll=c;
        forPayHistory=d;
    }
    @Override
    public DataObjectHolder onCreateViewHolder(final ViewGroup parent,final int viewType) {
        View view=null;
        if(forPayHistory){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lordatra_watch_history_card, parent, false);

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lordatra_pay_history_card, parent, false);

        }else{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lordatra_watch_history_card, parent, false);
        }

        // The holder constructor reads forPayHistory, which keeps its view lookups matched to the
        // layout inflated above.
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        if(forPayHistory){
            // The two fields are joined with no separator between them.
            holder.paidFor.setText("Paid For: " +  mDataset.get(position).getmText7()+mDataset.get(position).getmText1());
            // The prefix is "Rs. " only when getmText3 equals "India" exactly (case-sensitive),
            // otherwise "$"; for example "India" and "250" give "Amount: Rs. 250", "US" and "5"
            // give "Amount: $5". getmText3 must not be null, since equals is called on it.
            holder.amt.setText("Amount: " +(mDataset.get(position).getmText3().equals("India") ? "Rs. " : "$")+  mDataset.get(position).getmText4());
            // The stored 24-hour timestamp is reparsed and shown day-first in 12-hour form, so a
            // stored time of 13:05:00 shows as 01:05 PM.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = null;
            try {
                date = formatter.parse(mDataset.get(position).getmg());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

            holder.date.setText(""+newFormat.format(date));
        }else {
            // Concatenating with an empty string shows a null field as the text "null" instead of
            // throwing.
            holder.lordatraMovieName.setText("" + mDataset.get(position).getmText1());
            holder.lordatraDuration.setText("Duration: " + mDataset.get(position).getmText4());
            holder.lordatraLang.setText("" + mDataset.get(position).getmText3());
            holder.lordatraLikesCount.setText("" + mDataset.get(position).getmr() + " Likes");
            // Both branches set visibility and size because recycled holders keep whatever the
            // previous row set.
            if (isHalfView) {
                holder.lordatraDuration.setVisibility(View.GONE);
                holder.lordatraLikesCount.setVisibility(View.GONE);
                holder.lordatraMovieName.setTextSize(14);
                holder.lordatraLang.setTextSize(12);
            } else {
                holder.lordatraDuration.setVisibility(View.VISIBLE);
                holder.lordatraLikesCount.setVisibility(View.VISIBLE);
                holder.lordatraMovieName.setTextSize(17);
                holder.lordatraLang.setTextSize(16);
            }
            // A fresh listener replaces the previous one on each bind and removes the entry at the
            // bound position; notifyItemRangeChanged makes the following rows rebind so their
            // listeners pick up their shifted positions.
            holder.lordatraDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataset.remove(mDataset.get(position));
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mDataset.size());

                }
            });
            // A value of exactly "1" hides title and language; the else branch restores them for
            // recycled holders.
            if (mDataset.get(position).getmText9().equals("1")) {
                holder.lordatraMovieName.setVisibility(View.GONE);
                holder.lordatraLang.setVisibility(View.GONE);
            } else {

                holder.lordatraMovieName.setVisibility(View.VISIBLE);
                holder.lordatraLang.setVisibility(View.VISIBLE);
            }
            // Runs after the flag check, so a blank language is hidden whatever the flag, and the
            // title size of 13 overrides the 14 or 17 set above.
            if (holder.lordatraLang.getText().toString().trim().length() <= 0) {
                holder.lordatraLang.setVisibility(View.GONE);
                holder.lordatraMovieName.setTextSize(13);
            }

            holder.lordatraLikesCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up at click time from getAdapterPosition, so it matches
                    // the row currently shown even after earlier removals.
                    final DataObject item = mDataset.get(holder.getAdapterPosition());
                    SetLikeReq setLikeReq = new SetLikeReq();
                    setLikeReq.setMovie_id("" + item.getLordatra());
                    try {
                        // Relies on the static restInt of MoviesDashboardFrag; an exception thrown
                        // while issuing the call is caught and printed.
                        MoviesDashboardFrag.restInt.lordatraSetLike(setLikeReq, new Callback<SetLikeRes>() {
                            @Override
                            public void success(SetLikeRes setLikeRes, Response response) {
                                // The count comes from the record's stored string and rises by one
                                // per successful request, so "12" becomes "13"; a non-numeric
                                // value makes parseInt throw NumberFormatException.
                                int count = Integer.parseInt(item.getmr());
                                count++;
                                item.setmr("" + count);
                                // The card is updated only if the holder still shows this item;
                                // otherwise the new count stays in the record and appears on the
                                // next bind.
                                if (mDataset.indexOf(item) == holder.getAdapterPosition())
                                    holder.lordatraLikesCount.setText(item.getmr() + " Likes");
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // A failed request leaves the stored count and the card unchanged.
                                error.getMessage();
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Because of the empty-string concatenation url is never null here; a null field
            // becomes "null".
            String url = "" + mDataset.get(position).getmText2();

            // Relative image paths are resolved against the admin base URL
            if ((url != null) && !(url.trim().equals("")) && (url.length()) > 0 && !(url.startsWith("http"))) {
                url = "http://news-app.example/moviesadmin/" + url;
            }
            // Only non-blank http or https addresses other than one fixed address start a load;
            // anything else hides the image, spinner and container, which also resets recycled
            // holders.
            if ((url != null) && !(url.trim().equals("")) && (url.length()) > 0 && ((url.startsWith("http")) || url.startsWith("https"))
                    && !url.trim().equals("http://offers-site.example/admin/uploads/saleoffers/")) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.lordatraImg.setVisibility(View.VISIBLE);
                holder.lordatraRL.setVisibility(View.VISIBLE);
                // The placeholder shows during the load, both callbacks hide the spinner, and
                // returning false lets Glide still apply the loaded image or the error drawable
                // itself.
                Glide.with(lordatraContext).load(url).placeholder(R.drawable.card_bg_img).error(0).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.lordatraImg);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.lordatraImg.setVisibility(View.GONE);
                holder.lordatraRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row.
     */
    public void updateView() {
               isViewAll=true;
                notifyDataSetChanged();
    }

    /**
     * index must lie from 0 to size inclusive, otherwise ArrayList throws
     * IndexOutOfBoundsException; only the insertion is notified.
     */
    public void addItem(DataObject dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must lie from 0 to size minus 1, otherwise ArrayList throws IndexOutOfBoundsException.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static interface MyClickListener {
        public void onItemClick(int position, View v);
    }
    /**
     * A Glide target that puts the placeholder, error and loaded drawables on a ViewGroup's
     * background instead of an ImageView; getCurrentDrawable and setDrawable give Glide animations
     * access to that background, and subclasses decide through setResource how a loaded resource
     * becomes a background.
     */
    public abstract class ViewGroupTarget<Z> extends ViewTarget<ViewGroup, Z> implements GlideAnimation.ViewAdapter {
        public ViewGroupTarget(ViewGroup view) {
            super(view);
        }

        @Override
        public Drawable getCurrentDrawable() {
            return view.getBackground();
        }

        @Override
        public void setDrawable(Drawable drawable) {
            view.setBackground(drawable);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            view.setBackground(placeholder);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            view.setBackground(errorDrawable);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            view.setBackground(placeholder);
        }

        /**
         * The animation argument is ignored; the resource goes straight to the subclass.
         */
        @Override
        public void onResourceReady(Z z, GlideAnimation<? super Z> glideAnimation) {
            setResource(z);
        }

        protected abstract void setResource(Z resource);
    }
    /**
     * Wraps the decoded bitmap in a BitmapDrawable built from the given context's resources and
     * sets it as the layout's background.
     */
    public class LinearLayoutTarget extends ViewGroupTarget<Bitmap> {
        private Context context;

        public LinearLayoutTarget(Context context, LinearLayout view) {
            super(view);
            this.context = context;
        }

        @Override
        protected void setResource(Bitmap resource) {
            view.setBackground(new BitmapDrawable(context.getResources(), resource));
        }
    }

}
