/*
 * Shows either a poster image or the user's invite code and hands one piece of text to the system
 * share sheet. onCreate picks the mode from the "froms" extra and sets shareText once. The share
 * button sends that text as plain text through a chooser.
 */
package com.zy.wealthalliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.base.BaseActivity;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.image.GlideImageHelper;

/**
 * 分享：推广海报（extra "imgUrl"）或邀请码（int extra "froms" 为 2），交给系统分享
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_name)
    TextView title_name;
    @Bind(R.id.share_img)
    ImageView share_img;
    @Bind(R.id.share_code)
    TextView share_code;

    String imgUrl;
    int froms;
    /**
     * What the share sheet gets: the poster URL, or the invite text.
     */
    String shareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.share);
        ButterKnife.bind(this);
        imgUrl = getIntent().getStringExtra("imgUrl");
        froms = getIntent().getIntExtra("froms", 0);
        title_name.setText("分享");
        // Only froms == 2 selects the invite code. Any other value selects the poster mode,
        // including the default 0 when the extra is absent.
        if (froms == 2) {
            share_img.setVisibility(View.GONE);
            // The code comes from stored preferences; if none is stored, the text ends right after
            // the label.
            shareText = "我的邀请码：" + AppPreferences.getInstance().getString(AppPreferences.PrefKey.USER_CODE, "");
            share_code.setText(shareText);
            share_code.setVisibility(View.VISIBLE);
        } else {
            share_code.setVisibility(View.GONE);
            // In poster mode the URL itself is shared, not the image. A missing imgUrl leaves
            // shareText null.
            shareText = imgUrl;
            GlideImageHelper.display(this, null, imgUrl, share_img, R.mipmap.bg_default);
        }
    }

    @Override
    @OnClick({R.id.title_back, R.id.share_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.share_btn:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
        }
    }
}
