/*
 * Shows the privacy policy in a WebView, with JavaScript enabled and a PrivacyWebClient that
 * receives this activity. When Connectivity reports the device online, the page loads from the
 * web; otherwise it loads from the copy bundled in the assets. The progress dialog is shown before
 * either load starts.
 */
package lock.screen.awesome;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import e.a.ads.Connectivity;
import e.a.ads.PrivacyClickListener;
import e.a.ads.PrivacyWebClient;

public class KittyPrivacyPolicyActivity extends Activity{

	public ProgressDialog progressDialog;
	public ImageView backButton;
	public WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		progressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		backButton = (ImageView)findViewById(R.id.fback);
		webView = (WebView)findViewById(R.id.webView1);
		backButton.setOnClickListener(new PrivacyClickListener(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new PrivacyWebClient(this, this));
		// Connectivity is reached through its static instance and checked with the application
		// context.
		if (Connectivity.instance.isOnline(getApplicationContext())) {
			progressDialog.show();
			webView.loadUrl("https://apps-policy.example/p/privacy-policy.html");
		} else {
			progressDialog.show();
			webView.loadUrl("file:///android_asset/Privacypolicy.html");
			// The offline copy still loads behind the toast.
			Toast.makeText(
					getApplicationContext(),
					"Please connect to internet! ", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
