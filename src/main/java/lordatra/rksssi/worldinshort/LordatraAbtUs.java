/*
 * Android screen that shows one fixed promotional text, part English and part Hindi, in two views
 * at once: rendered as HTML in a WebView and as plain text in a TextView. All the work happens in
 * onCreate.
 */
package lordatra.rksssi.worldinshort;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

public class LordatraAbtUs extends Activity {
	
	/**
	 * Assigned in onCreate after the layout is inflated, so it is null before that point.
	 */
	TextView text_view;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because both findViewById calls below search it and would
		// return null without it.
		setContentView(R.layout.lordatra_abtus);
		
		text_view = (TextView) findViewById(R.id.text_view);

		WebView myWebView = (WebView) findViewById(R.id.lordatraWebView);
		String mimeType = "text/html";
		String encoding = "utf-8";

		// Format template that pads the message with one space on each side; only this string is
		// scanned for % codes, so the "100%" inside text1 passes through String.format untouched
		// as argument text.
		String text = " %s ";

		String text1 = "Watch hit movies, web series and short films for free. Movies – Hath Me Cinema Hall is 100% legal unlimited streaming, with no subscription required. Choose what you want to watch, when you want to watch it, with fewer ads. Movies – Hath Me Cinema Hall is the largest free streaming service featuring award-winning movies, web series, short films and videos. There is something for everybody; from comedy to drama, kids to classics, and adult web series. Download now and start streaming entertainment for free, today!\n\nMovies – Hath Me Cinema Hall adds free HD web series, short films and movies every day, so you’ll never run out of entertainment to stream on the go (and at home!). Our goal is to free as many categories movies as we can so you don't have to pay for online entertainment (like you do for other streaming services). Not only are our movies and online web series always free and available anywhere but they’re also highly rated. All of our categories are free to choose from, including New Releases FIRST DAY FIRST SHOW, that you can't find on other popular subscription video apps. Why pirated content when you could stream your favorite movies first day first show and web series including short films with us?\n\n"
                + "आजके व्यस्त जीवन में समय निकालकर अपने परिवार के साथ नया सिनेमा - सिनेमा हॉल जाकर देखना लगभग नामुमकिन सा हो गया है, कारन चाहे जो भी हो! सबाल यह है की क्या हमारी इच्छा नहीं होती नया सिनेमा को देखने की? पहले दिन सिनेमा देखने की ?\n\n"
                + "मिलो दूर सिनेमा हॉल जाकर सिनेमा न देखा पाने मलाल अब नहीं होगा, अपने परिवार के साथ सिनेमा न देख पाने का मलाल अब नहीं होगा, दोस्तों के साथ नए सिनेमा को न देख पाने का मलाल अब बिलकुल नहीं, महीनों बाद सिनेमा को टीवी पर देखने का इंतज़ार अब नहीं | \n\n"
                + "हमारी एक पहल है की हम सिनेमा को सिनेमा हॉल के साथ ही रिलीज़ करके आप तक लेके आएंगे, आप के अपने समय पर, जब चाहें तब, जहां चाहें वहाँ | \n\n"
                + "Movies देश दुनिया का पहला अनोखा ऍप है, जो सिनेमा को उसी दिन सिनेमा हॉल के साथ ही दुनिया के सामने प्रस्तुत करता है|";

		// With a null base URL and a null history URL the content loads as about:blank, and the
		// utf-8 encoding lets the Devanagari text display. Rendered as HTML, the \n\n paragraph
		// breaks collapse into single spaces.
		myWebView.loadDataWithBaseURL(null, String.format(text, text1), mimeType, encoding, null);

		// Gets text1 directly, without the padding spaces, and the TextView keeps each \n\n as a
		// blank line.
		text_view.setText(text1);
	}
}
