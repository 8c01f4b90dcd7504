/*
 * Language picker. The toolbar's confirm item reads the checked radio button, switches the app
 * locale, reports the language to the server and restarts the flow. After a language is set, init
 * marks first-run setup as done. It then goes to MainActivity in a new, cleared task when a user
 * is logged in, or to LoginActivity otherwise.
 */
package com.dalvonia.im.view.other;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvonia.im.R;
import com.dalvonia.im.base.MyApp;
import com.dalvonia.im.databinding.ActivitySelectLanguageBinding;
import com.dalvonia.im.other.AppManager;
import com.dalvonia.im.view.MainActivity;
import com.dalvonia.im.view.user.LoginActivity;
import com.dalvonia.leiel_android_core.base.SwipeActivity;

import java.util.Locale;

public class SelectLanguageActivity extends SwipeActivity {
    private ActivitySelectLanguageBinding mBinding;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_language);
        // The returned toolbar is kept so the confirm menu can be inflated on it.
        toolbar = setToolbar(null, getString(R.string.choose_a_language), true);
        SetLanguageViewModel vm = ViewModelProviders.of(this).get(SetLanguageViewModel.class);
        toolbar.inflateMenu(R.menu.ok);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Eight buttons map to the language codes below. With none checked, no locale is
                // set and the current locale is still sent.
                switch (mBinding.radio.getCheckedRadioButtonId()) {
                    case R.id.radioButton:
                        setLocale(new Locale("ms"));
                        break;
                    case R.id.radioButton2:
                        setLocale(new Locale("en"));
                        break;
                    case R.id.radioButton3:
                        setLocale(new Locale("zh"));
                        break;
                    case R.id.radioButton4:
                        setLocale(new Locale("ur"));
                        break;
                    case R.id.radioButton5:
                        setLocale(new Locale("bn"));
                        break;
                    case R.id.radioButton6:
                        setLocale(new Locale("tr"));
                        break;
                    case R.id.radioButton7:
                        setLocale(new Locale("vi"));
                        break;
                    case R.id.radioButton8:
                        setLocale(new Locale("my"));
                        break;
                }


                // The server receives the locale's language code, except "vi", which is sent as
                // "vn". The request is not awaited; init runs straight away.
                vm.load(getLocale().getLanguage().equals("vi")?"vn":getLocale().getLanguage());
                init();
                // Returning false reports the click as not consumed.
                return false;
            }
        });
    }

    /**
     * Called after the locale change. The logged-in path clears the back stack, so screens built
     * under the old language are dropped. The login path starts LoginActivity on top of the
     * current stack.
     */
    private void init() {
        AppManager.setIsFirstInit();
        if (MyApp.getInstance().isLogin()) {
            Intent intentService = new Intent(this, MainActivity.class);
            intentService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentService);
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }

    }
}
