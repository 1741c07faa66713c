/*
 * Displays a web page whose address arrives in the h5_book_mail_name extra, with a back label that
 * finishes the activity.
 */
package com.garvaria.fanxing.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.garvaria.fanxing.R;

public class HFiveActivity extends Activity {
    WebView webView;
    private String h5Name;
    TextView tvback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web2_book2_book_list_h5_notice1);
        tvback = findViewById(R.id.xieyiback);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            h5Name = bundle.getString("h5_book_mail_name");
            // Only a non-empty chanpin value replaces the label's layout text.
            if (!StringUtils.isEmpty(bundle.getString("chanpin"))) {
                tvback.setText(bundle.getString("chanpin"));
            }
        }

        tvback.setOnClickListener(v -> {
            finish();
        });
        webView = findViewById(R.id.system_webview);
        // h5Name stays null when the intent carries no extras.
        webView.loadUrl(h5Name);
    }

}
