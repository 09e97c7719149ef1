/*
 * Holds app-wide state as public static fields that any class can read or overwrite: user and
 * device IDs, ad settings, product strings, filter lists, location and news data, and several
 * copies of the user's contact details. Nothing here is synchronized or saved, so values last only
 * as long as the process and start again from their initializers. Fields without an initializer
 * start as null, false or 0, so their lists and arrays must be assigned before use.
 */
package lordatra.rksssi.worldinshort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import lordatra.rksssi.worldinshort.news_module.ResultArray;

public class LordatraConstantValues {

    /**
     * False until some code sets it.
     */
    public static boolean fromExitPopup;

    //This is the ID of the user
    public static String lordatraUserID = "";
    
    //This is the ID of the device 
    public static String lordatraDeviceID = "";
    
    /**
     * This and the other fields initialized to "" hold an empty string rather than null until
     * assigned, so callers can call String methods on them without a null check.
     */
    public static String lordatraRegdBonus = "";
    
    public static String lordatraCategoryVal = "";
    
    /**
     * Numeric fields default to 0, or 0.0 for lordatraWalletBal, until assigned.
     */
    public static int lordatraNoOfDaysRakhi = 0;
    
    /**
     * Main image, name and description all start as empty strings.
     */
    public static String lordatraMainImg = "";
    public static String lordatraMainName = "";
    public static String lordatraMainDesc = "";

    public static double lordatraWalletBal;


///////////////////////////////////////////////////////////////////////////////////
    // The product related information
    public static String products_name_str;
    /**
     * These product values have no initializer and stay null until assigned; every one, including
     * quantity and totals, is kept as a String rather than a number.
     */
    public static String products_id_str;
    public static String products_qty_str;
    public static String products_img_str;
    public static String products_total_str;
    public static String products_shipping_aa_str;
    public static String products_shipping_ai_str;
    public static String products_shipping_ia_str;
    public static String products_shipping_ii_str;
    public static String products_payable_str;


    
    //Whether Google ads should be shown
    public static boolean showGoogleAds;

    //////////////////////////////////////////////////////////////////////////////////////
    //If the app is in the debug mode or in app mode
    public static boolean isDebugModeOn;

    //Holds the ad app ID
    public static String lordatraAdAppID;

    /**
     * Like the ad app ID above, these unit IDs start null, and this class never fills them in.
     */
    public static String lordatraBannerAdUnitId;
    public static String lordatraRewardedAdUnitId;
    public static String lordatraInterstitialAdUnitId;
    

    /**
     * Starts as an empty string, not null.
     */
    public static String lordatraNewsLink = "";
    
    //////////////////////////////////////////////////////////////////////////////////////
    @Expose
    @SerializedName("popup_ads_array")
    public static List<PopupAdsArray> popupAdsArray = new ArrayList<>();
    
    /**
     * Starts empty like the other ID strings in this class.
     */
    public static String lordatraPostedNewsID = "";
    
    //Holds the ID of the Zone
    public static String lordatraZoneID = "";
    
    /**
     * These two flags are Strings, not booleans, and both start empty.
     */
    public static String lordatraRefreshHome = "";
    public static String lordatraFromNotif = "";
    
    /**
     * Rates are kept as text and start empty, so any arithmetic needs them parsed first; parsing
     * the initial "" as a number throws NumberFormatException.
     */
    public static String lordatraPPCRate = "";
    
    public static String lordatraPPIRate = "";
    
    ///////////////////////////////////////////////////////////////////////////////////
    public static List<String> lordatraLangStringsList;
    /**
     * Unlike the popup and slider lists, these lists have no initializer and are null until
     * assigned.
     */
    public static List<String> lordatraSubtitleStringsList;
    public static List<String> lordatraGenreStringsList;

///////////////////////////////////////////////////////////////////////////////////
    public static List<String> lordatraLangIDsList;
    /**
     * The ID lists start null too; nothing in this class ties their length or order to the string
     * lists above.
     */
    public static List<String> lordatraSubtitleIDsList;
    public static List<String> lordatraGenreIDsList;

///////////////////////////////////////////////////////////////////////////////////
    public static List<String> lordatraDealsImages;
    
    /**
     * Category lists, null until assigned.
     */
    public static List<String> lordatraCats;
    public static List<String> lordatraCatsValue;

///////////////////////////////////////////////////////////////////////////////////
    public static List<String> lordatraCats1;
    
    //////////////////////////////////////////////////////////////////////////////////////////////
    public static int lordatraMobileAttempts;
    
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Expose
    @SerializedName("slider_array1")
    public static List<SliderArray1> sliderArray1 = new ArrayList<>();
    
    /**
     * Empty string until a division ID is stored.
     */
    public static String lordatraDivID = "";
       
    /**
     * The only numeric field here that starts at 1; the other ints start at 0.
     */
    public static int lordatraIsIndiaSelected = 1;

    /**
     * org.json arrays, null until assigned; nothing here keeps them in step with one another.
     */
    public static JSONArray lordatraDivisionsArray;
    
    public static JSONArray lordatraCountriesArray;
    public static JSONArray lordatraStatesArray;
    public static JSONArray lordatraCitiesArray;
    public static JSONArray lordatraZonesArray;
    
    /**
     * News items of type ResultArray; null, not an empty list, until assigned.
     */
    public static List<ResultArray> lordatraNewsArray;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static List<String> lordatraCountriesStaticList;
    /**
     * Null until assigned, like the countries list above it.
     */
    public static List<String> lordatraZonesStaticList;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //The user details
    
    public static String name;
    /**
     * This group and the three below (suffix 1, _deal and _premium) are separate sets of Strings,
     * so writing one set leaves the others unchanged; all of them start null.
     */
    public static String mobile;
    public static String email;
    public static String state;
    public static String city;
    public static String country;
    public static String address;
    public static String pin;

    //The user details as separate buffers
    public static String name1;
    public static String mobile1;
    public static String email1;
    public static String state1;
    public static String city1;
    public static String country1;
    public static String address1;
    public static String pin1;

    ///////////////////////////////////////////////////////////////

    public static String name_deal;
    /**
     * Contact details kept apart for deals, null until assigned.
     */
    public static String mobile_deal;
    public static String email_deal;
    public static String state_deal;
    public static String city_deal;
    public static String country_deal;
    public static String address_deal;
    public static String pin_deal;

    ///////////////////////////////////////////////////////////////

    public static String name_premium;
    /**
     * Contact details kept apart for premium use, null until assigned.
     */
    public static String mobile_premium;
    public static String email_premium;
    public static String state_premium;
    public static String city_premium;
    public static String country_premium;
    public static String address_premium;
    public static String pin_premium;

    ///////////////////////////////////////////////////////////////////////
    //Shop details
    public static String shop_name;
    /**
     * Shop fields start null; the redeem limit below is a String too, not a number.
     */
    public static String shop_id;
    public static String shop_mob;
    
    public static String shop_redeem_upto;

}
