/*
 * Binds BankCardEditActivity's views with ButterKnife. These are the title, seven EditText inputs,
 * the tv_YanZhengMa text view, four iv_delete icons and four images. Eleven views send clicks to
 * one onClick handler: tv_YanZhengMa, the four iv_delete views, iv_left, tvAdd and ll_1 to ll_4.
 * The lookups run once in the constructor, and each clickable view is also kept in a field of this
 * binding. unbind clears the seventeen activity fields and then detaches all eleven listeners.
 */
package com.renvedex.downcc.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvedex.downcc.R;

public class BankCardEditActivity_ViewBinding implements Unbinder {
    private BankCardEditActivity target;

    /**
     * One field per clickable view. Six of them (iv_left, tvAdd and ll_1 to ll_4) are stored
     * nowhere else, so these fields are unbind's only way to detach their listeners.
     */
    private View tvYanZhengMaView;
    private View ivDelete1View;
    private View ivDelete2View;
    private View ivDelete3View;
    private View ivDelete4View;
    private View ivLeftView;
    private View tvAddView;
    private View ll1View;
    private View ll2View;
    private View ll3View;
    private View ll4View;

    /**
     * Searches from the window's decor view, so the layout must already be set on the activity, or
     * the lookups throw.
     */
    @UiThread
    public BankCardEditActivity_ViewBinding(BankCardEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are found in the order written. A missing id or wrong type throws an
     * IllegalStateException that names the quoted field, and any fields assigned before the
     * failure remain set.
     */
    @UiThread
    public BankCardEditActivity_ViewBinding(final BankCardEditActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The seven EditText fields get no listeners here. Reading or watching their text is left
        // to the activity.
        target.et_KaHao = Utils.findRequiredViewAsType(source, R.id.et_KaHao, "field 'et_KaHao'", EditText.class);
        target.et_ChiKaRen = Utils.findRequiredViewAsType(source, R.id.et_ChiKaRen, "field 'et_ChiKaRen'", EditText.class);
        target.et_ShenFenZheng = Utils.findRequiredViewAsType(source, R.id.et_ShenFenZheng, "field 'et_ShenFenZheng'", EditText.class);
        target.et_ShouJiHao = Utils.findRequiredViewAsType(source, R.id.et_ShouJiHao, "field 'et_ShouJiHao'", EditText.class);
        target.et_YanZhengMa = Utils.findRequiredViewAsType(source, R.id.et_YanZhengMa, "field 'et_YanZhengMa'", EditText.class);
        // tv_YanZhengMa is cast to TextView for the activity field, while the uncast View is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_YanZhengMa, "field 'tv_YanZhengMa' and method 'onClick'");
        target.tv_YanZhengMa = Utils.castView(view, R.id.tv_YanZhengMa, "field 'tv_YanZhengMa'", TextView.class);
        tvYanZhengMaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_MiMa = Utils.findRequiredViewAsType(source, R.id.et_MiMa, "field 'et_MiMa'", EditText.class);
        target.et_MiMaComfirm = Utils.findRequiredViewAsType(source, R.id.et_MiMaComfirm, "field 'et_MiMaComfirm'", EditText.class);
        // The four iv_delete views share one pattern. Each is cast to ImageView, stored on the
        // activity and in its ivDelete field, then given a debounced listener that calls onClick.
        view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'iv_delete_1' and method 'onClick'");
        target.iv_delete_1 = Utils.castView(view, R.id.iv_delete_1, "field 'iv_delete_1'", ImageView.class);
        ivDelete1View = view;
        // The debounce flag is shared by every DebouncingOnClickListener, so a second tap on any
        // of these views before the pending click is handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven click sources share this one onClick, and the View argument is the
                // only thing that tells them apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'iv_delete_2' and method 'onClick'");
        target.iv_delete_2 = Utils.castView(view, R.id.iv_delete_2, "field 'iv_delete_2'", ImageView.class);
        ivDelete2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'iv_delete_3' and method 'onClick'");
        target.iv_delete_3 = Utils.castView(view, R.id.iv_delete_3, "field 'iv_delete_3'", ImageView.class);
        ivDelete3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_4, "field 'iv_delete_4' and method 'onClick'");
        target.iv_delete_4 = Utils.castView(view, R.id.iv_delete_4, "field 'iv_delete_4'", ImageView.class);
        ivDelete4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivImage1 to ivImage4 take no clicks, so they need no binding field and no listener
        // removal.
        target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.ivImage1, "field 'ivImage1'", ImageView.class);
        target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.ivImage2, "field 'ivImage2'", ImageView.class);
        target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.ivImage3, "field 'ivImage3'", ImageView.class);
        target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.ivImage4, "field 'ivImage4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_1 to ll_4 are click targets only and have no activity field, so they are reachable
        // only through ll1View to ll4View.
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
        ll1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'onClick'");
        ll2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_3, "method 'onClick'");
        ll3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_4, "method 'onClick'");
        ll4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardEditActivity target = this.target;
        // Rejects a repeated unbind, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all seventeen fields releases the activity's hold on these views.
        target.tv_title = null;
        target.et_KaHao = null;
        target.et_ChiKaRen = null;
        target.et_ShenFenZheng = null;
        target.et_ShouJiHao = null;
        target.et_YanZhengMa = null;
        target.tv_YanZhengMa = null;
        target.et_MiMa = null;
        target.et_MiMaComfirm = null;
        target.iv_delete_1 = null;
        target.iv_delete_2 = null;
        target.iv_delete_3 = null;
        target.iv_delete_4 = null;
        target.ivImage1 = null;
        target.ivImage2 = null;
        target.ivImage3 = null;
        target.ivImage4 = null;

        // Each anonymous listener captured target, so removing them is what stops the views from
        // holding the activity.
        tvYanZhengMaView.setOnClickListener(null);
        tvYanZhengMaView = null;
        ivDelete1View.setOnClickListener(null);
        ivDelete1View = null;
        ivDelete2View.setOnClickListener(null);
        ivDelete2View = null;
        ivDelete3View.setOnClickListener(null);
        ivDelete3View = null;
        ivDelete4View.setOnClickListener(null);
        ivDelete4View = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        ll1View.setOnClickListener(null);
        ll1View = null;
        ll2View.setOnClickListener(null);
        ll2View = null;
        ll3View.setOnClickListener(null);
        ll3View = null;
        ll4View.setOnClickListener(null);
        ll4View = null;
    }
}
