package widget.recycler.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the background grid: RecyclerView's default add, remove, move and change
 * animations.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
