/*
 * Binds a list of deal records to card rows showing a title, special text, a redeem amount, an
 * optional image and a date or live countdown label. The constructor fixes the dataset and a tab
 * number. onBindViewHolder reads the row's text fields and picks the label style from the tab, or
 * on tab 0 from the row's own seventh field. Countdown cases go to start_countDown, which stores a
 * CountDownTimer on the holder. Taps on a card or its buy button reach one static MyClickListener
 * with the adapter position.
 */
package lordatra.rksssi.worldinshort.rakhi_module;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.R;

public class LordatraDealsRecyclerAdapter extends RecyclerView.Adapter<LordatraDealsRecyclerAdapter.DataObjectHolder> {
    /**
     * Each adapter keeps its own dataset, context and tab. Only the click listener is static, so
     * every adapter instance shares it.
     */
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    private static MyClickListener myClickListener;
    private Context lordatraContext;
    private int selectedTab;
    private ArrayList<DataObject> mDataset;

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Finds each card's views once, so binding never searches the layout again; the holder itself
     * listens for taps on both the card and its buy button.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView lordatraListAdTitle;
        private TextView lordatraSplText;
        private TextView lordatraEndDtTime;
        private TextView lordatraRedeemRange;
        private TextView out_of_stock;
        private ImageView lordatraImg;
        private ProgressBar progressBar;
        private RelativeLayout lordatraRL;
        private Button buyNow;
        /**
         * The countdown now driving this row's end-time label, or null if none was started;
         * start_countDown writes it, and onBindViewHolder and onViewRecycled cancel it.
         */
        CountDownTimer timer;

        public DataObjectHolder(View itemView) {
            super(itemView);
            lordatraImg = (ImageView) itemView.findViewById(R.id.lordatraImg);
            lordatraListAdTitle = (TextView) itemView.findViewById(R.id.lordatraListAdTitle);
            lordatraSplText = (TextView) itemView.findViewById(R.id.lordatraSpl);
            lordatraEndDtTime = (TextView) itemView.findViewById(R.id.lordatraEndDtTime);
            lordatraRedeemRange = (TextView) itemView.findViewById(R.id.lordatraRedeemRange);
            out_of_stock = (TextView) itemView.findViewById(R.id.out_of_stock);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            lordatraRL = (RelativeLayout) itemView.findViewById(R.id.lordatraRL);
            buyNow = (Button) itemView.findViewById(R.id.buy_now);
            buyNow.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The card and the buy button both land here, and the View argument tells the listener
            // which one was tapped. getAdapterPosition returns RecyclerView.NO_POSITION (-1) while
            // an update is pending.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }


    /**
     * The list reference is kept as given, so later changes made by the caller show up here but
     * need a notify call before the rows redraw.
     */
    public LordatraDealsRecyclerAdapter(ArrayList<DataObject> myDataset, Context c, int tabType) {
        mDataset = myDataset;
        lordatraContext = c;
        selectedTab = tabType;

    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = null;
        if (selectedTab == 7) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lordatra_premium_card_new, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lordatra_premium_card_new, parent, false);
        }

        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // Holders are recycled, so the previous row's timer is cancelled and its blinking label
        // reset first. Otherwise the old countdown would keep writing to this row's TextView.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        holder.lordatraEndDtTime.clearAnimation();
        holder.lordatraEndDtTime.setTextColor(lordatraContext.getResources().getColor(R.color.lordatraShopText));

        String url = null;
        // Only the first image is shown; any exception while reading the image list leaves url
        // null, which hides the image area further down.
        try {
            if (mDataset.get(position).getImages().size() > 0) {
                url = mDataset.get(position).getImages().get(0);
            }
        } catch (Exception e) {
        }

