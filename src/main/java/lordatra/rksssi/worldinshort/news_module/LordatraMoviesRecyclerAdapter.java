/*
 * Binds a list of DataObject entries to movie cards in a RecyclerView, filling title, duration,
 * language and like count, sizing text for a full or half-width layout and loading the poster
 * through Glide. Each holder applies the app fonts once when created and forwards card taps to the
 * registered MyClickListener. A tap on the like count posts a like and, on success, adds one to
 * the stored count. getItemCount can cut the list to what fits in four slots until updateView
 * switches to showing every item. Two Glide target classes let a loaded image become a layout's
 * background instead of an ImageView's content.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.FontChangeCrawler;
import lordatra.rksssi.worldinshort.R;

public class LordatraMoviesRecyclerAdapter extends RecyclerView.Adapter<LordatraMoviesRecyclerAdapter.DataObjectHolder> {

    private static String LOG_TAG = "MyRecyclerViewAdapter";

    /**
     * The caller's list is kept as is, so addItem and deleteItem change that same list and the
     * caller sees their edits.
     */
    private ArrayList<DataObject> mDataset;
    /**
     * Set through setOnItemClickListener; a card tap calls it with no null check, so it must be
     * set before cards can be tapped.
     */
    private MyClickListener myClickListener;
    /**
     * The tab is static, so all instances share the value from the adapter constructed last.
     * Holders use this adapter's context for fonts and Glide.
     */
    private Context lordatraContext;
    private static int selectedTab;
    /**
     * isHalfView starts false and isViewAll true; only the five-argument constructor can start
     * with a shortened list.
     */
    boolean isHalfView, isViewAll=true;

    public class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ImageView lordatraImg;

        private TextView lordatraMovieName;
        private TextView lordatraDuration;
        private TextView lordatraLang, lordatraLikesCount;

        private ProgressBar progressBar;
        private RelativeLayout lordatraRL;
        private LinearLayout lordatraLl;

        public DataObjectHolder(View itemView) {
            super(itemView);
            lordatraImg=(ImageView)itemView.findViewById(R.id.lordatraImg);

            lordatraMovieName = (TextView) itemView.findViewById(R.id.lordatraMovieName);
            lordatraDuration = (TextView) itemView.findViewById(R.id.lordatraDuration);
            lordatraLang = (TextView) itemView.findViewById(R.id.lordatraMovieLanguage);
            lordatraLikesCount = (TextView) itemView.findViewById(R.id.lordatraLikesCount);
            progressBar=(ProgressBar) itemView.findViewById(R.id.progressBar);
            lordatraRL=(RelativeLayout)itemView.findViewById(R.id.lordatraRL);
            lordatraLl=(LinearLayout)itemView.findViewById(R.id.ll);
            // The crawler sets the regular face on every view under the card, so the bold face has
            // to be applied to the title afterwards or it would be overwritten.
            FontChangeCrawler fontChanger = new FontChangeCrawler(lordatraContext.getAssets(), "fonts/helveticaneue.ttf");
            fontChanger.replaceFonts((ViewGroup)itemView);
            Typeface tf1 = Typeface.createFromAsset(lordatraContext.getAssets(), "fonts/helveticaneuebold.ttf");
            lordatraMovieName.setTypeface(tf1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the position at tap time, which RecyclerView reports as NO_POSITION (-1)
            // while the item's removal is still pending.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public LordatraMoviesRecyclerAdapter(ArrayList<DataObject> myDataset, Context context, int tab) {
        mDataset = myDataset;
        lordatraContext=context;
        selectedTab=tab;
    }
    public LordatraMoviesRecyclerAdapter(ArrayList<DataObject> myDataset, Context context, int tab, boolean isHalfView) {
        mDataset = myDataset;
        lordatraContext=context;
        selectedTab=tab;
        this.isHalfView=isHalfView;
    }
    public LordatraMoviesRecyclerAdapter(ArrayList<DataObject> myDataset, Context context, int tab, boolean isHalfView, boolean isViewAll) {
        mDataset = myDataset;
        lordatraContext=context;
        selectedTab=tab;
        this.isHalfView=isHalfView;
        this.isViewAll=isViewAll;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lordatra_movie_card, parent, false);
        holder = new LordatraMoviesRecyclerAdapter.DataObjectHolder
                (view);
        return (DataObjectHolder) holder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        String url;
        // Concatenating with an empty string turns each value into text; a null value shows as the
        // word null.
        holder.lordatraMovieName.setText(""+mDataset.get(position).getmText1());
        holder.lordatraDuration.setText("Duration: "+mDataset.get(position).getmText4()+"");
        holder.lordatraLang.setText(""+mDataset.get(position).getmText3());
        holder.lordatraLikesCount.setText(mDataset.get(position).getmr()+" Likes");

        // Holders are recycled, so each branch sets both visibility and size; without the reset
        // one card's half-view look would carry into another.
        if (isHalfView){
            holder.lordatraDuration.setVisibility(View.GONE);
            holder.lordatraLikesCount.setVisibility(View.GONE);
            holder.lordatraMovieName.setTextSize(14);
            holder.lordatraLang.setTextSize(12);
        }else {
            holder.lordatraDuration.setVisibility(View.VISIBLE);
            holder.lordatraLikesCount.setVisibility(View.VISIBLE);
            holder.lordatraMovieName.setTextSize(17);
            holder.lordatraLang.setTextSize(16);
        }

        // A "1" in getmText9 hides the title and language; the same flag counts as two slots in
        // getItemCount. The value must not be null.
        if (mDataset.get(position).getmText9().equals("1")){
            holder.lordatraMovieName.setVisibility(View.GONE);
            holder.lordatraLang.setVisibility(View.GONE);
        }else {
            holder.lordatraMovieName.setVisibility(View.VISIBLE);
            holder.lordatraLang.setVisibility(View.VISIBLE);
        }

        // This runs after the sizes above, so a blank language overrides them and the title drops
        // to 13 in either layout.
        if (holder.lordatraLang.getText().toString().trim().length()<=0){
            holder.lordatraLang.setVisibility(View.GONE);
            holder.lordatraMovieName.setTextSize(13);
        }

        // The item is looked up at tap time from the holder's current position, not the bound one,
        // so it follows inserts and removals made since binding.
        holder.lordatraLikesCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DataObject item = mDataset.get(holder.getAdapterPosition());
                SetLikeReq setLikeReq=new SetLikeReq();
                setLikeReq.setMovie_id(""+item.getLordatra());

                try {
                    MoviesDashboardFrag.restInt.lordatraSetLike(setLikeReq, new Callback<SetLikeRes>() {
                        @Override
                        public void success(SetLikeRes setLikeRes, Response response) {
                            // The count is parsed and raised by one, e.g. "12" becomes "13", and
                            // stored on the item even if its card has scrolled away. The text is
                            // updated only when the holder still shows this item, since by then it
                            // may have been rebound to another.
                            int likes = Integer.parseInt(item.getmr());
                            likes = likes + 1;
                            item.setmr(""+likes);
                            if (mDataset.indexOf(item) == holder.getAdapterPosition())
                                holder.lordatraLikesCount.setText(item.getmr()+" Likes");
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A failed request leaves the count unchanged and is otherwise
                            // ignored.
                            error.getMessage();
                        }
                    });
                } catch (Exception e) {
                    // Only errors thrown while sending the request land here; errors inside the
                    // callbacks do not.
                    e.printStackTrace();
                }
            }
        });

        // A null, empty or blank URL hides the image, its progress bar and its container. A path
        // without a scheme gets the movies admin base put in front of it.
        url=mDataset.get(position).getmText2();
        if (url!=null&&!url.trim().equals("")&&url.length()>0){
            // Relative image paths are resolved against the admin uploads base
            if (!(url.startsWith("http")||url.startsWith("https"))){
                url="http://newsapp.example/moviesadmin/"+url;
            }
            // After prefixing, the card is still hidden if the URL equals one fixed base folder
            // with no file name.
            if (!(url!=null&&!url.trim().equals("")&&url.length()>0)||
                    (!(url.startsWith("http")||url.startsWith("https")))||
                    url.trim().equals("http://offers.example/admin/uploads/saleoffers/"))
            {
                holder.progressBar.setVisibility(View.GONE);
                holder.lordatraImg.setVisibility(View.GONE);
                holder.lordatraRL.setVisibility(View.GONE);
            }
            else {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.lordatraImg.setVisibility(View.VISIBLE);
                holder.lordatraRL.setVisibility(View.VISIBLE);
                // The placeholder shows while loading; both listener callbacks only hide the
                // progress bar and return false, so Glide still delivers the loaded image or error
                // result to the ImageView itself. DiskCacheStrategy.ALL caches both the source and
                // the resized image.
                Glide.with(lordatraContext).load(url).placeholder(R.drawable.card_bg_img).error(0).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<String, GlideDrawable>() {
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
            }
        }else {
            holder.progressBar.setVisibility(View.GONE);
            holder.lordatraImg.setVisibility(View.GONE);
            holder.lordatraRL.setVisibility(View.GONE);
        }
    }

    /**
     * Showing every item changes the count, so the whole list is refreshed rather than single
     * items.
     */
    public void updateView() {
        isViewAll=true;
        notifyDataSetChanged();
    }

    /**
     * index must lie between 0 and the list size; ArrayList throws otherwise, before any
     * notification.
     */
    public void addItem(DataObject dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must name an existing item; removal shifts later items down by one.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {

        // With isViewAll set or fewer than three items the whole list is shown. Otherwise
        // unflagged items take one slot and flagged ones two, and counting stops once four slots
        // are used. For flags 1,1 the count reaches 4 after two items and 2 is returned; for 0,1,0
        // it reaches 4 at the third and 3 is returned; four unflagged items return 4.
        if (isViewAll || mDataset.size()<3)
            return mDataset.size();
        else {
            // Items flagged "1" take two slots; show only as many as fit four slots
            int count=0;
            if (mDataset.get(0).getmText9().equals("1"))
                count=count+2;
            else
                count=count+1;
            if (mDataset.get(1).getmText9().equals("1"))
                count=count+2;
            else
                count=count+1;
            if (count>=4)
                return 2;
            if (mDataset.get(2).getmText9().equals("1"))
                count=count+2;
            else
                count=count+1;
            if (count>=4)
                return 3;
            if (mDataset.size()>3){
                if (mDataset.get(3).getmText9().equals("1"))
                    count=count+2;
                else
                    count=count+1;
                if (count>=4)
                    return 4;
            }
            // Reached only with exactly three unflagged items, since a fourth item always brings
            // the count to four; the result is then 3.
            if (!isViewAll && mDataset.size()>4)
                return 4;
            else return mDataset.size();
        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * A Glide target that draws into a ViewGroup's background: placeholder, error and cleared
     * drawables all become the background, and the loaded resource goes to the subclass through
     * setResource. getCurrentDrawable and setDrawable let Glide's animations read and replace that
     * background.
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

        @Override
        public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
            setResource(resource);
        }

        protected abstract void setResource(Z resource);

    }
    /**
     * Wraps the bitmap in a BitmapDrawable built with the given context's resources, so it is
     * scaled for the screen density, and sets it as the layout's background.
     */
    public class LinearLayoutTarget extends ViewGroupTarget<Bitmap> {

        private Context context;

        public LinearLayoutTarget(Context context, LinearLayout linearLayout) {
            super(linearLayout);
            this.context = context;
        }

        @Override
        protected void setResource(Bitmap resource) {
            view.setBackground(new BitmapDrawable(context.getResources(), resource));
        }

    }

}
