/*
 * Shows the date formats from DateFormatAdapter and saves the chosen one. The adapter reads the
 * stored index from the shared preferences file and highlights it. When an item is tapped, the
 * adapter casts its listener back to this dialog and reads dateAdapter to move the highlight.
 * Nothing is written until Done is pressed, which commits the index and closes the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lock.screen.awesome.R;

import ui.adapter.DateFormatAdapter;

/*****************************************************************************************************************************
 * DateFormatDialog lets a user configure the date format to be displayed on the lockscreen from a set range of choices.
 *****************************************************************************************************************************/
public class DateFormatDialog extends Dialog implements DateFormatAdapter.DateFormatListener {
    public Context context;
    public Typeface typeface;
    /**
     * Static, so every instance shares one reference, and each new dialog reassigns it.
     */
    public static SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public RecyclerView recycler;
    public RelativeLayout doneButton;
    public TextView doneText;
    public DateFormatAdapter dateAdapter;


    //Constructor
    public DateFormatDialog(Context context, Typeface typeface) {
        super(context);

        this.context = context;
        // The file is named after the package and opened in private mode; the same instance is
        // later handed to the adapter for the initial selection.
        this.preferences = this.context.getSharedPreferences(String.valueOf(this.context.getPackageName()), Context.MODE_PRIVATE);
        this.editor = preferences.edit();
        this.typeface = typeface;
    }

    /**************************************************************************************
     * Sets up the dialog's layout and the list of date formats.
     **************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this line
        // must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_format);
        // Clears the default window background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        this.doneButton = (RelativeLayout) findViewById(R.id.date_format_done_btn);
        doneButton.setOnClickListener(new DoneClickListener());
        this.doneText = (TextView) findViewById(R.id.date_format_done_text);
        this.doneText.setTypeface(typeface);
        this.recycler = (RecyclerView) findViewById(R.id.date_format_recycler);
        // Passes this dialog as the listener. The adapter's click handler casts the listener to
        // DateFormatDialog and reads its dateAdapter field, so this assignment must be done before
        // any item can be tapped.
        this.dateAdapter = new DateFormatAdapter(this.context, this, preferences);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        this.recycler.setAdapter(dateAdapter);
        this.recycler.setHasFixedSize(true);
        this.recycler.setLayoutManager(mLayoutManager1);
        this.recycler.setItemAnimator(new DefaultItemAnimator());
        // Brings the stored choice into view; for example, a saved index of 7 scrolls the list
        // until row 7 is visible.
        recycler.scrollToPosition(dateAdapter.selectedFormat);
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The index is persisted only here. Closing the dialog any other way discards a
            // changed selection and keeps the old stored value.
            editor.putInt(context.getString(R.string.DATE_FORMAT_PREF_KEY), dateAdapter.selectedFormat);
            editor.commit();
            dismiss();
        }
    }
}
