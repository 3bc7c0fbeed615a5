/*
 * Binds the hand-made order screen's views to fields of HandMakeOrderFaBuActivity with ButterKnife
 * and sends clicks on nine views to the activity's single onViewClicked handler. The constructor
 * looks up every view by id in one pass and stores it on the activity. Each clickable view also
 * gets a DebouncingOnClickListener and is kept in a field of this binding. unbind undoes both
 * steps, clearing the activity's fields and detaching every listener, and may run only once per
 * instance.
 */
package com.renvedex.downcc.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.byc.keyboard.LicensePlateView;
import com.renvedex.downcc.R;

public class HandMakeOrderFaBuActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled in. unbind sets it to null, and that null also marks
     * the binding as already released.
     */
    private HandMakeOrderFaBuActivity target;

    /**
     * unbind needs a handle to every clickable view so it can remove its listener. iv_left and
     * tvHome have no activity field, so these fields are the only place they are held.
     */
    private View ivRightView;
    private View tvXiangMuFangView;
    private View tvXiangMuMingChengView;
    private View tvHuoWuLeiXingView;
    private View tvJieSuanFangShiView;
    private View tvXieHuoDiView;
    private View tvSaveView;
    private View ivLeftView;
    private View tvHomeView;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set, or
     * every required lookup fails.
     */
    @UiThread
    public HandMakeOrderFaBuActivity_ViewBinding(HandMakeOrderFaBuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom. The first missing id or wrong type throws an
     * IllegalStateException whose message carries the quoted description, and fields assigned
     * before that point stay set.
     */
    @UiThread
    public HandMakeOrderFaBuActivity_ViewBinding(final HandMakeOrderFaBuActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The lookup and the cast are split because the same View is used three ways: cast and
        // stored on the activity, kept in ivRightView, and given a click listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        ivRightView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending. Its enabled flag is shared by all instances, so a fast tap on a second view is
        // dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view here calls the same onViewClicked with the clicked View, so
                // that argument is how the activity tells the sources apart.
                target.onViewClicked(v);
            }
        });
        target.tvShouGongDanHao = Utils.findRequiredViewAsType(source, R.id.tvShouGongDanHao, "field 'tvShouGongDanHao'", TextView.class);
        target.tvQianKaLiuShuiHao = Utils.findRequiredViewAsType(source, R.id.tvQianKaLiuShuiHao, "field 'tvQianKaLiuShuiHao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_XiangMuFang, "field 'tv_XiangMuFang' and method 'onViewClicked'");
        target.tv_XiangMuFang = Utils.castView(view, R.id.tv_XiangMuFang, "field 'tv_XiangMuFang'", TextView.class);
        tvXiangMuFangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_XiangMuMingCheng, "field 'tv_XiangMuMingCheng' and method 'onViewClicked'");
        target.tv_XiangMuMingCheng = Utils.castView(view, R.id.tv_XiangMuMingCheng, "field 'tv_XiangMuMingCheng'", TextView.class);
        tvXiangMuMingChengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_HuoWuLeiXing, "field 'tv_HuoWuLeiXing' and method 'onViewClicked'");
        target.tv_HuoWuLeiXing = Utils.castView(view, R.id.tv_HuoWuLeiXing, "field 'tv_HuoWuLeiXing'", TextView.class);
        tvHuoWuLeiXingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_JieSuanFangShi, "field 'tv_JieSuanFangShi' and method 'onViewClicked'");
        target.tv_JieSuanFangShi = Utils.castView(view, R.id.tv_JieSuanFangShi, "field 'tv_JieSuanFangShi'", TextView.class);
        tvJieSuanFangShiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_YunJia = Utils.findRequiredViewAsType(source, R.id.et_YunJia, "field 'et_YunJia'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_XieHuoDi, "field 'tv_XieHuoDi' and method 'onViewClicked'");
        target.tv_XieHuoDi = Utils.castView(view, R.id.tv_XieHuoDi, "field 'tv_XieHuoDi'", TextView.class);
        tvXieHuoDiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // plate comes from an external keyboard library. The cast only checks that the view with
        // this id is a LicensePlateView.
        target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", LicensePlateView.class);
        target.et_BeiZhu = Utils.findRequiredViewAsType(source, R.id.et_BeiZhu, "field 'et_BeiZhu'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_left has no activity field, so its description names only the method, and ivLeftView
        // is the sole reference to it.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHome, "method 'onViewClicked'");
        tvHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HandMakeOrderFaBuActivity target = this.target;
        // A second call fails here rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected even if the activity object itself
        // stays reachable.
        target.tv_title = null;
        target.iv_right = null;
        target.tvShouGongDanHao = null;
        target.tvQianKaLiuShuiHao = null;
        target.tv_XiangMuFang = null;
        target.tv_XiangMuMingCheng = null;
        target.tv_HuoWuLeiXing = null;
        target.tv_JieSuanFangShi = null;
        target.et_YunJia = null;
        target.tv_XieHuoDi = null;
        target.plate = null;
        target.et_BeiZhu = null;
        target.recyclerview = null;
        target.tvSave = null;

        // Each anonymous listener captures target, so while a listener stayed on a view, that view
        // would keep the activity alive.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvXiangMuFangView.setOnClickListener(null);
        tvXiangMuFangView = null;
        tvXiangMuMingChengView.setOnClickListener(null);
        tvXiangMuMingChengView = null;
        tvHuoWuLeiXingView.setOnClickListener(null);
        tvHuoWuLeiXingView = null;
        tvJieSuanFangShiView.setOnClickListener(null);
        tvJieSuanFangShiView = null;
        tvXieHuoDiView.setOnClickListener(null);
        tvXieHuoDiView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvHomeView.setOnClickListener(null);
        tvHomeView = null;
    }
}
