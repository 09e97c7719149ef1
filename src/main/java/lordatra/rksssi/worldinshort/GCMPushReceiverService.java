/*
 * Receives Firebase data messages and turns each into a system notification whose tap opens a
 * screen chosen by the URL scheme in the payload. onMessageReceived copies the payload keys into
 * instance fields and replaces null text values with empty strings. If an icon path is present, it
 * downloads the image and posts a big-picture notification; otherwise it posts a big-text one.
 * Both builders read fields set by onMessageReceived and post under the same notification ID, so a
 * newer push replaces the older one. Static helpers store string lists as JSON in the default
 * preferences and fetch a bitmap over HTTP.
 */
package lordatra.rksssi.worldinshort;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import lordatra.rksssi.worldinshort.news_module.MoviesVerticalActivity;
import lordatra.rksssi.worldinshort.news_module.PollActivity;
import lordatra.rksssi.worldinshort.news_module.QuizActivity;
import lordatra.rksssi.worldinshort.news_module.LordatraFullscreenActivity;
import lordatra.rksssi.worldinshort.news_module.WebSeriesActivity;
import lordatra.rksssi.worldinshort.notifications_module.LordatraNotificationsList;

public class GCMPushReceiverService extends FirebaseMessagingService {

    public static final String LORDATRA_REGISTRATION_SUCCESS = "LordatraRegistrationSuccess";
    /**
     * Handles to the LordatraPrefs store, reassigned each time a notification is built.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String lordatraURL, path;
    /**
     * Per-message payload values, overwritten on every onMessageReceived call. The notification
     * builders read them directly instead of taking them as parameters, so they rely on that
     * method having set them first.
     */
    String message, title;
    String link, type, category;
    String status, startDate, seasonNo, name, genre, language;
    /**
     * Image downloaded for the current message; it is null when the download or decode failed.
     */
    Bitmap lordatraBMP;

