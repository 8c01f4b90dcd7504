/*
 * Lets the user pick one of four chat text sizes with a seek bar and previews the choice on a
 * sample bubble. Each seek position maps to a size that is applied to the preview and written to
 * AppManager at once, and a label names the step. On open, the stored size selects the matching
 * radio button and seek position. Because the listener is attached first, moving the seek bar
 * there also reapplies the size.
 */
package com.dalvonia.im.view.other;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.dalvonia.im.R;
import com.dalvonia.im.databinding.ActivityFontSizeBinding;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import io.rong.imkit.widget.AutoLinkTextView;

public class FontSizeActivity extends SwipeActivity {
    private ActivityFontSizeBinding mBinding;
    /**
     * Preview bubble whose text size follows the seek bar.
     */
    private AutoLinkTextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_font_size);
        mTextView = findViewById(R.id.autoLinkTextView);
        mTextView.setText(getString(R.string.font_chang_size_title));
        mTextView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        setToolbar(null, getString(R.string.set_font_size), true);
        // Registered before the initial setProgress calls below, so restoring a non-zero stored
        // size runs this listener too.
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Positions map 0→14, 1→16, 2→22 and 3→26; any other progress leaves the size and
                // the label unchanged.
                switch (progress) {
                    case 0:
                        setFonSzie(14);
                        mBinding.text.setText(getString(R.string.current_font_size) + getString(R.string.small));
                        break;
                    case 1:
                        setFonSzie(16);
                        mBinding.text.setText(getString(R.string.current_font_size) + getString(R.string.normal));
                        break;
                    case 2:
                        setFonSzie(22);
                        mBinding.text.setText(getString(R.string.current_font_size) + getString(R.string.big));
                        break;
                    case 3:
                        setFonSzie(26);
                        mBinding.text.setText(getString(R.string.current_font_size) + getString(R.string.oversized));
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        RadioGroup group = findViewById(R.id.radio);
        // Only the four sizes used in onProgressChanged are recognised. Any other stored value
        // leaves no radio button checked, the seek bar where the layout put it and the label
        // unset. Case 14 sets the label itself because setProgress(0) does not fire the listener
        // when the bar is already at 0.
        switch (AppManager.getFONTSIZE()) {
            case 14:
                mBinding.radioButton4.setChecked(true);
                mBinding.seekBar.setProgress(0);
                mBinding.text.setText(getString(R.string.current_font_size) + getString(R.string.small));
                break;
            case 16:
                mBinding.radioButton5.setChecked(true);
                mBinding.seekBar.setProgress(1);
                mBinding.text.setText(getString(R.string.current_font_size) + getString(R.string.normal));
                break;
            case 22:
                mBinding.radioButton6.setChecked(true);
                mBinding.seekBar.setProgress(2);
                mBinding.text.setText(getString(R.string.current_font_size) + getString(R.string.big));
                break;
            case 26:
                mBinding.radioButton7.setChecked(true);
                mBinding.seekBar.setProgress(3);
                mBinding.text.setText(getString(R.string.current_font_size) + getString(R.string.oversized));
                break;
        }


    }

    /**
     * Sets the preview size in scaled pixels, the unit TextView.setTextSize uses for a bare
     * number, and persists the value. Every seek bar move therefore both changes and saves the
     * setting.
     */
    private void setFonSzie(int i) {
        mTextView.setTextSize(i);
        AppManager.setFONTSIZE(i);
    }
}
