package lordatra.rksssi.worldinshort.news_module;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lordatra.rksssi.worldinshort.R;

/**
 * List of header and child rows (MoviesDashboardFrag.ListItem); headers are shown in bold.
 */
public class CustomAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MoviesDashboardFrag.ListItem> listItemArrayList;

    public CustomAdapter(Context context, ArrayList<MoviesDashboardFrag.ListItem> listItemArrayList) {
        this.context = context;
        this.listItemArrayList = listItemArrayList;
    }

    @Override
    public int getCount() {
        return listItemArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return listItemArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_row_layout, parent, false);
        }
        TextView itemLabel = (TextView) convertView.findViewById(R.id.item_label);
        itemLabel.setText(listItemArrayList.get(position).getName());
        itemLabel.setTypeface(null, listItemArrayList.get(position).isHeader() ? Typeface.BOLD : Typeface.NORMAL);
        return convertView;
    }
}
