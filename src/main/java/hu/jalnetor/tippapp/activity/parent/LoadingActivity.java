/*
 * Provides the same loading overlay and error-text behaviour as BaseLoadingActivity, but built
 * directly on the support library's ActionBarActivity: setContentView caches the overlay and
 * message views after inflation, and later calls toggle or fill them.
 */
package hu.jalnetor.tippapp.activity.parent;

import android.support.v7.app.ActionBarActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import hu.jalnetor.tippapp.R;

public class LoadingActivity extends ActionBarActivity {
    ViewGroup loadingLayout;
    TextView errorText;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        loadingLayout = (ViewGroup) findViewById(R.id.layout_loading);
        errorText = (TextView) findViewById(R.id.text_loading);
    }

    public void showLoading() {
        loadingLayout.setVisibility(ViewGroup.VISIBLE);
        // Clearing the text removes any error message left from an earlier failed load before the
        // overlay reappears.
        errorText.setText("");
    }

    public void hideLoading() {
        loadingLayout.setVisibility(ViewGroup.GONE);
    }

    /**
     * Posting through runOnUiThread lets network threads report errors here, whereas showLoading
     * and hideLoading touch views directly and are meant to be called from the UI thread.
     */
    public void showLoadingError(final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorText.setText(message);
            }
        });
    }

    public void showLoadingError() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorText.setText(R.string.default_network_error);
            }
        });
    }

}
