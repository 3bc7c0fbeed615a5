/*
 * Binds each OrderBean into an item_order row. It shows names, plate, time, an order-state icon
 * worked out from orderStatus, completeStatus and auditStatus, a payment-type icon and a
 * paid-status label. A row tap is passed to the listener as "item". The tvPiFu button fetches the
 * current review amount with Retrofit and RxJava, then opens a PiFuPopupView with it. The
 * tvHistory button opens an OrderPiFuHistoryListCenterPopupView for the order id. One
 * ProgressDialog, built in the constructor, is shown while the review amount loads and is
 * dismissed when the request completes or fails.
 */
package com.renvedex.downcc.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.net.RetrofitHelper;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.widget.pop.OrderPiFuHistoryListCenterPopupView;
import com.renvedex.downcc.widget.pop.PiFuPopupView;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<OrderBean> list;

    /**
     * Built once from the constructor's context and reused by every getReviewAmount call.
     */
    private ProgressDialog progressDialog;

    public OrderAdapter(Context context, List<OrderBean> list) {
        progressDialog = new ProgressDialog(context);
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 加载视图
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_order, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 填充数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final OrderBean bean = list.get(position);
        holder.tv_zhuanghuo.setText(bean.getLoadPlaceName());
        holder.tv_xiehuo.setText(bean.getUnloadPlaceName());
        holder.tv_gongdi.setText(bean.getWorkPlaceName());
        holder.tv_qianka.setText(bean.getSignCardName());
        holder.tv_jiedan.setText(bean.getReceiveDriverName());
        holder.tv_chepai.setText(bean.getLicensePlateNumber());
        holder.tv_time.setText(bean.getCreateTime());

        // When orderStatus is not 3, a nonzero completeStatus overrides the icon for orderStatus 1
        // or 2. When orderStatus is 3, only completeStatus 1 or 2 sets an icon. Any other
        // combination clears the icon, so a recycled row shows none.
        if (bean.getOrderStatus() != 3) {
            if (bean.getCompleteStatus() == 0) {
                // For example, orderStatus 2 with completeStatus 0 shows ic_yilichang, and
                // orderStatus 1 with completeStatus 1 shows ic_ycdaichuli.
                switch (bean.getOrderStatus()) {
                    case 1:
                        holder.iv_order_state.setImageResource(R.mipmap.ic_yijiedan);
                        break;
                    case 2:
                        holder.iv_order_state.setImageResource(R.mipmap.ic_yilichang);
                        break;
                    default:
                        holder.iv_order_state.setImageDrawable(null);
                        break;
                }
            } else {
                holder.iv_order_state.setImageResource(R.mipmap.ic_ycdaichuli);
            }
        } else {
            if (bean.getCompleteStatus() != 0) {
                // For example, orderStatus 3 with completeStatus 2 shows ic_ycwancheng.
                switch (bean.getCompleteStatus()) {
                    case 1:
                        holder.iv_order_state.setImageResource(R.mipmap.ic_zcwancheng);
                        break;
                    case 2:
                        holder.iv_order_state.setImageResource(R.mipmap.ic_ycwancheng);
                        break;
                    default:
                        holder.iv_order_state.setImageDrawable(null);
                        break;
                }
            } else holder.iv_order_state.setImageDrawable(null);
        }

        //批复入口只对上级用户ID为135的订单显示
        if (bean.getAuditStatus() == 2 && bean.getOrderStatus() == 3 && null != bean.getParentUserId()) {
            // The enclosing null test must come first, because comparing the boxed
            // getParentUserId() with 135L unboxes it. This block runs after the state icon is set,
            // so ic_daipifu replaces whatever icon the state switch chose. Both else branches hide
            // the two buttons, so a recycled row does not keep them visible.
            if (bean.getParentUserId() == 135L) {
                holder.iv_order_state.setImageResource(R.mipmap.ic_daipifu);
                holder.tvHistory.setVisibility(View.VISIBLE);
                holder.tvPiFu.setVisibility(View.VISIBLE);
            } else {
                holder.tvHistory.setVisibility(View.GONE);
                holder.tvPiFu.setVisibility(View.GONE);
            }
        } else {
            holder.tvHistory.setVisibility(View.GONE);
            holder.tvPiFu.setVisibility(View.GONE);
        }

        // Checked for null because the switch unboxes getIsMoneyNow(), and a null would throw. A
        // null or any other value clears the icon.
        if (bean.getIsMoneyNow() != null) {
            switch (bean.getIsMoneyNow()) {
                case 1:
                    holder.iv_order_pay.setImageResource(R.mipmap.ic_xianjie);
                    break;
                case 2:
                    holder.iv_order_pay.setImageResource(R.mipmap.ic_jizhang);
                    break;
                default:
                    holder.iv_order_pay.setImageDrawable(null);
                    break;
            }
        } else holder.iv_order_pay.setImageDrawable(null);
        if (bean.getPayStatus() != null) {
            // A null check guards this unboxing. A status of 6 shows a green "已线上支付" label and 7 a
            // blue "已线下支付" label; any other value or null hides the label.
            if (bean.getPayStatus() == 6 || bean.getPayStatus() == 7) {
                holder.tvPayStatus.setVisibility(View.VISIBLE);
                holder.tvPayStatus.setText(bean.getPayStatus() == 6 ? "已线上支付" : "已线下支付");
                holder.tvPayStatus.setTextColor(Color.parseColor(bean.getPayStatus() == 6 ? "#6AC83A" : "#3295FF"));
            } else holder.tvPayStatus.setVisibility(View.GONE);
        } else holder.tvPayStatus.setVisibility(View.GONE);
        // The position was captured at bind time and is passed as is.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onDeleteClick("item", position);
                }
            }
        });

        holder.tvPiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens no popup directly; the popup appears only after the amount request returns
                // a response.
                getReviewAmount(bean.getId());
            }
        });

        holder.tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history popup loads its list from the order id passed here.
                new XPopup.Builder(context).asCustom(new OrderPiFuHistoryListCenterPopupView(context, bean.getId()) {
                    @Override
                    public void onSelect(OrderPiFuHistoryListCenterPopupView dialog, JSONObject jsonObject) {

                    }
                }).show();
            }
        });
    }

    /**
     * 总共的条目数
     *
     * @return
     */
    @Override
    public int getItemCount() {

        return list.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_root;
        TextView tv_zhuanghuo, tv_xiehuo, tv_gongdi, tv_qianka, tv_jiedan, tv_chepai, tv_time,
                stv_chuli_state, stv_order_state;
        SuperTextView tvPayStatus, tvPiFu, tvHistory;
        ImageView iv_order_pay, iv_order_state;

        MyViewHolder(View view) {
            super(view);
            ll_root = view.findViewById(R.id.ll_root);
            iv_order_pay = view.findViewById(R.id.iv_order_pay);
            iv_order_state = view.findViewById(R.id.iv_order_state);
            tv_zhuanghuo = view.findViewById(R.id.tv_zhuanghuo);
            tv_xiehuo = view.findViewById(R.id.tv_xiehuo);
            tv_gongdi = view.findViewById(R.id.tv_gongdi);
            tv_qianka = view.findViewById(R.id.tv_qianka);
            tv_jiedan = view.findViewById(R.id.tv_jiedan);
            tv_chepai = view.findViewById(R.id.tv_chepai);
            tv_time = view.findViewById(R.id.tv_time);
            stv_chuli_state = view.findViewById(R.id.stv_chuli_state);
            stv_order_state = view.findViewById(R.id.stv_order_state);
            tvPayStatus = view.findViewById(R.id.tvPayStatus);
            tvPiFu = view.findViewById(R.id.tvPiFu);
            tvHistory = view.findViewById(R.id.tvHistory);
        }
    }

    /**
     * The type string identifies the tapped view; this adapter sends only "item".
     */
    public interface onItemDeleteListener {
        void onDeleteClick(String type, int position);
    }

    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }


    /**
     * 获取当前审核金额
     */
    public void getReviewAmount(String id) {
        if (!progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The dialog stays up until onComplete or onError dismisses it.
        progressDialog.show();
        // A new container per call holds only this request's subscription, and it is disposed when
        // the request ends.
        CompositeDisposable mCompositeSubscription = new CompositeDisposable();
        // The network call runs on the io scheduler and results come back on the main thread,
        // because the popup and dialog must be touched on the UI thread.
        RetrofitHelper.getInstance().getRetrofitService().getReviewAmount(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<CommonResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeSubscription.add(disposable);
                    }

                    @Override
                    public void onNext(CommonResponse<Object> response) {
                        // The popup gets the returned data and the order id. Its input pattern
                        // accepts any characters, including line breaks, from 1 to 100 long, and
                        // it shows the given message when the input fails.
                        new XPopup.Builder(context).asCustom(new PiFuPopupView(context, "订单批复",
                                "请输入拒绝原因（最多100字符）", "",
                                "^[\\s\\S]{1,100}$", "拒绝原因长度为1-100位字符", response.getData(), id) {
                            @Override
                            public void onPositive(PiFuPopupView piFuPopupView, String s) {

                            }

                            @Override
                            public void onNegative(PiFuPopupView piFuPopupView) {

                            }

                        }).show();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has shown the popup, so the dialog closes once the
                        // popup is up.
                        progressDialog.dismiss();
                        if ((mCompositeSubscription != null) && (!mCompositeSubscription.isDisposed())) {
                            mCompositeSubscription.dispose();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        // On failure the dialog is closed and no popup is shown.
                        progressDialog.dismiss();
                        if ((mCompositeSubscription != null) && (!mCompositeSubscription.isDisposed())) {
                            mCompositeSubscription.dispose();
                        }
                    }
                });
    }
}
