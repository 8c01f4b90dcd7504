// Stand-in for com.yzq.zxinglibrary.android.CaptureActivity: the QR scan screen, without a camera.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * There is no camera scanner here: the user types or pastes the code's text, which is returned
 * like a scan result (RESULT_OK, extra "codedContent").
 */
public class CaptureActivity extends Activity {
    /** Result extra holding the decoded text. */
    private static final String CODED_CONTENT = "codedContent";

    private EditText mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView label = new TextView(this);
        label.setText("Enter or paste the code's content");
        root.addView(label);

        mContent = new EditText(this);
        mContent.setMinLines(3);
        root.addView(mContent, new LinearLayout.LayoutParams(-1, -2));

        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    private void onDone() {
        String text = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            mContent.setError("Empty");
            return;
        }
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
