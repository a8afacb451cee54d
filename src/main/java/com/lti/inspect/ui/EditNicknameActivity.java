/*
 * Lets the user edit one text value, whose kind is picked by the int extra flag (0 nickname, 1
 * residential address, 2 mailbox), and returns it to the caller. onCreate reads the starting text
 * and the flag from the launching intent, sets the title and hint, and for modes 0 and 1 a limit
 * message. It then prefills the field and attaches a watcher that enforces the mode's length limit
 * together with maxLength. Tapping the save view puts the current text in the result intent and
 * closes; the back icon closes without setting a result.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.view.ClearEditText;
import com.lti.inspect.view.MarqueeTextView;

public class EditNicknameActivity extends JBaseHeaderActivity {

    @BindView(R.id.edit_nickname)
    ClearEditText edit_nickname;

    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    @BindView(R.id.txt_maeeage)
    TextView txt_maeeage;
    /**
     * Starting text from the nickName extra; null when the extra is absent.
     */
    private String niackName = "";
    /**
     * Mode selector; defaults to 0 when the extra is missing. Other values leave the title and
     * hint unset and lift the length limit.
     */
    private int flag = 0;

    @Override
    protected int requestLayout() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        niackName = getIntent().getStringExtra("nickName");
        flag = getIntent().getIntExtra("flag", 0);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        if (flag == 0) {
            setTitle(getString(R.string.change_nickname));
            //昵称
            edit_nickname.setHint(getString(R.string.enter_nickname));
            txt_maeeage.setText(getString(R.string.input_fifty));

        } else if (flag == 1) {
            setTitle(getString(R.string.residential_address));
            txt_maeeage.setText(getString(R.string.input_hundredfifty));
            edit_nickname.setHint(getString(R.string.enter_address));

        } else if (flag == 2) {
            setTitle(getString(R.string.mailbox));
            edit_nickname.setHint(getString(R.string.enter_mailbox));

        }

        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0F);
        setActionBarBackgroundAlpha(0.0F);
        setStatusBar();

        // Back closes without calling setResult, so the caller gets RESULT_CANCELED and no text.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.save));

        // Null or empty starting text leaves the field empty so the mode's hint shows.
        if (niackName != null && !niackName.equals("")) {
            edit_nickname.setText(niackName);
        }
        // Moves the cursor to the end of any prefilled text so typing appends.
        if (edit_nickname.getText().length() > 0) {
            edit_nickname.setSelection(edit_nickname.getText().length());
        }

        edit_nickname.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Re-enables the field whenever the text before the change was empty.
                if (s == null || s.toString().equals("")) {
                    edit_nickname.setEnabled(true);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Disables the field while the text is over the limit. Example with flag 1:
                // pasting 160 characters disables it here, afterTextChanged cuts the text back to
                // 150, and that deletion calls this again with 150, which is not over 150, so the
                // field is enabled.
                if (s != null && !s.toString().equals("")) {
                    if (flag == 0 && s.toString().length() > 50) {
                        edit_nickname.setEnabled(false);
                    } else if (flag == 1 && s.toString().length() > 150) {
                        edit_nickname.setEnabled(false);
                    } else if (flag == 2 && s.toString().length() > 50) {
                        edit_nickname.setEnabled(false);
                    } else {
                        edit_nickname.setEnabled(true);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims text beyond the mode's limit; the resulting change re-enables the field.
                int max = maxLength();
                if (s.length() > max) {
                    s.delete(max, s.length());
                }
            }

        });

    }

    /**
     * Limit used for trimming: 150 for flag 1, 50 for flags 0 and 2, and Integer.MAX_VALUE
     * otherwise, so nothing is removed. These numbers must stay in step with the checks in
     * onTextChanged.
     */
    private int maxLength() {
        if (flag == 1) {
            return 150;
        }
        return (flag == 0 || flag == 2) ? 50 : Integer.MAX_VALUE;
    }

    /**
     * The result uses the key nickName in every mode, so callers read address or mailbox text
     * under that key too. No check beyond the watcher's trimming happens here.
     */
    @OnClick(R.id.txt_revise)
    void save() {
        Intent intent = new Intent();
        intent.putExtra("nickName", edit_nickname.getText().toString());
        setResult(RESULT_OK, intent);
        finish();

    }


}
