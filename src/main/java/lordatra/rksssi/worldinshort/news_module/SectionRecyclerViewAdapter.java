/*
 * Shows an outer list with one row per SectionModel, and each row holds a nested RecyclerView of
 * that section's DataObject cards. The RecyclerViewType passed to the constructor sets the layout
 * of every inner list. Each bind builds a new layout manager and a new
 * LordatraMoviesRecyclerAdapter for the row. openItem maps a card's type to the Activity it starts
 * and writes the extras that Activity reads.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import lordatra.rksssi.worldinshort.DataObject;
import lordatra.rksssi.worldinshort.R;

/**
 * Dashboard sections: a title, a "View All" link and the section's movie cards. Tapping a card
 * opens the screen for its type, with the extras the push service uses for the same screens.
 */
public class SectionRecyclerViewAdapter extends RecyclerView.Adapter<SectionRecyclerViewAdapter.SectionViewHolder> {

    private Context context;
    private RecyclerViewType recyclerViewType;
    /**
     * getItemCount and onBindViewHolder read this list directly, so a caller that changes it must
     * notify this adapter.
     */
    private ArrayList<SectionModel> sectionModelArrayList;

    public SectionRecyclerViewAdapter(Context context, RecyclerViewType recyclerViewType, ArrayList<SectionModel> sectionModelArrayList) {
        this.context = context;
        this.recyclerViewType = recyclerViewType;
        this.sectionModelArrayList = sectionModelArrayList;
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView sectionLabel, showAllButton;
        private RecyclerView itemRecyclerView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            sectionLabel = (TextView) itemView.findViewById(R.id.section_label);
            showAllButton = (TextView) itemView.findViewById(R.id.section_show_all);
            itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_recycler_view);
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lordatra_section_row, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        // Final because the span lookup and the click listener below read this section's list
        // after the method returns.
        final ArrayList<DataObject> items = sectionModelArrayList.get(position).getItemArrayList();
        holder.sectionLabel.setText(sectionModelArrayList.get(position).getSectionLabel());

        holder.itemRecyclerView.setNestedScrollingEnabled(false);
        // A new layout manager is made on every bind because a recycled row may now show another
        // section, and the GRID span lookup must read the items of the section that is bound now.
        switch (recyclerViewType) {
            case LINEAR_VERTICAL:
                holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                break;
            case LINEAR_HORIZONTAL:
                holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                break;
            case GRID:
                // Two columns; an advertised card ("1" in slot 9) takes the whole row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int pos) {
                        // For slot 9 values "1", "0", "0", the first card fills a whole row and
                        // the next two share one; a null slot gives span 1.
                        return "1".equals(items.get(pos).getmText9()) ? 2 : 1;
                    }
                });
                holder.itemRecyclerView.setLayoutManager(gridLayoutManager);
                break;
        }

        // The card list shows at most four slots until "View All" is tapped.
        final LordatraMoviesRecyclerAdapter adapter = new LordatraMoviesRecyclerAdapter(items, context, 0, true, false);
        adapter.setOnItemClickListener(new LordatraMoviesRecyclerAdapter.MyClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // A negative position opens nothing, so a tap reported without a valid card index
                // is dropped.
                if (pos >= 0) {
                    openItem(items.get(pos));
                }
            }
        });
        holder.itemRecyclerView.setAdapter(adapter);

        // The link shows only when the card adapter reports fewer items than the section holds: 4
        // of 6 gives VISIBLE, and 3 of 3 gives GONE.
        holder.showAllButton.setVisibility(adapter.getItemCount() < items.size() ? View.VISIBLE : View.GONE);
        holder.showAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card adapter's updateView changes the list itself; the link then hides and
                // stays hidden until this row is bound again.
                adapter.updateView();
                v.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Any type other than 0, 1 or 2, including negative values, falls to the survey branch. Ids
     * and slots are sent as Strings through "" + value, so a null field arrives as the text
     * "null".
     */
    private void openItem(DataObject item) {
        Intent intent;
        if (item.getType() == 0) {
            intent = new Intent(context, WebSeriesActivity.class);
            intent.putExtra("lordatraStartDate", "" + item.getmg());
            // WebSeriesActivity reads lordatraSeriesID before lordatraMovieID, and it compares
            // lordatraSeasonID with each season number to choose the starting row.
            intent.putExtra("lordatraSeriesID", "" + item.getId());
            intent.putExtra("lordatraSeasonID", "" + item.getmText10());
            intent.putExtra("lordatraLang", "" + item.getmText3());
            intent.putExtra("lordatraGenre", "" + item.getmText5());
            intent.putExtra("isUpcomingSelected", item.isUpcoming());
        } else if (item.getType() == 1) {
            intent = new Intent(context, MoviesVerticalActivity.class);
            String category = item.getmText6();
            intent.putExtra("isUpcomingSelected", item.isUpcoming());
            // A null or blank category, such as "  ", is replaced by "now_showing".
            intent.putExtra("lordatraCategory", (category != null && category.trim().length() > 0) ? category : "now_showing");
            intent.putExtra("isMyListSelected", false);
            intent.putExtra("lordatraMoviePos", 0);
            intent.putExtra("lordatraMoviePosForID", "" + item.getId());
        } else if (item.getType() == 2) {
            intent = new Intent(context, LordatraFullscreenActivity.class);
            intent.putExtra("lordatraPromoVideoURL", "" + item.getmg());
            intent.putExtra("lordatraCallAPIOnBack", "0");
            intent.putExtra("lordatraMovieID", "" + item.getId());
            // lordatraType is sent as an int, unlike the String extras above it, so the receiving
            // screen must read it with an int getter.
            intent.putExtra("lordatraType", 2);
        } else {
            // Surveys: slot g holds the survey type.
            intent = new Intent(context, "quiz".equalsIgnoreCase(item.getmg()) ? QuizActivity.class : PollActivity.class);
            // The quiz test ignores case, so "Quiz" also opens QuizActivity, while null or any
            // other text opens PollActivity; both screens get only the id.
            intent.putExtra("lordatraMovieID", "" + item.getId());
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Counts sections, not cards.
        return sectionModelArrayList.size();
    }
}