    /**
     * Called when message is received.
     *
     * @param message FCM message body received.
     */

    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);

        // getData() holds the string pairs of the data payload, and an absent key yields null,
        // which is why some fields get defaults below.
        link = message.getData().get("link");
        type = message.getData().get("type");
        category = message.getData().get("category");
        status = message.getData().get("status");
        startDate = message.getData().get("startDate");
        seasonNo = message.getData().get("seasonNo");
        name = message.getData().get("name");
        genre = message.getData().get("genre");
        language = message.getData().get("language");
        this.message = message.getData().get("body");
        title = message.getData().get("title");
        path = message.getData().get("icon");
        lordatraURL = message.getData().get("webUrl");

        String tesxtUrl = message.getData().get("webUrl");

        // url and path get empty defaults because both are later checked with length() and
        // startsWith(), which would throw on null. link, category, status and the other fields
        // stay null; when later joined with "", they become the text "null".
        if (lordatraURL == null)
            lordatraURL = "";
        if (path == null)
            path = "";

        if (title == null || title.length() <= 0) {
            title = "";
        }

        if (this.message == null || this.message.length() <= 0)
            this.message = "";

        // A non-empty icon path selects the big-picture layout. The image is fetched on this
        // thread before the notification is built, so a slow host delays the notification, and a
        // failed fetch passes a null bitmap on.
        if (path.length() > 0) {
            // Relative icon paths are resolved against the admin host
            if (path.startsWith("https://") || path.startsWith("http://")) {

            }
            else {
                // Paths without an http or https scheme are treated as relative and appended to a
                // fixed host prefix. For example, /img/a.png becomes the prefix followed by
                // /img/a.png. No slash is inserted, so a relative path needs its own leading
                // slash.
                path = "http://media-host.example/moviesadmin"+path;
            }
            lordatraBMP = GCMPushReceiverService.getBitmapFromURL(path);
            showBigPictureStyleNotifications(this.message, title, lordatraBMP, lordatraURL);
        }
        else {
            ShowSimpleNotifications(this.message, title, lordatraURL);
        }

        // Sent on both branches after posting, with the message text as its only extra; by this
        // point the text is never null.
        Intent bc = new Intent("SWTYAnTILLInSWTY");
        bc.putExtra("message", this.message);
        sendBroadcast(bc);
    }


    /**
     * Builds a plain notification that opens LordatraNotificationsList. FLAG_ONE_SHOT lets the
     * pending intent fire only once. The fixed ID 0 means each call replaces the notification
     * previously posted under that ID.
     */
    private void sendNotification(String msg, String title) {

        Intent intent = new Intent(this, LordatraNotificationsList.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(msg)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setSound(defaultSoundUri)
                .setLights(Color.BLUE, 100, 3000)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Stores the list as one JSON array string, so a and b are saved as ["a","b"]. An empty list
     * writes null, which removes the key, and getStringArrayPref then returns an empty list.
     * values must not be null. commit() writes synchronously on the calling thread.
     */
    public static void setStringArrayPref(Context context, String key, ArrayList<String> values) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            a.put(values.get(i));
        }
        if (!values.isEmpty()) {
            editor.putString(key, a.toString());
        } else {
            editor.putString(key, null);
        }
        editor.commit();
    }

    /**
     * Reverses setStringArrayPref. It returns an empty list when the key is missing or the stored
     * text is not a JSON array, since the JSONArray constructor is the only call here that throws.
     * optString turns non-string elements into text and keeps their order.
     */
    public static ArrayList<String> getStringArrayPref(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(key, null);
        ArrayList<String> urls = new ArrayList<String>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    String url = a.optString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }



    /**
     * Performs a blocking HTTP GET and decodes the response body into a Bitmap. Any IOException,
     * such as a malformed URL or a refused connection, is logged and gives null. A body that
     * BitmapFactory cannot decode also yields null. It must run off the main thread, as
     * onMessageReceived does.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Shows the image as the expanded body, with the message as its summary line and empty
     * collapsed text. Title + "" would turn a null title into "null", but onMessageReceived
     * already replaces null with an empty string.
     */
    public void showBigPictureStyleNotifications(String Message, String Title, Bitmap picture, String url) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setColor(0xCC1D1D);
        builder.setContentTitle(Title + "");
        builder.setContentText("");

        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().bigPicture(picture);
        style.setSummaryText(Message);
        builder.setStyle(style);

        Intent notificationIntent = null;

        // The url picks the tap target by prefix. http or https opens a view intent for the link.
        // The schemes movies, series, videos, poll and quiz open the matching screen, passing the
        // ID that follows the scheme. Anything else, including an empty url, falls through to the
        // splash screen.
        if (url.length() > 0 && (url.startsWith("https://") || url.startsWith("http://"))) {
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.setData(Uri.parse(url));
        }
        else if (url.length() > 0 && url.startsWith("movies://")) {
            notificationIntent = new Intent(this, MoviesVerticalActivity.class);
            // The empty if-body keeps a supplied category, so only a null or blank one becomes
            // now_showing. This writes the field, but onMessageReceived resets it for each
            // message.
            if (category != null && category.trim().length() > 0) {

            }
            else {
                category = "now_showing";
            }
            // A null status becomes "null", which does not contain upcoming, so the flag is false.
            // Upcoming in any letter case sets the flag true.
            notificationIntent.putExtra("isUpcomingSelected", ("" + status).toLowerCase().contains("upcoming"));
            notificationIntent.putExtra("lordatraCategory", "" + category);
            notificationIntent.putExtra("isMyListSelected", false);
            notificationIntent.putExtra("lordatraMoviePos", 0);
            notificationIntent.putExtra("lordatraMoviePosForID", "" + url.split("//", -1)[1]);
        }
        else if (url.length() > 0 && url.startsWith("series://")) {
            notificationIntent = new Intent(this, WebSeriesActivity.class);
            // Missing payload values reach these extras as the text null, not as absent extras.
            notificationIntent.putExtra("lordatraStartDate", "" + startDate);
            notificationIntent.putExtra("lordatraSeriesID", "" + url.split("//", -1)[1]);
            notificationIntent.putExtra("lordatraSeasonID", "" + seasonNo);
            notificationIntent.putExtra("lordatraLang", "" + language);
            notificationIntent.putExtra("lordatraGenre", "" + genre);
            notificationIntent.putExtra("isUpcomingSelected", ("" + status).toLowerCase().contains("upcoming"));
        }
        else if (url.length() > 0 && url.startsWith("videos://")) {
            notificationIntent = new Intent(this, LordatraFullscreenActivity.class);
            notificationIntent.putExtra("lordatraPromoVideoURL", "" + link);
            notificationIntent.putExtra("lordatraCallAPIOnBack", "0");
            notificationIntent.putExtra("lordatraMovieID", "" + url.split("//", -1)[1]);
            // lordatraType is put as an int while lordatraCallAPIOnBack is a string, so the
            // receiving screen has to read each with the matching getter type.
            notificationIntent.putExtra("lordatraType", 2);
        }
        else if (url.length() > 0 && url.startsWith("poll://")) {
            notificationIntent = new Intent(this, PollActivity.class);
            notificationIntent.putExtra("lordatraMovieID", "" + url.split("//", -1)[1]);
        }
        else if (url.length() > 0 && url.startsWith("quiz://")) {
            notificationIntent = new Intent(this, QuizActivity.class);
            notificationIntent.putExtra("lordatraMovieID", "" + url.split("//", -1)[1]);
        }
        else {
            notificationIntent = new Intent(this, LordatraSplashActivity.class);
        }

        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();

        // Copies the stored attempts limit into a global each time a notification is built,
        // defaulting to 0 when the key is unset.
        LordatraConstantValues.lordatraMobileAttempts = pref.getInt("lordatraMobileAttemptsLimit", 0);
        String userID = pref.getString("lordatraUserID", "");
        // With no stored user ID, the target chosen above is discarded and the tap opens the
        // splash screen instead. With an ID, it is copied into LordatraConstantValues.
        if (userID != null && userID.length() > 0) {
            LordatraConstantValues.lordatraUserID = userID;
        }
        else {
            notificationIntent = new Intent(this, LordatraSplashActivity.class);
        }
        LordatraConstantValues.showGoogleAds = true;



        // addNextIntentWithParentStack places any parent activities declared for the target
        // beneath it in the back stack. Request code 0 with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent for matching intents and overwrites its extras with the newest ones.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8.0 and later require a channel. Creating it again on each message is allowed,
        // but an existing channel keeps the importance it was first created with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelId, "LordatraChannel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(Message + "");
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
            // The fixed ID 11221 is shared with ShowSimpleNotifications, so any new push replaces
            // the notification still on screen.
            notificationManager.notify(11221, builder.build());
        }
        else {
            notificationManager.notify(11221, builder.build());
        }
    }


    /**
     * Builds a low-priority notification that opens the splash screen with the extra
     * pushnotification=yes. On Android 8.0 and later, this method sets up the Sesame channel with
     * red lights and vibration.
     */
    private void sendNotification2(String title, String message) {
        Intent intent = new Intent(getApplicationContext(), LordatraSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pushnotification", "yes");

        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "Sesame";
            NotificationChannel channel = new NotificationChannel(channelId, "Sesame", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(message);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });
            notificationManager.createNotificationChannel(channel);
        }
        else {

            // The builder and the notify call with ID 0 are reached only below Android 8.0.
            NotificationCompat.Builder builder = null;

            builder = new NotificationCompat.Builder(this,"Seasame");

            builder.setContentTitle(title).setContentText(message).setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setAutoCancel(true).
                    setSound(defaultSoundUri).setColor(Color.parseColor("#FFD600")).
                    setContentIntent(pIntent).setChannelId("Sesame").setPriority(Notification.PRIORITY_LOW);

            notificationManager.notify(0, builder.build());
        }
    }

    /**
     * Text-only counterpart of showBigPictureStyleNotifications: BigTextStyle shows the full
     * message when expanded and reuses the title as the summary. The tap-target choice, user-ID
     * override and posting below repeat that method step for step, so a change to one belongs in
     * both.
     */
    public void ShowSimpleNotifications(String Message, String Title, String url) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setColor(0xCC1D1D);
        builder.setContentTitle(Title + "");
        builder.setContentText(Message);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(Message);
        bigTextStyle.setBigContentTitle(Title);
        bigTextStyle.setSummaryText(Title);

        builder.setStyle(bigTextStyle);
        Intent notificationIntent = null;

        if (url.length() > 0 && (url.startsWith("https://") || url.startsWith("http://"))) {
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.setData(Uri.parse(url));
        }
        else if (url.length() > 0 && url.startsWith("movies://")) {
            notificationIntent = new Intent(this, MoviesVerticalActivity.class);
            if (category != null && category.trim().length() > 0) {

            }
            else {
                category = "now_showing";
            }
            // As in the big-picture builder, a null status turns into "null" here and leaves the
            // flag false.
            notificationIntent.putExtra("isUpcomingSelected", ("" + status).toLowerCase().contains("upcoming"));
            notificationIntent.putExtra("lordatraCategory", "" + category);
            notificationIntent.putExtra("isMyListSelected", false);
            notificationIntent.putExtra("lordatraMoviePos", 0);
            notificationIntent.putExtra("lordatraMoviePosForID", "" + url.split("//", -1)[1]);
        }
        else if (url.length() > 0 && url.startsWith("series://")) {
            notificationIntent = new Intent(this, WebSeriesActivity.class);
            notificationIntent.putExtra("lordatraStartDate", "" + startDate);
            notificationIntent.putExtra("lordatraSeriesID", "" + url.split("//", -1)[1]);
            notificationIntent.putExtra("lordatraSeasonID", "" + seasonNo);
            notificationIntent.putExtra("lordatraLang", "" + language);
            notificationIntent.putExtra("lordatraGenre", "" + genre);
            notificationIntent.putExtra("isUpcomingSelected", ("" + status).toLowerCase().contains("upcoming"));
        }
        else if (url.length() > 0 && url.startsWith("videos://")) {
            notificationIntent = new Intent(this, LordatraFullscreenActivity.class);
            notificationIntent.putExtra("lordatraPromoVideoURL", "" + link);
            notificationIntent.putExtra("lordatraCallAPIOnBack", "0");
            notificationIntent.putExtra("lordatraMovieID", "" + url.split("//", -1)[1]);
            notificationIntent.putExtra("lordatraType", 2);
        }
        else if (url.length() > 0 && url.startsWith("poll://")) {
            notificationIntent = new Intent(this, PollActivity.class);
            notificationIntent.putExtra("lordatraMovieID", "" + url.split("//", -1)[1]);
        }
        else if (url.length() > 0 && url.startsWith("quiz://")) {
            notificationIntent = new Intent(this, QuizActivity.class);
            notificationIntent.putExtra("lordatraMovieID", "" + url.split("//", -1)[1]);
        }
        else {
            notificationIntent = new Intent(this, LordatraSplashActivity.class);
        }

        pref = getApplicationContext().getSharedPreferences("LordatraPrefs", Context.MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();

        LordatraConstantValues.lordatraMobileAttempts = pref.getInt("lordatraMobileAttemptsLimit", 0);
        String userID = pref.getString("lordatraUserID", "");
        if (userID != null && userID.length() > 0) {
            LordatraConstantValues.lordatraUserID = userID;
        }
        else {
            // A missing user ID sends the tap to the splash screen, whatever the url said.
            notificationIntent = new Intent(this, LordatraSplashActivity.class);
        }
        LordatraConstantValues.showGoogleAds = true;



        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(channelId, "LordatraChannel", NotificationManager.IMPORTANCE_HIGH);
            // The message is non-null by this point. Each push replaces the channel description
            // shown in system settings with the latest message text.
            channel.setDescription(Message);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
            notificationManager.notify(11221, builder.build());
        }
        else {
            notificationManager.notify(11221, builder.build());
        }
    }
}
