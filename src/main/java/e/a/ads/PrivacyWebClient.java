/*
 * WebView client for the privacy policy page: it dismisses the activity's progress dialog when a
 * page finishes and shows the error description in a toast when loading fails.
 */
package e.a.ads;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import lock.screen.awesome.KittyPrivacyPolicyActivity;

public class PrivacyWebClient extends WebViewClient {

  public final Activity host;
  public final KittyPrivacyPolicyActivity activity;

  public PrivacyWebClient(final KittyPrivacyPolicyActivity activity, final Activity host) {
    this.activity = activity;
    this.host = host;
  }

  @Override
  public void onPageFinished(final WebView view, final String url){
    // The activity's progressDialog must be set before the page loads, since it is dismissed here
    // without a null check.
    activity.progressDialog.dismiss();
    super.onPageFinished(view, url);
  }

  @Override
  public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
    // host supplies the context for the toast.
    Toast.makeText(host, description, Toast.LENGTH_SHORT).show();
  }
}
