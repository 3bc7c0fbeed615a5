/*
 * Shows one on/off switch for voice alerts. The switch's state is read from SpUtil when the view
 * is built and written back on each tap. The field voiceOn is the in-memory copy that both the
 * icon and the stored value follow.
 */
package com.renvedex.downcc.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;

public class AboutRulesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    /**
     * 语音提醒开关, 存在 SpUtil "voiceonoroff" 里 (VoicePlayUtil 读它, 默认开)。
     */
    private boolean voiceOn;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_rules;
    }

    @Override
    public void initView() {
        tv_title.setText("音效设置");
        // The icon is set from this read value right away, so it matches the stored state before
        // any tap. The cast assumes the value stored under this key is a Boolean.
        voiceOn = (boolean) SpUtil.get("voiceonoroff", true);
        iv_switch.setImageResource(voiceOn ? R.mipmap.ic_on : R.mipmap.ic_off);
    }


    @OnClick({R.id.iv_left, R.id.iv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;


            case R.id.iv_switch:
                toggleVoice();
                break;
        }
    }

    /**
     * Flips voiceOn first, then sets the icon and toast from the new value; ic_on goes with voiceOn
     * true.
     */
    private void toggleVoice() {
        if (voiceOn) {
            voiceOn = false;
            iv_switch.setImageResource(R.mipmap.ic_off);
            ToastUtil.showShort("语音提醒关闭成功");
        } else {
            voiceOn = true;
            iv_switch.setImageResource(R.mipmap.ic_on);
            ToastUtil.showShort("语音提醒开启成功");
        }
        // Writing after the branch stores exactly the state the user now sees, so the next
        // initView reads the same value back.
        SpUtil.put("voiceonoroff", voiceOn);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }
}
