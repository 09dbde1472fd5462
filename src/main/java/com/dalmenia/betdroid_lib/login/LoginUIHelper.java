/*
 * Keeps a login button enabled only while every watched text field holds non-whitespace text. The
 * constructor wraps each TextView in a LoginEditTextField, which registers a TextWatcher. After
 * any text change, that watcher calls refreshLoginButtonState, which rescans all fields and sets
 * the button. removeWatchers detaches those listeners when the views should no longer be watched.
 */
package com.dalmenia.betdroid_lib.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginUIHelper {
    private List<LoginEditTextField> dependentViews;
    private Button loginButton;
    /**
     * Field initializers run before the constructor body, so this watcher already exists when the
     * constructor passes it to each LoginEditTextField.
     */
    private ILoginButtonStateWatcher watcher = new ILoginButtonStateWatcher() {
        @Override
        public void onWidgetStateChanged() {
            refreshLoginButtonState(LoginUIHelper.this);
        }
    };

    public LoginUIHelper(Button button, TextView... dependentViews) {
        this.loginButton = button;
        this.dependentViews = new ArrayList<LoginEditTextField>();
        for (TextView textView : dependentViews) {
            this.dependentViews.add(new LoginEditTextField(textView, watcher));
        }
        // Sets the button once from the current texts, because the watchers only react to later
        // changes.
        setLoginButtonState();
    }

    public static void refreshLoginButtonState(LoginUIHelper helper){
        helper.setLoginButtonState();
    }

    public void removeWatchers(){
        for (LoginEditTextField editTextField : this.dependentViews) {
            editTextField.removeWatcher();
        }
        
    }

    private void setLoginButtonEnable(boolean enabled){
        loginButton.setEnabled(enabled);
    }

    /**
     * Disables the button and stops at the first field that is empty or holds only whitespace.
     * With no dependent views the loop is skipped and the button is enabled.
     */
    private void setLoginButtonState() {

        for (LoginEditTextField editTextField : this.dependentViews) {
            if (editTextField.isWidgetTextEmpty()) {
                setLoginButtonEnable(false);
                return;
            }
        }
        setLoginButtonEnable(true);
        return;
    }

    public interface ILoginButtonStateWatcher{
        void onWidgetStateChanged();
    }

    public class LoginEditTextField{
        private TextView widget;
        private TextWatcher widgetTextWatcher;

        public LoginEditTextField(TextView widget, final ILoginButtonStateWatcher widgetStateWatcher) {
            this.widget = widget;
            initWatcher(widgetStateWatcher);
        }

        private void initWatcher(final ILoginButtonStateWatcher widgetStateWatcher) {
            widgetTextWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void afterTextChanged(Editable s) {
                    widgetStateWatcher.onWidgetStateChanged();
                }
            };
            widget.addTextChangedListener(widgetTextWatcher);
        }

        /**
         * Removes every whitespace character before the check, so a field holding only spaces or
         * newlines counts as empty; for example "  " becomes "".
         */
        private boolean isEmpty(String s){
            String stringWithoutSpaces = s.replaceAll("\\s", "");
            return StringHelper.isEmptyString(stringWithoutSpaces);
        }

        public boolean isWidgetTextEmpty(){
           return isEmpty(widget.getText().toString());
        }

        /**
         * Removes the same TextWatcher instance that initWatcher added, which is why that instance
         * is kept in a field.
         */
        public void removeWatcher(){
            widget.removeTextChangedListener(widgetTextWatcher);
        }
    }


}
