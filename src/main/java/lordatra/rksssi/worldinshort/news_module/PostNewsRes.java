package lordatra.rksssi.worldinshort.news_module;

import lordatra.rksssi.worldinshort.LordatraPostOffersNPromosRes;

/**
 * Gson response for a posted story: the same status and message as LordatraPostOffersNPromosRes.
 */
public class PostNewsRes extends LordatraPostOffersNPromosRes {

}
