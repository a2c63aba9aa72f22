/*
 * Lets the user set a four-character PIN by typing it twice. Both fields start with the current
 * KittyMainActivity.pin, or "0000" when it is empty. OK accepts the entry only when both fields
 * are exactly four characters long and equal. It then updates the static pin, commits it to
 * preferences and sets the static passwordSaved flag before dismissing. A second button switches
 * both fields between masked and plain text.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lock.screen.awesome.KittyMainActivity;
import lock.screen.awesome.R;

public class PasswordDialog extends Dialog {
    public Context context;
    public TextView enterPasswordText;
    public EditText password1;
    public TextView reenterPasswordText;
    public EditText password2;
    public RelativeLayout okButton;
    public TextView okText;
    public ImageView visibilityButton;
    /**
     * Static, so it is shared by all instances and replaced each time a dialog is constructed.
     */
    public static SharedPreferences preferences;
    public boolean passwordVisible;
    public Typeface typeface;
    public SharedPreferences.Editor editor;
    /**
     * Static, so the outcome can still be read after the dialog closes; onCreate resets it to
     * false each time the dialog is built.
     */
    public static boolean passwordSaved;


    public PasswordDialog(Context context, Typeface typeface) {
        super(context);

        this.context = context;
        this.preferences = this.context.getSharedPreferences(String.valueOf(this.context.getPackageName()), Context.MODE_PRIVATE);
        this.editor = preferences.edit();
        this.typeface = typeface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_password);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.passwordVisible = false;
        this.passwordSaved = false;

        this.password1 = (EditText) findViewById(R.id.password_edit_1);
        this.password1.setTypeface(typeface);
        // Asks for the soft keyboard to open with the dialog, so the user can type straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Calling equals on pin means it must not be null here, or onCreate throws.
        if((KittyMainActivity.pin).equals("")) {
            this.password1.setText("0000");
        }
        else {
            this.password1.setText(KittyMainActivity.pin);
        }


        this.password2 = (EditText) findViewById(R.id.password_edit_2);
        this.password2.setTypeface(typeface);
        if((KittyMainActivity.pin).equals("")) {
            this.password2.setText("0000");
        }
        else{
            this.password2. setText(KittyMainActivity.pin);
        }

        this.enterPasswordText = (TextView) findViewById(R.id.dialog_enter_password_text);
        this.enterPasswordText.setTypeface(typeface);
        this.reenterPasswordText = (TextView) findViewById(R.id.dialog_reenter_password_text);
        this.reenterPasswordText.setTypeface(typeface);
        this.okText = (TextView) findViewById(R.id.dialog_password_ok_text);
        this.okText.setTypeface(typeface);
        this.okButton = (RelativeLayout) findViewById(R.id.dialog_password_ok_btn);
        this.okButton.setOnClickListener(new SavePasswordClickListener());
        this.visibilityButton = (ImageView) findViewById(R.id.password_visibility_btn);
        this.visibilityButton.setOnClickListener(new PasswordVisibilityClickListener());
    }

    class SavePasswordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Proceeds only when both fields are exactly four characters long. Only the length is
            // checked here, not which characters are used. For example, "123" and "1234" show the
            // enter_4_digit_pass message, while "1234" and "1235" pass this test but fail the next
            // one.
            if(!(password1.getText().toString().length() != 4 || password2.getText().toString().length() != 4)) {
                if (password1.getText().toString().equals(password2.getText().toString())) {
                    // The in-memory pin is updated first, so a dialog opened later in the same
                    // process is prefilled with the new value.
                    KittyMainActivity.pin = password1.getText().toString();
                    editor.putString(context.getString(R.string.PIN_PREF_KEY), password1.getText().toString());
                    editor.commit();
                    passwordSaved = true;
                    dismiss();
                } else {
                    Toast.makeText(context, R.string.pass_no_match, Toast.LENGTH_SHORT).show();
                }
            }

            else {
                // Shown for any length other than four in either field; both fields keep their
                // text.
                Toast.makeText(context, R.string.enter_4_digit_pass, Toast.LENGTH_SHORT).show();
            }
        }
    }

    class PasswordVisibilityClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Flips the flag. The first tap always sets it to true and unmasks, whatever masking
            // the layout applied at the start.
            if (passwordVisible) {
                passwordVisible = false;
            } else {
                passwordVisible = true;
            }

            if (passwordVisible) {
                // A null transformation shows the raw text. The icon is switched to btn_no_see,
                // which offers to hide the text again.
                password1.setTransformationMethod(null);
                password2.setTransformationMethod(null);
                visibilityButton.setImageResource(R.drawable.btn_no_see);
                password1.invalidate();
                password2.invalidate();
                // Selects the whole text of the focused field; if neither field has focus, focus
                // moves to the first field and its text is selected.
                if(password1.hasFocus()){
                    password1.setSelection(0, password1.getText().length());
                }
                else if(password2.hasFocus()){
                    password2.setSelection(0, password2.getText().length());
                }
                else{
                    password1.requestFocus();
                    password1.setSelection(0, password1.getText().length());
                }
            } else {
                // A new PasswordTransformationMethod masks each character again, and the icon goes
                // back to btn_see.
                password1.setTransformationMethod(new PasswordTransformationMethod());
                password2.setTransformationMethod(new PasswordTransformationMethod());
                visibilityButton.setImageResource(R.drawable.btn_see);
                password1.invalidate();
                password2.invalidate();
                if(password1.hasFocus()){
                    password1.setSelection(0, password1.getText().length());
                }
                else if(password2.hasFocus()){
                    password2.setSelection(0, password2.getText().length());
                }
                else{
                    password1.requestFocus();
                    password1.setSelection(0, password1.getText().length());
                }
            }
        }
    }
}
