/*
 * Opens the popup menu anchored to the clicked view, with the home activity handling item clicks.
 */
package e.a.ads;

import android.view.View;
import android.widget.PopupMenu;

import lock.screen.awesome.KittyHomeActivity;
import lock.screen.awesome.R;

public class HomeMenuClickListener implements View.OnClickListener {

  public final KittyHomeActivity activity;

  public HomeMenuClickListener(final KittyHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    final PopupMenu menu = new PopupMenu(activity, v);
    // The activity must implement PopupMenu.OnMenuItemClickListener, and the listener is set
    // before show.
    menu.setOnMenuItemClickListener(activity);
    menu.inflate(R.menu.popup_menu);
    menu.show();
  }
}
