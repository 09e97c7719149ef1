/*
 * Answers two network questions through a stored Context: whether any network reports a connected
 * state, and which IP address the device holds. lordatraGetIPAddr first records whether WiFi and
 * mobile networks are connected. It then calls the WiFi helper, which reads the WiFi manager's
 * address, or the mobile helper, which walks the Java network interfaces.
 */
package lordatra.rksssi.worldinshort;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class LordatraConnectionDetector {
	 
   /**
    * Used for every system-service lookup, so a null Context makes each method throw.
    */
   private Context _context;
 
   public LordatraConnectionDetector(Context context){
       this._context = context;
   }
 
   public boolean isConnectingToInternet() {
	   ConnectivityManager connectivity = (ConnectivityManager) _context
               .getSystemService(Context.CONNECTIVITY_SERVICE);
       if (connectivity != null) {
           // Covers every network type; the first one in CONNECTED state ends the search with
           // true, while a null service or null array falls through to false.
           NetworkInfo[] info = connectivity.getAllNetworkInfo();
           if (info != null)
               for (int i = 0; i < info.length; i++)
                   if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                       return true;
                   }

       }
       return false;
   }
 
   public String lordatraGetIPAddr() 
   {
	   // Returned unchanged when the service or network list is null, or when neither WiFi nor
	   // mobile is connected.
	   String localIP = "";
	   
	   	boolean WIFI = false;
		boolean MOBILE = false;
		ConnectivityManager CM = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (CM != null) {
			NetworkInfo[] info = CM.getAllNetworkInfo();
			if (info != null) {
				for (NetworkInfo ni : info) {
					// Type names are matched case-insensitively, and a network counts only if it
					// is also connected.
					if (ni.getTypeName().equalsIgnoreCase("WIFI"))
						if (ni.isConnected())
							WIFI = true;
					if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
						if (ni.isConnected())
							MOBILE = true;
				}

				if (WIFI == true) {
					
					localIP = GetDeviceipWiFiData();
				}

				// A connected mobile network takes precedence over WiFi
				if (MOBILE == true) {

					localIP = GetDeviceipMobileData();
				}
			}
		}
	   return localIP;
   }
   
   /**
    * Returns the first non-loopback address from any interface in enumeration order. It is
    * therefore not limited to the mobile interface and may be an IPv6 address; it returns null
    * when no such address exists.
    */
   public String GetDeviceipMobileData() {
       try {
           for (Enumeration<NetworkInterface> en = NetworkInterface
                   .getNetworkInterfaces(); en.hasMoreElements();) {
               NetworkInterface networkinterface = en.nextElement();
               for (Enumeration<InetAddress> enumIpAddr = networkinterface
                       .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                   InetAddress inetAddress = enumIpAddr.nextElement();
                   if (!inetAddress.isLoopbackAddress()) {
                       return inetAddress.getHostAddress().toString();
                   }
               }
           }
       } catch (Exception ex) {
           // Any exception is logged, and the method then falls through to return null.
           Log.e("Current IP", ex.toString());
       }
       return null;
   }

   public String GetDeviceipWiFiData() {
       // formatIpAddress turns the int IPv4 address into dotted text with its lowest byte first,
       // so 0x0100A8C0 becomes 192.168.0.1.
       WifiManager wm = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
       @SuppressWarnings("deprecation")
       String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
       return ip;

   }
}
