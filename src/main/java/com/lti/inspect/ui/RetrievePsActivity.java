/*
 * Collects a phone number as the first step of password recovery and hands it to FindCodeActivity.
 * onCreate sets up the header, registers the activity with FinishActivityManager and then calls
 * initview. initview caps the field at 11 characters and keeps the next button enabled only while
 * the field holds text. Tapping next passes the typed number as "phonenumber" with "flag" 1, while
 * the login link opens LoginActivity instead.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.ui.base.JBaseHeaderActivity;

/**
 * 找回密码界面
 */
public class RetrievePsActivity extends JBaseHeaderActivity {


    @BindView(R.id.edit_tel)
    EditText edit_tel;

    @BindView(R.id.txt_next)
    TextView txt_next;


    @Override
    protected int requestLayout() {
        return R.layout.activity_retrieve_password;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();

        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();

        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registered with the shared manager so this screen can be finished together with the
        // other activities it tracks.
        FinishActivityManager.getManager().addActivity(this);
        initview();



    }

    private void initview() {
        // Caps input at 11 characters; the watcher below reapplies the same filter on every
        // change.
        edit_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        edit_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String charSequence = s.toString();
                // Any non-empty text, even a single digit, enables next with the active drawable;
                // clearing the field disables it again.
                if (charSequence != null&&!charSequence.equals("")) {
                    txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_next.setEnabled(true);
                } else {
                    txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_next.setEnabled(false);
                }


                int maxLength = 11;
                InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
                edit_tel.setFilters(filters);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sets the starting state, because the watcher only fires on later edits; an empty field
        // starts with the button disabled.
        if (edit_tel.getText().toString().equals("")){
            txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_next.setEnabled(false);
        }else{
            txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_next.setEnabled(true);
        }

    }

    @OnClick(R.id.txt_next)
    void next(){
       // The number is passed exactly as typed, with no format check; flag 1 is the value this
       // screen sends to FindCodeActivity.
       startActivity(new Intent(this,FindCodeActivity.class).putExtra("phonenumber",edit_tel.getText().toString()).putExtra("flag",1));
    }

    @OnClick(R.id.lay_login)
    void login(){
        startActivity(new Intent(this,LoginActivity.class));
    }
}
