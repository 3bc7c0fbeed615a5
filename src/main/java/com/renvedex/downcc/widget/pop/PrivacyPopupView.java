/*
 * Shows a centred popup holding a fixed consent text, with cancel and confirm buttons. In that
 * text the agreement titles are coloured, clickable links, and one sentence is bold black. When
 * the popup is created, the text is built into a spannable string. Each title from the static map
 * is located in the text, and addSpan attaches a colour and a click handler that opens
 * CommonWebViewActivity with the title and its URL in a BannerBean. The two buttons are routed to
 * the abstract onNegative and onPositive, so a subclass decides what consent or refusal does,
 * including dismissing the popup.
 */
package com.renvedex.downcc.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.BannerBean;
import com.renvedex.downcc.ui.activity.me.CommonWebViewActivity;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PrivacyPopupView extends CenterPopupView {

    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Constructor context, kept so a link tap can later start the web page activity.
     */
    private Context context;

    /**
     * Maps each agreement title, brackets included, to the page it opens. Keys must match the
     * consent text exactly, or indexOf finds nothing and that title stays plain.
     */
    private static HashMap<String, String> map = new HashMap<>();

    static {
        map.put("《优途快达用户服务协议》", "https://terms.example/aboutUs?type=1");
        map.put("《个人信息保护及隐私政策》", "https://terms.example/aboutUs?type=2");
        map.put("《优途快达平台规则》", "https://terms.example/aboutUs?type=3");
    }

    private static final String strBold = "请您在点击同意前仔细阅读并充分理解相关条款，用户隐私政策主要包含以下内容：";
    private static final String strPrivancy = "　　亲爱的用户，感谢您使用优途快达！\n" +
            "\u00a0\n" +
            "　　为了让您更好地使用优途快达提供的产品和服务，我们依据相关法律法规要求，制定了《优途快达用户服务协议》、《个人信息保护及隐私政策》和《优途快达平台规则》，\u00a0请您在点击同意前仔细阅读并充分理解相关条款，用户隐私政策主要包含以下内容：\n" +
            "　　1.个人信息（包括手机号码、位置、行程信息等）的手机使用规则即设备权限的调用情况。\n" +
            "　　2.您确认当前页面并不会直接开启相关权限，我们会就具体权限开启另行征得您的同意。\n" +
            "\u00a0\n" +
            "　　为保障优途快达APP及优途快达司机APP相关功能的实现与应用的稳定运行，我们会接入第三方提供的软件开发包SDK以实现相关目的，详情请查看《个人信息保护及隐私政策》。\n" +
            "\u00a0\n" +
            "　　如您对上述协议有任何疑问，您可以通过以上协议中披露的联系方式与我们取得联系。如您同意以上协议内容，请点击“同意”并开始使用我们的产品和服务。";


    public PrivacyPopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding runs after super.onCreate so that the views of the implementation layout already
        // exist.
        ButterKnife.bind(this);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(strPrivancy);
        // Make the first and last occurrence of each agreement title a link to its page
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = map.get(key);
            // Only the first and last occurrences are linked. A title found once gets both calls
            // on the same range, and a middle occurrence of a title that appears three times would
            // stay plain.
            int firstStart = strPrivancy.indexOf(key);
            if (firstStart > 0) {
                addSpan(spannableStringBuilder, firstStart, key, value);
            }
            int lastStart = strPrivancy.lastIndexOf(key);
            if (lastStart > 0) {
                addSpan(spannableStringBuilder, lastStart, key, value);
            }
        }

        int start = strPrivancy.indexOf(strBold);
        if (start > 0) {
            // strBold must stay an exact substring of strPrivancy, or the bold and colour are
            // silently skipped.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), start, start + strBold.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, start + strBold.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder);
    }

    private void addSpan(SpannableStringBuilder spannableStringBuilder, int start, String key, String value) {
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorStyle)), start, start + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e("info", "ClickableSpan onClick");
                // The title and URL captured from the loop become the page name and address handed
                // to the web page activity under the extra key BannerBean.
                BannerBean bean = new BannerBean();
                bean.setBannerName(key);
                bean.setUrl(value);

                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("BannerBean", bean);
                context.startActivity(intent);
            }
        }, start, start + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        // The base popup inflates this layout, which must contain tvContent, tvCancel and tvSure
        // for the bindings to work.
        return R.layout.xpop_privacy_layout;
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onClick(View view) {
        // The popup does not dismiss itself here. Each handler receives this popup and must
        // dismiss it if needed.
        switch (view.getId()){
            case R.id.tvCancel:
                onNegative(PrivacyPopupView.this);
                break;
            case R.id.tvSure:
                onPositive(PrivacyPopupView.this);
                break;
        }
    }

    /**
     * 是否点击确认
     */
    public abstract void onPositive(PrivacyPopupView dialog);

    /**
     * Called when cancel is tapped, with this popup as its argument.
     */
    public abstract void onNegative(PrivacyPopupView dialog);

}
