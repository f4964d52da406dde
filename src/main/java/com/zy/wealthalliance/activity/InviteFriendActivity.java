/*
 * Shows the user's stored invite code and routes taps to three invite screens or back. onCreate
 * binds the views and then fills invite_code from AppPreferences under USER_CODE. onClick tells
 * the four bound views apart by id: back finishes, and each of the other three starts a different
 * activity. The share screen receives an int extra under "froms".
 */
package com.zy.wealthalliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.utils.AppPreferences;

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.invite_code)
    TextView invite_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag draws dark status icons, and layout fullscreen lets the
        // content extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.invite_friend);
        ButterKnife.bind(this);
        // This must come after ButterKnife.bind, because invite_code stays null until then. An
        // empty string is shown when nothing is stored under USER_CODE.
        invite_code.setText(AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_CODE, ""));
    }

    @OnClick({R.id.invite_back, R.id.invite_mdm, R.id.invite_ewm, R.id.invite_url})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_back:
                finish();
                break;
            case R.id.invite_mdm:
                startActivity(new Intent(InviteFriendActivity.this, FaceToFaceOpen.class));
                break;
            case R.id.invite_ewm:
                startActivity(new Intent(InviteFriendActivity.this, PromoteActivity.class));
                break;
            case R.id.invite_url:
                // Of the three screens started here, only the share screen gets an extra, the int
                // 2 under key "froms".
                Intent intent = new Intent(InviteFriendActivity.this, ShareActivity.class);
                intent.putExtra("froms", 2);
                startActivity(intent);
                break;
        }
    }

}
