/*
 * Reports whether the device has an active network that is both available and connected, keeping
 * the last result in the shared instance's connected field.
 */
package e.a.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Connectivity {
	public static Connectivity instance = new Connectivity();
	public boolean connected = false;
	public ConnectivityManager manager;

	public boolean isOnline(Context context) {
		try {
			manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = manager.getActiveNetworkInfo();
			connected = netInfo != null && netInfo.isAvailable()
					&& netInfo.isConnected();
			return connected;

		} catch (Exception e) {
			// On any exception, such as a null context, the previous result is returned rather
			// than false.
			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());
			Log.v("connectivity", e.toString());
		}

		return connected;
	}
}
