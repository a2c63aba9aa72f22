package ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Supplies the two pages passed to the constructor; thirdPage is never assigned here.
 */
public class ViewPagerAdapter extends PagerAdapter {
    public View firstPage;
    public View secondPage;
    public View thirdPage;

    public ViewPagerAdapter(View firstPage, View secondPage) {
        this.firstPage = firstPage;
        this.secondPage = secondPage;

    }

    //Number of pages.
    @Override
    public int getCount() {
        // Fixed at two pages, matching the two views the constructor takes.
        return 2;
    }

    //Returns true if a particular object returned from instantiateItem(View, int) is associated with a given View.
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so identity comparison is enough.
        return view == object;
    }

    //Adds the page for the given position to the container, unless it stands there already, and returns it.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = position == 0 ? firstPage : secondPage;
        if (page.getParent() != container) {
            container.addView(page);
        }
        return page;
    }

    //Removes the page from the container.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