        // Text fields are used by position: 1 special text, 2 end date, 3 start date, 4 redeem
        // info, 5 title; both dates must be in the yyyy-MM-dd HH:mm:ss form parsed below.
        String splText = mDataset.get(position).getmText1();
        String endDate = mDataset.get(position).getmText2();
        String startDate = mDataset.get(position).getmText3();
        String redeemInfo = mDataset.get(position).getmText4();
        String saleInfoShopTitle = mDataset.get(position).getmText5();
        holder.lordatraListAdTitle.setText(saleInfoShopTitle);
        holder.lordatraSplText.setText(splText);
        // Redeem info must contain a hyphen. The amount is the part after the first one, trimmed,
        // with any decimal part dropped: "10 - 250.50" gives "250.50" and then "250".
        String textToHighLight = redeemInfo.split("-")[1].trim();
        String finalText = "";
        if (textToHighLight.contains(".")) {
            finalText = textToHighLight.substring(0, textToHighLight.indexOf("."));
        } else {
            finalText = textToHighLight;
        }
        holder.lordatraRedeemRange.setText("Redeem DealMart Money Upto\n" + finalText);


        Date EndDate = null;
        SimpleDateFormat simpleDateFormat_http_date = null;
        String calParsedDate = null;
        simpleDateFormat_http_date = new SimpleDateFormat("dd MMM hh:mm a");
        final SimpleDateFormat simpleDateFormat_http_date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        // Tabs 7 and 9 show only the end date as day and month, with no time and no countdown.
        if (selectedTab == 7 || selectedTab == 9) {

            try {
                EndDate = simpleDateFormat_http_date1.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            simpleDateFormat_http_date = new SimpleDateFormat("dd MMM");
            calParsedDate = simpleDateFormat_http_date.format(EndDate).toString();
            holder.lordatraEndDtTime.setText(Html.fromHtml("<font color=\"#000000\">Sale Ends: </font>" + calParsedDate));


        } else {

            // On tab 0 each row picks its own style from text field 7, parsed as an int; on any
            // other tab the tab number is the style for every row. Style 0 shows end date and
            // time, 3 start date and time, 1 a countdown to the end, 2 a countdown to the start.
            int pageType = selectedTab;
            if (selectedTab == 0) {
                pageType = Integer.parseInt(mDataset.get(position).getmText7());
            }

            if (pageType == 0) {
                try {
                    EndDate = simpleDateFormat_http_date1.parse(endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                calParsedDate = new SimpleDateFormat("dd MMM hh:mm a").format(EndDate).toString();
                holder.lordatraEndDtTime.setText(Html.fromHtml("<font color=\"#000000\">Deal Ends: </font>" + calParsedDate));

            } else if (pageType == 3) {

                try {
                    EndDate = simpleDateFormat_http_date1.parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                calParsedDate = new SimpleDateFormat("dd MMM hh:mm a").format(EndDate).toString();
                holder.lordatraEndDtTime.setText(Html.fromHtml("<font color=\"#000000\">Deal Starts: </font>" + calParsedDate));

            } else if (pageType == 1) {
                // Before start this shows Not yet started, at or after end Expired, and in between
                // a countdown to the end.
                start_countDown(holder, startDate, endDate, holder.lordatraEndDtTime, "Deal Ends in: ", holder.timer);

            } else if (pageType == 2) {
                // Now is formatted to the parse pattern and passed as the start, so the
                // not-started check always passes, since the seconds-truncated value is never
                // after now. The timer then runs to the deal's start date, or shows Expired if
                // that date has passed.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = simpleDateFormat.format(Calendar.getInstance().getTime());
                start_countDown(holder, formattedDate, startDate, holder.lordatraEndDtTime, "Deal Starts in: ", holder.timer);
            }
        }

        // The image block is hidden when url is null, blank, does not begin with http, or is
        // exactly the fixed base path in the condition; otherwise Glide loads it while the spinner
        // shows.
        if (url == null || url.trim().equals("") || url.length() <= 0 ||
                (!url.startsWith("http") && !url.startsWith("https")) || url.trim().equals("http://www.dealmart.example/admin/uploads/saleoffers/"))
        {
            holder.lordatraImg.setVisibility(View.GONE);
            holder.lordatraRL.setVisibility(View.GONE);

        } else {
            holder.lordatraImg.setVisibility(View.VISIBLE);
            holder.lordatraRL.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);

            Glide.with(lordatraContext)
                    .load(url)
                    .error(0)
                    .listener(new RequestListener<String, GlideDrawable>() {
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
    }


    public void addItem(DataObject dataObj, int index) {
        // index must lie between 0 and the list size or ArrayList throws; notifyItemInserted then
        // animates just that row.
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // A row leaving the list, or the whole list at the screen's destroy, stops its countdown.
    @Override
    public void onViewRecycled(DataObjectHolder holder) {
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    /**
     * Parses both strings with the server pattern and picks one of three outcomes from the current
     * time: before start a blinking Not yet started, at or after end a blinking Expired, and in
     * between a one-second timer stored in holder.timer. A string that fails to parse is caught
     * and only printed, leaving the label as it was.
     */
    private void start_countDown(final DataObjectHolder holder, String start, String end, final TextView txt_timeleft, final String textToShow, final CountDownTimer timer) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal11 = Calendar.getInstance();
            Date date = sdf.parse(start);
            cal11.setTime(date);
            Calendar cal12 = Calendar.getInstance();
            Date date2 = sdf.parse(end);
            cal12.setTime(date2);

            // Read once at bind time and kept final, so every tick measures against this same
            // instant.
            final Calendar today = Calendar.getInstance();

            if (today.before(cal11)) {
                txt_timeleft.setTextColor(lordatraContext.getResources().getColor(R.color.colorPrimary));
                txt_timeleft.setText("Not yet started");
                // Alpha goes from 0 to 1 over one second and back again, forever, so the label
                // blinks until onBindViewHolder clears it on reuse.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                txt_timeleft.startAnimation(anim);
                return;
            }

            // Equal counts as ended: a deal whose end is exactly now shows Expired instead of
            // starting a zero-length timer.
            if (!today.before(cal12)) {
                txt_timeleft.setTextColor(lordatraContext.getResources().getColor(R.color.colorPrimary));
                txt_timeleft.setText("Expired");
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                txt_timeleft.startAnimation(anim);

                return;
            }

            // The timer runs from now until the end, so it stops at the deal's end. onTick adds
            // the time left to the bind time, and subtracting the bind time again gives milis1 as
            // end minus now.
            holder.timer = new CountDownTimer(cal12.getTimeInMillis() - today.getTimeInMillis(), 1000) {
                public void onTick(long millisUntilFinished) {

                    //set the cal
                    Calendar calen = Calendar.getInstance();
                    calen.setTimeInMillis(today.getTimeInMillis() + millisUntilFinished);
                    long milis1 = calen.getTimeInMillis() - today.getTimeInMillis();

//get the difference
                    long seconds = (milis1 / 1000) % 60;
                    long minutes = (milis1 / (1000 * 60)) % 60;
                    long hours = (milis1 / (1000 * 60 * 60)) % 24;
                    long diffInDays = TimeUnit.MILLISECONDS.toDays((milis1));
                    long hours1 = hours + (diffInDays >= 0 ? diffInDays * 24 : 0);
                    String diff = "";

                    // Each field gets a leading zero when it has one digit, so 5 becomes 05; a
                    // negative value such as -1 already has two characters and is left as it is.
                    if (hours1 >= 0)
                        diff += String.valueOf(hours1).length() > 1 ? hours1 + ":" : "0" + hours1 + ":";

                    if (minutes >= 0)
                        diff += String.valueOf(minutes).length() > 1 ? minutes + ":" : "0" + minutes + ":";

                    diff += String.valueOf(seconds).length() > 1 ? seconds + "" : "0" + seconds + "";


                    // Once end has passed, seconds go negative, for example "-1", so diff contains
                    // "-" and the row switches to Expired. At exactly zero it still shows
                    // "00:00:00".
                    if (String.valueOf(diff).equals("0") || (String.valueOf(diff).contains("-"))) {
                        txt_timeleft.setText("Expired");
                        txt_timeleft.setTextColor(lordatraContext.getResources().getColor(R.color.lordatraBlackColor));
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(1000); //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        txt_timeleft.startAnimation(anim);
                    } else {
                        holder.lordatraEndDtTime.setText(Html.fromHtml("<font color=\"#000000\">" + textToShow + "</font>" + String.valueOf(diff)));
                    }
                }

                public void onFinish() {
                    // At the end the row switches to Expired, as a tick one second past it would.
                    onTick(-1000);
                }
            };
            holder.timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Row tap callback, given the adapter position and the tapped view, either the card or its buy
     * button.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
