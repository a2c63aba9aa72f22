package ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import lock.screen.awesome.KittyHomeActivity;
import lock.screen.awesome.R;

import ui.dialog.DateFormatDialog;

/**
 * Lists the date format patterns from R.array.date_formats, each rendered with the time the
 * adapter was created.
 */
public class DateFormatAdapter extends RecyclerView.Adapter {
    public Date date;
    public String[] dateFormats;
    public int selectedFormat;
    public static DateFormatListener listener;

    //Constructor
    public DateFormatAdapter(Context context, DateFormatListener listener, SharedPreferences preferences) {
        // Captured once, so every row previews the same moment and the preview does not tick while
        // the list is open.
        this.date = new Date(System.currentTimeMillis());

        this.listener = listener;
        // Defaults to the first format (index 0) when no preference has been saved yet.
        this.selectedFormat = preferences.getInt(context.getString(R.string.DATE_FORMAT_PREF_KEY), 0);

        this.dateFormats = context.getResources().getStringArray(R.array.date_formats);
    }

    @Override
    public int getItemCount() {
        return dateFormats.length;
    }

    //Listener Method
    public interface DateFormatListener {

    }

    /*******************************************************************************
     * This method creates the ViewHolder for a date format item
     *  @param parent        The ViewGroup into which the new View will be added after it is bound to
     *  an adapter position.
     *  @param viewType      The view type of the new View.
     *  @return              A new ViewHolder that holds the view of the given view type
     *******************************************************************************/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        //Get View from Layout Inflater inflating corresponding Layout file
        View v1 = inflater.inflate(R.layout.date_format_item, parent, false);

        //Pass the View to ViewHolder to create Custom ViewHolder object (micro component)
        viewHolder = new DateFormatAdapter.DateFormatViewHolder(v1);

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

        DateFormatAdapter.DateFormatViewHolder vh = (DateFormatAdapter.DateFormatViewHolder) holder;
        // Each pattern is rendered by Android's DateFormat, so the row shows a sample date rather
        // than the pattern text.
        vh.text.setText((DateFormat.format(dateFormats[position], date)));

        // Both branches set the background because recycled holders would otherwise keep a stale
        // highlight.
        if(selectedFormat == position) {
            vh.background.setBackgroundResource(R.drawable.btn_sel);
        } else {
            vh.background.setBackgroundResource(R.drawable.btn_normal);
        }

    }

    public class DateFormatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView text;
        public RelativeLayout background;

        //Constructor
        public DateFormatViewHolder(View v) {
            super(v);
            this.text = (TextView) v.findViewById(R.id.date_format_item_text);
            // Depends on KittyHomeActivity.typeface being set before any row is created.
            this.text.setTypeface(KittyHomeActivity.typeface);
            this.background = (RelativeLayout) v.findViewById(R.id.date_format_item_bg);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();

            //Move the highlight from the previous selection to the tapped item
            DateFormatAdapter adapter = ((DateFormatDialog) listener).dateAdapter;
            // The old and new positions are each refreshed so only one row shows the selected
            // background.
            adapter.notifyItemChanged(adapter.selectedFormat);
            adapter.selectedFormat = position;
            adapter.notifyItemChanged(adapter.selectedFormat);
        }
    }
}
