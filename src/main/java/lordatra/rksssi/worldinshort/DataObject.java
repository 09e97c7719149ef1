package lordatra.rksssi.worldinshort;

import java.util.List;

/**
 * One list item (movie card, news story, notification, gift, cart row). Each constructor keeps
 * the slots its screens read back; see the comment on each.
 */
public class DataObject {

    private String mText1;
    private String mText2;
    private String mText3;
    private String mText4;
    private String mText5;
    private String mText6;
    private String mText7;
    private String mText8;
    private String mText9;
    private String mText10;
    private String mg;
    private String mr;
    private String mb;
    private int lordatra;
    private List<String> mImages;
    private boolean mIsUpcoming;
    private boolean mIsContinueWatching;
    private int mType;
    private String mId;

    // Movie card: t1..t10 in order, g = promo video URL, r = like count, id = movie id.
    public DataObject(String text1, String text2, String text3, String text4, String text5, String text6, String text7,
                      String text8, String text9, String text10, String g, String r, int id) {
        this(text1, text2, text3, text4, text5, text6, text7, text8, text9, text10);
        mg = g;
        mr = r;
        lordatra = id;
    }

    // Dashboard card: as above plus type (0 series, 1 movie, 2 video, 3 survey) and the id as text.
    public DataObject(String text1, String text2, String text3, String text4, String text5, String text6, String text7,
                      String text8, String text9, String text10, String g, String r, int id,
                      boolean isUpcoming, boolean isContinueWatching, int type, String idStr) {
        this(text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, g, r, id);
        mIsUpcoming = isUpcoming;
        mIsContinueWatching = isContinueWatching;
        mType = type;
        mId = idStr;
    }

    // Gift: t1..t7 in order, the image list, r = deal type.
    public DataObject(String text1, String text2, String text3, String text4, String text5, String text6, String text7,
                      List<String> images, String r) {
        mText1 = text1;
        mText2 = text2;
        mText3 = text3;
        mText4 = text4;
        mText5 = text5;
        mText6 = text6;
        mText7 = text7;
        mImages = images;
        mr = r;
    }

    // Cart row: t1..t10 in order.
    public DataObject(String text1, String text2, String text3, String text4, String text5, String text6, String text7,
                      String text8, String text9, String text10) {
        mText1 = text1;
        mText2 = text2;
        mText3 = text3;
        mText4 = text4;
        mText5 = text5;
        mText6 = text6;
        mText7 = text7;
        mText8 = text8;
        mText9 = text9;
        mText10 = text10;
    }

    // News story: title, text, link, image (r), reporter (g), date (b), zone (t4), division (t5).
    public DataObject(String title, String description, String link, String imagePath, String reportedBy,
                      String postedDateTime, String zone, String division) {
        mText1 = title;
        mText2 = description;
        mText3 = link;
        mr = imagePath;
        mg = reportedBy;
        mb = postedDateTime;
        mText4 = zone;
        mText5 = division;
    }

    // Notification: title, text, image (t3), link (t4), type (g), date (b), reporter (r), news id (t5).
    public DataObject(String title, String description, String imagePath, String linkedUrl, String type,
                      String postedDateTime, String reportedBy, Integer newsId) {
        mText1 = title;
        mText2 = description;
        mText3 = imagePath;
        mText4 = linkedUrl;
        mg = type;
        mb = postedDateTime;
        mr = reportedBy;
        mText5 = "" + newsId;
    }

    public String getmText1() {
        return mText1;
    }

    public String getmText2() {
        return mText2;
    }

    public String getmText3() {
        return mText3;
    }

    public String getmText4() {
        return mText4;
    }

    public String getmText5() {
        return mText5;
    }

    public String getmText6() {
        return mText6;
    }

    public String getmText7() {
        return mText7;
    }

    public String getmText8() {
        return mText8;
    }

    public String getmText9() {
        return mText9;
    }

    public String getmText10() {
        return mText10;
    }

    public String getmg() {
        return mg;
    }

    public String getmr() {
        return mr;
    }

    public void setmr(String r) {
        mr = r;
    }

    public String getmb() {
        return mb;
    }

    public int getLordatra() {
        return lordatra;
    }

    public List<String> getImages() {
        return mImages;
    }

    public boolean isUpcoming() {
        return mIsUpcoming;
    }

    public int getType() {
        return mType;
    }

    public String getId() {
        return mId;
    }
}
