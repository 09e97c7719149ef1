/*
 * Declares the app's REST endpoints for Retrofit 1, which builds an implementation from these
 * annotations. Each method sends its request to a path under the adapter's base address and
 * returns at once. The decoded reply, or the failure, arrives later through the Callback it was
 * given. POST methods serialize their @Body object as JSON, while GET methods take only the
 * callback. The calls cover login, news, notifications, rakhi orders, ads, and a movie and series
 * module with payments, likes, ratings, shares, views, quizzes, polls and search. Many request and
 * response classes serve several endpoints, so changing one class's fields affects every endpoint
 * that uses it.
 */
package lordatra.rksssi.worldinshort;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;

import lordatra.rksssi.worldinshort.authentication_module.SocialLoginReq;
import lordatra.rksssi.worldinshort.authentication_module.SocialLoginRes;
import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginRequest;
import lordatra.rksssi.worldinshort.authentication_module.LordatraLoginResponse;
import lordatra.rksssi.worldinshort.authentication_module.LordatraSignupRequest;
import lordatra.rksssi.worldinshort.authentication_module.LordatraSignupResponse;
import lordatra.rksssi.worldinshort.authentication_module.LordatraVerifyAPIReq;
import lordatra.rksssi.worldinshort.news_module.FilterMoviesReq;
import lordatra.rksssi.worldinshort.news_module.GeeSeriesDetailsReq;
import lordatra.rksssi.worldinshort.news_module.GetDashboardList;
import lordatra.rksssi.worldinshort.news_module.GetLikeReq;
import lordatra.rksssi.worldinshort.news_module.GetLikeRes;
import lordatra.rksssi.worldinshort.news_module.GetMovieDetailsReq;
import lordatra.rksssi.worldinshort.news_module.GetMovieMoreReq;
import lordatra.rksssi.worldinshort.news_module.GetMoviesRes;
import lordatra.rksssi.worldinshort.news_module.GetMyListReq;
import lordatra.rksssi.worldinshort.news_module.GetNewsReq;
import lordatra.rksssi.worldinshort.news_module.GetOffersRes;
import lordatra.rksssi.worldinshort.news_module.GetPayStatusReq;
import lordatra.rksssi.worldinshort.news_module.GetPayStatusRes;
import lordatra.rksssi.worldinshort.news_module.GetPollDetailsReq;
import lordatra.rksssi.worldinshort.news_module.GetPollDetailsRes;
import lordatra.rksssi.worldinshort.news_module.GetProfileHistoryReq;
import lordatra.rksssi.worldinshort.news_module.GetProfileHistoryRes;
import lordatra.rksssi.worldinshort.news_module.GetQuizRes;
import lordatra.rksssi.worldinshort.news_module.GetSeriesDetails;
import lordatra.rksssi.worldinshort.news_module.InsertViewReq;
import lordatra.rksssi.worldinshort.news_module.MovieDetailsRes;
import lordatra.rksssi.worldinshort.news_module.PayToQuizReq;
import lordatra.rksssi.worldinshort.news_module.PostNewsReq;
import lordatra.rksssi.worldinshort.news_module.PostNewsRes;
import lordatra.rksssi.worldinshort.news_module.SearchListReq;
import lordatra.rksssi.worldinshort.news_module.SetLikeReq;
import lordatra.rksssi.worldinshort.news_module.SetLikeRes;
import lordatra.rksssi.worldinshort.news_module.SetPollDetailsReq;
import lordatra.rksssi.worldinshort.news_module.SetQuizDetails;
import lordatra.rksssi.worldinshort.news_module.SetSeriesLikeReq;
import lordatra.rksssi.worldinshort.news_module.LordatraDashboardMoviesRes;
import lordatra.rksssi.worldinshort.news_module.UpdatePayStatusReq;
import lordatra.rksssi.worldinshort.news_module.UpdatePayStatusRes;
import lordatra.rksssi.worldinshort.news_module.UpdateRatingReq;
import lordatra.rksssi.worldinshort.news_module.UpdateRatingRes;
import lordatra.rksssi.worldinshort.news_module.UpdateSeriesPayReq;
import lordatra.rksssi.worldinshort.news_module.UpdateSharingReq;
import lordatra.rksssi.worldinshort.notifications_module.GetNotifRes;
import lordatra.rksssi.worldinshort.ppc_ppi_module.PostPPCPPIReq;
import lordatra.rksssi.worldinshort.ppc_ppi_module.PostPPCRes;
import lordatra.rksssi.worldinshort.rakhi_module.CheckOutRes;
import lordatra.rksssi.worldinshort.rakhi_module.GetRakhiDetailsReq;
import lordatra.rksssi.worldinshort.rakhi_module.GetRakhiDetailsRes;
import lordatra.rksssi.worldinshort.rakhi_module.GetRakhiListRes;
import lordatra.rksssi.worldinshort.rakhi_module.RakhiCheckOutReq;

