/*
 * Reads the route string and the serialized parameter map from its intent. It prints the
 * parameters as "key: value" lines, sorted by key, in a selectable scrolling text view. The route
 * becomes the toolbar title, and the up arrow closes the page.
 */
package com.dalvonia.im.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for a page of the separate Flutter module (not part of this project): shows the
 * route it was opened with and its parameters, one per line.
 */
public class FlutterPageActivity extends AppCompatActivity {
    static final String EXTRA_URL = "url";
    static final String EXTRA_PARAMS = "params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // The map must be Serializable; PageRouter sends a HashMap copy. A missing extra gives
        // null and an empty text.
        @SuppressWarnings("unchecked")
        Map<String, Object> params = (Map<String, Object>) getIntent().getSerializableExtra(EXTRA_PARAMS);

        StringBuilder text = new StringBuilder();
        if (params != null) {
            // The TreeMap copy sorts the entries by key; a null key would make it throw.
            for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
                text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        TextView paramsView = new TextView(this);
        // 16 dp converted to pixels: at density 2.0 this gives 32 px on each side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        paramsView.setPadding(padding, padding, padding, padding);
        paramsView.setTextIsSelectable(true);
        paramsView.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(paramsView);

        Toolbar toolbar = new Toolbar(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar);
        root.addView(scroll);
        setContentView(root);
        // The toolbar must be set as the action bar before getSupportActionBar can return it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(url);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
