package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import lock.screen.awesome.R;

/**
 * Grid of selectable background thumbnails; the row at selectedPosition is shown with its check
 * box ticked.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Static, so each new adapter replaces the listener used by every existing view holder.
     */
    public static OnBackgroundClickListener listener;
    public int selectedPosition;
    public ImageLoader imageLoader;
    public ImageLoaderConfiguration imageLoaderConfig;

    //Constructor
    public BackgroundAdapter(Context context, OnBackgroundClickListener listener, int selectedPosition) {
        this.context = context;
        this.listener = listener;
        this.selectedPosition = selectedPosition;

        //Init ImageLoader
        this.imageLoaderConfig = new ImageLoaderConfiguration.Builder(this.context).build();
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(false);
        optionsBuilder.cacheOnDisk(false);
        optionsBuilder.considerExifParams(true);
        DisplayImageOptions options = optionsBuilder.build();
        // Initialises the process-wide ImageLoader singleton with this context's configuration
        // each time an adapter is built.
        ImageLoader.getInstance().init(this.imageLoaderConfig);
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        // The item count comes from a string resource; it must parse as an integer or this throws
        // NumberFormatException.
        return Integer.parseInt(context.getString(R.string.number_of_backgrounds));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so both switches below only ever take their default
        // branch.
        return 1;
    }

    //Listener Method
    public interface OnBackgroundClickListener {
        void onItemClick(View view, int position);
    }

    /*******************************************************************************
     * This method creates a different ViewHolder for the different view types
     *  @param parent        The ViewGroup into which the new View will be added after it is bound to
     *  an adapter position.
     *  @param viewType      The view type of the new View.
     *  @return              A new ViewHolder that holds the view of the given view type
     *******************************************************************************/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            default:
                //Get View from Layout Inflater inflating corresponding Layout file
                View v1 = inflater.inflate(R.layout.bg_item_layout, parent, false);

                //Pass the View to ViewHolder to create Custom ViewHolder object (micro component)
                viewHolder = new BackgroundViewHolder(v1);
                break;
        }

        return viewHolder; //Custom ViewHolder object will return back to Super Adapter class
    }
    /******************************************************************************
     * This method binds the data for each item in RecyclerView
     * to the ViewHolder object within list
     * @param holder     The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position   The position of the item within the adapter's data set
     *******************************************************************************/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {
            default:
                BackgroundViewHolder vh = (BackgroundViewHolder) holder;
                //Bind the background thumbnail to the ViewHolder created from bg_item_layout.xml
                imageLoader.displayImage("drawable://" + context.getResources().getIdentifier("thumb_bg_" + position, "drawable", context.getPackageName()), vh.image);
                // Both branches set the check box because recycled holders keep the state from
                // their previous row.
                if(position == selectedPosition){
                    vh.checkBox.setChecked(true);
                }
                else
                    vh.checkBox.setChecked(false);
                break;

        }
    }

    /**
     * Holds one thumbnail and its check box and forwards taps to the static listener.
     */
    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public CheckBox checkBox;

        //Constructor
        public BackgroundViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.bg_item_image);
            checkBox = (CheckBox) v.findViewById(R.id.bg_item_check_box);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            //call the overrided method with View and clicked item position
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
