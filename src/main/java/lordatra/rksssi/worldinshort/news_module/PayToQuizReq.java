package lordatra.rksssi.worldinshort.news_module;

/**
 * Gson request body for recording a quiz payment.
 */
public class PayToQuizReq {
}