public interface LordatraAPIsInterface {

    /**
     * Read once, when the interface is initialized, from the lordatra.api.url system property,
     * with the given default used if the property is unset. Setting the property later has no
     * effect. Every path below starts with a slash and is appended to whatever endpoint the
     * adapter is built with.
     */
    public final static String lordatraURL = System.getProperty("lordatra.api.url", "http://api.example");

    /**
     * The checked NetworkErrorException only makes callers wrap the call. Errors from the
     * asynchronous request itself reach the callback's failure method, not a thrown exception.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api/login.php")
    public void lordatraLoginAPI(@Body LordatraLoginRequest req, Callback<LordatraLoginResponse> callback) throws NetworkErrorException;


    /**
     * Signup posts to register.php, which is separate from the social signup endpoint below.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api/register.php")
    public void lordatraSignupAPI(@Body LordatraSignupRequest req, Callback<LordatraSignupResponse> callback) throws NetworkErrorException;

    /**
     * Verification replies with LordatraPostOffersNPromosRes, the same type the pop-up ad and
     * layer slider calls use. A field added for one of them is shared by all three.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api/user_verification.php")
    public void lordatraVerifyAPI(@Body LordatraVerifyAPIReq req, Callback<LordatraPostOffersNPromosRes> callback) throws NetworkErrorException;

    /**
     * Social sign-in goes to socialsignup.php with its own request and response types, not the
     * ones used by the plain login or register calls.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api/socialsignup.php")
    public void lordatraSocialLoginAPI(@Body SocialLoginReq req, Callback<SocialLoginRes> callback) throws NetworkErrorException;


    /**
     * The news list is fetched with a POST, so the GetNewsReq fields travel in the body, and the
     * reply is parsed as GetOffersRes.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api/get_news.php")
    public void lordatraGetNewsList(@Body GetNewsReq req, Callback<GetOffersRes> callback) throws NetworkErrorException;

    /**
     * Posting news uses the same /admin/api prefix as the news list.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api/post_news.php")
    public void lordatraPostNews(@Body PostNewsReq req, Callback<PostNewsRes> callback) throws NetworkErrorException;

    /**
     * This GET has no body, but the declared Content-Type header is still added to the request.
     */
    @GET("/admin/api/get_notification.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraGetNotifList(Callback<GetNotifRes> callback) throws NetworkErrorException;


    /**
     * The rakhi list is a parameterless GET, while details and checkout below need a request body.
     */
    @GET("/admin/api/get_rakhi.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraGetRakhiList(Callback<GetRakhiListRes> callback) throws NetworkErrorException;

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api/rakhi_details.php")
    public void lordatraGetRakhiDetails(@Body GetRakhiDetailsReq req, Callback<GetRakhiDetailsRes> callback) throws NetworkErrorException;

    /**
     * Checkout sits under /api, not /admin/api like the other rakhi calls, so both prefixes must
     * be served from the same base address.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/checkout_rakhi.php")
    public void lordatraCheckoutRakhiAPI(@Body RakhiCheckOutReq req, Callback<CheckOutRes> callback) throws NetworkErrorException;


    /**
     * The pop-up ad and layer slider calls share the LordatraPostPopUpAdReq body and differ only
     * in path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api/popup_ad.php")
    public void lordatraPostPopUpAd(@Body LordatraPostPopUpAdReq req, Callback<LordatraPostOffersNPromosRes> callback) throws NetworkErrorException;

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api/layer_slider.php")
    public void lordatraPostLayerSliderAPI(@Body LordatraPostPopUpAdReq req, Callback<LordatraPostOffersNPromosRes> callback) throws NetworkErrorException;


    /**
     * The /admin/api1 prefix is used here and by the PPC/PPI post. The reply type is also shared
     * with the movie module's ads/get call.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api1/get_all.php")
    public void lordatraGetAllAdsAPI(@Body LordatraGetAllReq req, Callback<LordatraGetAllAdsRes> callback) throws NetworkErrorException;

    /**
     * The reply is parsed as LordatraGetAllAdsRes, the same shape as the ad list.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/admin/api1/post_ppc_ppi.php")
    public void lordatraPostPPCPPI(@Body PostPPCPPIReq req, Callback<LordatraGetAllAdsRes> callback) throws NetworkErrorException;

    /**
     * Same PostPPCPPIReq body as lordatraPostPPCPPI, but sent to /api/post_ppc.php and parsed as
     * PostPPCRes.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/post_ppc.php")
    public void lordatraPostPPC(@Body PostPPCPPIReq req, Callback<PostPPCRes> callback) throws NetworkErrorException;

    // Movie module API

    @GET("/moviesadmin/api/get_all.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraGetMoviesList(
            Callback<GetMoviesRes> callback) throws NetworkErrorException;

    /**
     * The upcoming list and the parameterless full list are both GETs decoded into GetMoviesRes.
     */
    @GET("/moviesadmin/api/get_upcoming.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraGetUpcomingMoviesList(
            Callback<GetMoviesRes> callback) throws NetworkErrorException;

    /**
     * The user's own list is also decoded as GetMoviesRes, like the full, upcoming and filtered
     * lists.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/api/get_my_list.php")
    public void lordatraGetMyMoviesList(@Body GetMyListReq req,
                                     Callback<GetMoviesRes> callback) throws NetworkErrorException;

    /**
     * Filtering is done on the server from the FilterMoviesReq fields, and the result uses the
     * common GetMoviesRes type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/api/get_movies_by_filter.php")
    public void lordatraGetFilteredMovies(@Body FilterMoviesReq req,
                                       Callback<GetMoviesRes> callback) throws NetworkErrorException;

    /**
     * Reads the stored payment state for the request's subject from get_payment.php.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/api/get_payment.php")
    public void lordatraGetPayStatusAPI(@Body GetPayStatusReq req,
                                     Callback<GetPayStatusRes> callback) throws NetworkErrorException;

    /**
     * Posts UpdatePayStatusReq to add_view.php. The same request and reply types serve the POST
     * overload of lordatraGetMoviesList and lordatraDecreaseWatchingCount.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/api/add_view.php")
    public void lordatraUpdatePayStatusAPI(@Body UpdatePayStatusReq req,
                                        Callback<UpdatePayStatusRes> callback) throws NetworkErrorException;

    /**
     * Reads the like state, while lordatraSetLike below writes it through add_count.php.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/api/get_like.php")
    public void lordatraGetLike(@Body GetLikeReq req,
                             Callback<GetLikeRes> callback) throws NetworkErrorException;

    /**
     * SetLikeRes is shared with lordatraSetLikeSeries.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/api/add_count.php")
    public void lordatraSetLike(@Body SetLikeReq req,
                             Callback<SetLikeRes> callback) throws NetworkErrorException;


    /**
     * Overloads the GET lordatraGetMoviesList by parameter list, so the arguments passed pick the
     * variant. This one posts to movies/get.php, the path lordatraDashboardMovies also uses with a
     * different body and reply type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/movies/get.php")
    public void lordatraGetMoviesList(@Body UpdatePayStatusReq req,
                                   Callback<UpdatePayStatusRes> callback) throws NetworkErrorException;

    /**
     * Same path as the overload above, decoded as LordatraDashboardMoviesRes instead.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/movies/get.php")
    public void lordatraDashboardMovies(@Body GetMovieDetailsReq req,
                                     Callback<LordatraDashboardMoviesRes> callback) throws NetworkErrorException;


    /**
     * Uses the same GetMovieDetailsReq body as the dashboard and category calls.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/movies/details.php")
    public void lordatraGetMovieDetails(@Body GetMovieDetailsReq req,
                                     Callback<MovieDetailsRes> callback) throws NetworkErrorException;

    /**
     * Credits come back as a raw Gson JsonElement, so the caller must walk the tree itself. The
     * series credits call uses the same GetMovieMoreReq body.
     */
    @POST("/moviesadmin/interface/movies/credits.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraGetMore(@Body GetMovieMoreReq req,
                             Callback<JsonElement> callback) throws NetworkErrorException;


    /**
     * get_category_1.php returns a raw JsonElement, while lordatraDashboardList reads
     * get_category.php into the typed GetDashboardList.
     */
    @POST("/moviesadmin/interface/movies/get_category_1.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraDashboardListDynamic(@Body GetMovieDetailsReq req,
                                          Callback<JsonElement> callback) throws NetworkErrorException;

    /**
     * The typed counterpart of the dynamic list above, with the same request body.
     */
    @POST("/moviesadmin/interface/movies/get_category.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraDashboardList(@Body GetMovieDetailsReq req,
                                   Callback<GetDashboardList> callback) throws NetworkErrorException;

     /**
      * UpdateRatingRes is the reply for both rating and share updates, for movies and series
      * alike.
      */
     @POST("/moviesadmin/interface/movies/updateRatings.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraUpdateRatings(@Body UpdateRatingReq req,
                                   Callback<UpdateRatingRes> callback) throws NetworkErrorException;

    /**
     * The share update reuses UpdateRatingRes as its reply.
     */
    @POST("/moviesadmin/interface/movies/updateShare.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraUpdateShare(@Body UpdateSharingReq req,
                                 Callback<UpdateRatingRes> callback) throws NetworkErrorException;


    /**
     * Series details use their own request type, unlike the movie details call.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/series/details.php")
    public void lordatraGetSeriesDetails(@Body GeeSeriesDetailsReq req,
                                     Callback<GetSeriesDetails> callback) throws NetworkErrorException;

    /**
     * Series likes go to updateLikes.php but reuse SetLikeRes from the movie like call.
     */
    @POST("/moviesadmin/interface/series/updateLikes.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraSetLikeSeries(@Body SetSeriesLikeReq req,
                                   Callback<SetLikeRes> callback) throws NetworkErrorException;

    /**
     * Mirrors lordatraGetMore under the series path, with the same body and raw JSON reply.
     */
    @POST("/moviesadmin/interface/series/credits.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraGetMoreSeries(@Body GetMovieMoreReq req,
                                   Callback<JsonElement> callback) throws NetworkErrorException;

    /**
     * Mirrors the movie rating update under the series path.
     */
    @POST("/moviesadmin/interface/series/updateRatings.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraUpdateRatingsSeries(@Body UpdateRatingReq req,
                                   Callback<UpdateRatingRes> callback) throws NetworkErrorException;

    /**
     * Mirrors the movie share update under the series path.
     */
    @POST("/moviesadmin/interface/series/updateShare.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraUpdateShareSeries(@Body UpdateSharingReq req,
                                 Callback<UpdateRatingRes> callback) throws NetworkErrorException;


    /**
     * The view insert and the watching-now update share InsertViewReq and both return raw JSON.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/videos/insertView.php")
    public void lordatraInsertView(@Body InsertViewReq req,
                                   Callback<JsonElement> callback) throws NetworkErrorException;

    /**
     * Lives under /moviesadmin/api rather than /moviesadmin/interface and reuses the
     * UpdatePayStatusReq and UpdatePayStatusRes pair.
     */
    @POST("/moviesadmin/api/decrease_watching.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraDecreaseWatchingCount(@Body UpdatePayStatusReq req,
                                   Callback<UpdatePayStatusRes> callback) throws NetworkErrorException;

    /**
     * Same body and raw reply as lordatraInsertView, on the updateWatchingNow path.
     */
    @POST("/moviesadmin/interface/videos/updateWatchingNow.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraUpdateWatchingNowVideo(@Body InsertViewReq req,
                                   Callback<JsonElement> callback) throws NetworkErrorException;

    /**
     * Same request and reply types as lordatraGetAllAdsAPI, but sent to the movie module's
     * ads/get.php.
     */
    @POST("/moviesadmin/interface/ads/get.php")
    @Headers("Content-Type: application/json;charset=UTF-8")
    public void lordatraGetAllAPI(@Body LordatraGetAllReq req,
                                   Callback<LordatraGetAllAdsRes> callback) throws NetworkErrorException;


    /**
     * GetPollDetailsReq is the body for fetching quizzes and polls and for claiming a prize.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/survey/getUserQuiz.php")
    public void lordatraGetQuizDetailsAPI(@Body GetPollDetailsReq req,
                                       Callback<GetQuizRes> callback) throws NetworkErrorException;

    /**
     * Posting answers returns the same GetQuizRes shape as fetching the quiz.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/survey/postUserQuiz.php")
    public void lordatraUpdateQuizDetailsAPI(@Body SetQuizDetails req,
                                          Callback<GetQuizRes> callback) throws NetworkErrorException;

    /**
     * Setting and getting a poll both decode into GetPollDetailsRes.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/survey/postUserPoll.php")
    public void lordatraSetPollDetailsAPI(@Body SetPollDetailsReq req,
                                       Callback<GetPollDetailsRes> callback) throws NetworkErrorException;

    /**
     * Uses the same request type as the quiz fetch and prize claim.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/survey/getUserPoll.php")
    public void lordatraGetPollDetailsAPI(@Body GetPollDetailsReq req,
                                       Callback<GetPollDetailsRes> callback) throws NetworkErrorException;

    /**
     * The prize claim reply is left as a raw JsonElement for the caller to read.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/survey/claimPrize.php")
    public void lordatraClaimPrizeAPI(@Body GetPollDetailsReq req,
                                       Callback<JsonElement> callback) throws NetworkErrorException;

    /**
     * Series and quiz payments both reply with UpdatePayStatusRes, like add_view.php.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/series/insertPayment.php")
    public void lordatraUpdateSeriesPayAPI(@Body UpdateSeriesPayReq req,
                                   Callback<UpdatePayStatusRes> callback) throws NetworkErrorException;

    /**
     * Quiz payment posts to the survey module's insertPayment.php.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/survey/insertPayment.php")
    public void lordatraPayToQuiz(@Body PayToQuizReq req,
                                Callback<UpdatePayStatusRes> callback) throws NetworkErrorException;

    /**
     * Profile history is read from users/get.php into GetProfileHistoryRes.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/users/get.php")
    public void lordatraGetProfileHistory(@Body GetProfileHistoryReq req,
                                              Callback<GetProfileHistoryRes> callback) throws NetworkErrorException;

    /**
     * Search results arrive as raw JSON, like the dynamic category list they parallel.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/moviesadmin/interface/movies/get_category_search_1.php")
    public void lordatraSearchList(@Body SearchListReq req,
                                Callback<JsonElement> callback) throws NetworkErrorException;
}
