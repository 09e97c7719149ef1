/*
 * Fetches extra details for one movie or series and shows them as a list of header and value rows.
 * onCreate reads the id from the intent and calls lordatraGetSeriesMore or lordatraGetMovieMore.
 * Each of these posts a request through Retrofit and, when the response has status 1, appends
 * headers to listApp and the matching text to listAppVal, then sets MyAdapter on the list. The two
 * lists are shared state kept in step: index i of listApp is the header for index i of listAppVal,
 * and MyAdapter reads both by position.
 */
package lordatra.rksssi.worldinshort.news_module;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import lordatra.rksssi.worldinshort.CustomFontApp;
import lordatra.rksssi.worldinshort.R;
import lordatra.rksssi.worldinshort.LordatraAPIsInterface;
import lordatra.rksssi.worldinshort.LordatraConnectionDetector;

/**
 * Shows header and value rows for one movie or series. The id comes from the extra "lordatraMovieID",
 * and the extra "lordatraFromSeries" picks which request is made.
 */
public class MoviesDesc extends Activity {

    /**
     * Checked before each request; with no connection the fetch methods return at once and the
     * list stays empty.
     */
    LordatraConnectionDetector lordatraConnDetector;
    /**
     * Row headers, filled only inside the success callbacks and never cleared, so a second fetch
     * would append another set of rows.
     */
    private List<String> listApp=new ArrayList<String>();
    /**
     * Row values, parallel to listApp: every add here is paired with an add at the same index
     * there.
     */
    private List<String> listAppVal=new ArrayList<String>();
    private ListView listView;
    TextView lordatraCrew,lordatraCast,lordatraDirector,lordatraDesc;
    private String lordatraMovieID;
    /**
     * Built in onCreate and used by both fetch methods, so they must not run before onCreate has
     * set restInt.
     */
    RestAdapter radapter;
    LordatraAPIsInterface restInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The interstitial is shown only if it has already loaded; otherwise the screen opens
        // without it, and no later attempt is made here.
        if (CustomFontApp.mInterstitialAd.isLoaded()) {
            CustomFontApp.mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.movies_desc);
        listView=(ListView)findViewById(R.id.listView);
        lordatraCrew=(TextView)findViewById(R.id.lordatraCrew);
        lordatraCast=(TextView)findViewById(R.id.lordatraCast);
        lordatraDirector=(TextView)findViewById(R.id.lordatraDirector);
        lordatraDesc=(TextView)findViewById(R.id.lordatraDesc);
        // Retrofit 1 adapter pointed at the base URL from LordatraAPIsInterface; restInt turns
        // that interface's annotated methods into HTTP calls.
        radapter=new RestAdapter.Builder().setEndpoint(LordatraAPIsInterface.lordatraURL).build();
        restInt=radapter.create(LordatraAPIsInterface.class);
        lordatraConnDetector=new LordatraConnectionDetector(this);
        Bundle extras=getIntent().getExtras();
        // With no extras, no request is made and the list remains empty.
        if(extras!=null){
            try {
                // Concatenating with "" turns any stored type into text; a missing key gives the
                // string "null", which is then sent as the id.
                lordatraMovieID=extras.get("lordatraMovieID")+"";
                // getBoolean returns false when the key is absent, so only an explicit true
                // selects the series request.
                if(extras.getBoolean("lordatraFromSeries")){
                    lordatraGetSeriesMore();
                } else{
                    lordatraGetMovieMore();
                }
            } catch(Exception ex){}
        }
        // Registered after the fetch starts, so the close button works whether or not a request
        // was made.
        findViewById(R.id.adCloseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Requests series details by id, sending the userid and token as empty strings. On success,
     * the description becomes a row titled Storyline at the top, and each key under
     * records.credits becomes a further row.
     */
    public void lordatraGetSeriesMore(){
        if(!lordatraConnDetector.isConnectingToInternet()){return;}
        try{
            GetMovieMoreReq getMovieMoreReq=new GetMovieMoreReq();
            getMovieMoreReq.setUserid("");
            getMovieMoreReq.setToken("");
            getMovieMoreReq.setSeriesId(lordatraMovieID);
            // Retrofit 1 runs the call in the background and delivers success or failure on the
            // Android main thread, which is why the callbacks can set the list adapter directly.
            restInt.lordatraGetMoreSeries(getMovieMoreReq, new Callback<JsonElement>() {
                @Override
                public void success(JsonElement jsonElement, Response response) {
                    try {
                        JsonObject jsonObject=jsonElement.getAsJsonObject();
                        // The Gson tree is serialized again and parsed by org.json, so the rest of
                        // the method can use getInt, getJSONObject and keys().
                        JSONObject jObject=new JSONObject(jsonObject.toString());
                        // Any status other than 1 leaves the list untouched and shows nothing.
                        if(jObject.getInt("status")==1){
                            try {
                                JSONObject jsonObject1=jObject.getJSONObject("records");
                                // Inserting at index 0 in both lists puts this row on top while
                                // keeping headers and values aligned.
                                listApp.add(0,"Storyline");
                                listAppVal.add(0,jsonObject1.getString("description")+"");
                                JSONObject jsonObject2=jsonObject1.getJSONObject("credits");
                                @SuppressWarnings("rawtypes")
                                Iterator httpKeys=jsonObject2.keys();
                                while(httpKeys.hasNext()){
                                    String txtKey=(String)httpKeys.next();
                                    // A storyline key inside credits is also pushed to index 0,
                                    // moving the description row down. For example, with
                                    // description D and credits storyline S, the first two rows
                                    // are Storyline:S, then Storyline:D.
                                    if(txtKey.equals("storyline")){
                                        listApp.add(0,"Storyline");
                                        listAppVal.add(0,jsonObject2.getString(txtKey)+"");
                                        continue;
                                    }
                                    // Every other credits key must hold an array. If one does not,
                                    // getJSONArray throws before either list is added to, so the
                                    // lists stay aligned and the loop stops at that key, with the
                                    // rows built so far still shown.
                                    JSONArray jsonArray=jsonObject2.getJSONArray(txtKey);
                                    listApp.add(txtKey+"");
                                    String val="";
                                    // Entries are joined with newlines, the first without a
                                    // leading one: ["A","B","C"] gives "A\nB\nC", and an empty
                                    // array gives an empty value.
                                    for(int i=0;i<jsonArray.length();i++){
                                        if(i>0){
                                            val=val+"\n"+jsonArray.get(i);
                                        } else{
                                            val=val+jsonArray.get(i);
                                        }
                                    }
                                    listAppVal.add(val+"");
                                }
                            } catch(JSONException ex1){ex1.printStackTrace();}
                            // Set even when parsing stopped partway, so any rows built before the
                            // error are still displayed.
                            listView.setAdapter(new MyAdapter());
                        }
                    } catch(JSONException ex){
                        ex.getLocalizedMessage();
                    }
                }
                @Override
                public void failure(RetrofitError error) {
                    // Network and conversion errors reach here and show as a short toast; the list
                    // stays empty.
                    Toast.makeText(MoviesDesc.this, "Error : " + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch(Exception ex){ex.printStackTrace();}
    }

    /**
     * Same flow as lordatraGetSeriesMore, but it sends the movie id, and the rows come straight
     * from the keys of records, with no separate description row.
     */
    public void lordatraGetMovieMore(){
        if(!lordatraConnDetector.isConnectingToInternet()){return;}
        try{
            GetMovieMoreReq getMovieMoreReq=new GetMovieMoreReq();
            getMovieMoreReq.setUserid("");
            getMovieMoreReq.setToken("");
            getMovieMoreReq.setMovieId(lordatraMovieID);
            restInt.lordatraGetMore(getMovieMoreReq, new Callback<JsonElement>() {
                @Override
                public void success(JsonElement jsonElement, Response response) {
                    try {
                        JsonObject jsonObject=jsonElement.getAsJsonObject();
                        JSONObject jObject=new JSONObject(jsonObject.toString());
                        if(jObject.getInt("status")==1){
                            try {
                                JSONObject jsonObject2=jObject.getJSONObject("records");
                                @SuppressWarnings("rawtypes")
                                Iterator httpKeys=jsonObject2.keys();
                                // Rows follow the order keys() returns them in, except a storyline
                                // key, which is moved to the top.
                                while(httpKeys.hasNext()){
                                    String txtKey=(String)httpKeys.next();
                                    if(txtKey.equals("storyline")){
                                        listApp.add(0,"Storyline");
                                        listAppVal.add(0,jsonObject2.getString(txtKey)+"");
                                        continue;
                                    }
                                    JSONArray jsonArray=jsonObject2.getJSONArray(txtKey);
                                    listApp.add(txtKey+"");
                                    String val="";
                                    for(int i=0;i<jsonArray.length();i++){
                                        if(i>0){
                                            val=val+"\n"+jsonArray.get(i);
                                        } else{
                                            val=val+jsonArray.get(i);
                                        }
                                    }
                                    listAppVal.add(val+"");
                                }
                            } catch(JSONException ex1){ex1.printStackTrace();}
                            // As in the series path, rows built before a parse error are still
                            // shown.
                            listView.setAdapter(new MyAdapter());
                        }
                    } catch(JSONException ex){
                        ex.getLocalizedMessage();
                    }
                }
                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(MoviesDesc.this, "Error : " + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch(Exception ex){ex.printStackTrace();}
    }

    /**
     * Reads listApp and listAppVal by position; the row count comes from listApp alone.
     */
    private class MyAdapter extends BaseAdapter {

        public MyAdapter(){

        }

        @Override
        public int getCount() {
            return listApp.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns only the header text, not the value.
            return listApp.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so nothing here depends on stable ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
             ViewHolder holder;
            // A row view is inflated only when none is recycled; the ViewHolder kept in the tag
            // saves repeated findViewById calls on reused rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView= LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_more_details, parent, false);
                holder.lordatraHeader = (TextView) convertView.findViewById(R.id.lordatraHeader);
                holder.lordatraValue = (TextView) convertView.findViewById(R.id.lordatraValue);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Gravity is set on every bind because recycled views keep the previous row's setting.
            // The first row, normally Storyline, fills the width, and the rest are centered.
            if(position==0){
                holder.lordatraValue.setGravity(Gravity.FILL_HORIZONTAL);
            } else{
                holder.lordatraValue.setGravity(Gravity.CENTER);
            }
            holder.lordatraHeader.setText(listApp.get(position));
            // If listAppVal has no entry at this position, get throws and the row is hidden rather
            // than showing a header without a value. Both views become visible again when a later
            // bind of the same view succeeds.
            try {
                holder.lordatraValue.setText(listAppVal.get(position));
                holder.lordatraValue.setVisibility(View.VISIBLE);
                holder.lordatraHeader.setVisibility(View.VISIBLE);
            } catch(Exception ex){
                holder.lordatraValue.setText("");
                holder.lordatraValue.setVisibility(View.GONE);
                holder.lordatraHeader.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    /**
     * Caches the two TextViews of one row view and is stored as that view's tag.
     */
    private class ViewHolder {
        TextView lordatraValue,lordatraHeader;
    }

}
