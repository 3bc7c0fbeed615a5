/*
 * Shows a carousel of banner pages in which an optional single native ad comes first, followed by
 * banner items fetched from the server. loadData gets a lazily created presenter to request
 * banners; on success the shared banner list is replaced and updateView rebuilds every page. The
 * ad listener likewise stores one ad and calls updateView, so both sources meet in one Object list
 * that restarts autoplay. BannerViewHolder checks each item's runtime type in onBind to load its
 * image and wire either a web-page click or the ad SDK binding.
 */
package com.renvedex.downcc.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvedex.downcc.R;
import com.renvedex.downcc.entity.response.BannerBean;
import com.renvedex.downcc.ui.activity.home.presenter.BannerPresenter;
import com.renvedex.downcc.ui.activity.home.view.IBannerView;
import com.renvedex.downcc.ui.activity.me.CommonWebViewActivity;
import com.renvedex.downcc.util.ToastUtil;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播博
 */

public class HomeBannerView extends MZBannerView {
	public static final String TAG = "HomeBannerView";

	/**
	 * Cleared and refilled on each successful load, so repeated loads never stack duplicate
	 * banners, and an ad-only rebuild keeps the current banners.
	 */
	private List<BannerBean> bannerBeanList = new ArrayList<>();
	private BannerPresenter bannerPresenter;

	private NativeUnifiedAD mAdManager;
	/**
	 * Holds at most one ad, the first of the loaded batch; when non-null it becomes page 0.
	 */
	private NativeUnifiedADData mAdData;

	public HomeBannerView(@NonNull Context context) {
		super(context);
	}

	public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Rebuilds the whole page set on every call; for example one ad plus three banners gives four
	 * pages with the ad at index 0.
	 */
	public void updateView() {
		List<Object> data = new ArrayList<>();
		if (mAdData != null) {
			data.add(mAdData);
		}
		data.addAll(bannerBeanList);
		setPages(data, new MZHolderCreator() {
			@Override
			public MZViewHolder createViewHolder() {
				return new BannerViewHolder();
			}
		});
		// Restarts autoplay after setPages has replaced the pages.
		start();
	}

	public void loadData() {
		//网络请求
		loadBannerData();
	}

	/**
	 * The presenter is created once and reused; onCreate still runs on every load.
	 */
	private void loadBannerData() {
		if (bannerPresenter == null) {
			bannerPresenter = new BannerPresenter();
		}
		bannerPresenter.onCreate();
		bannerPresenter.getBanner();
		bannerPresenter.attachView(new IBannerView() {
			@Override
			public void onSuccess(List<BannerBean> list) {
				bannerBeanList.clear();
				bannerBeanList.addAll(list);
				updateView();
			}

			@Override
			public void onFails(String msg) {
				// A failure leaves the pages already shown unchanged and only logs and toasts the
				// message.
				Log.e("info", "加载系统banner失败");
				ToastUtil.showShort(msg);
			}
		});
	}


	/**
	 * 广点通的广告banner
	 */
	private void loadADData() {
		// The listener keeps only the first ad of a non-empty result and ignores the no-ad case,
		// so the carousel stays banner-only.
		mAdManager = new NativeUnifiedAD(getContext(), "YOUR_AD_POS_ID", new NativeADUnifiedListener() {
			@Override
			public void onADLoaded(List<NativeUnifiedADData> list) {
				if (list != null && list.size() > 0) {
					mAdData = list.get(0);
					updateView();
				}
			}

			@Override
			public void onNoAD(AdError adError) {
			}
		});
		// Requests a single ad, matching the one-slot mAdData.
		mAdManager.loadData(1);
	}

	/**
	 * Pages are recycled, so onBind sets every per-item view state on each call.
	 */
	public static class BannerViewHolder implements MZViewHolder<Object> {
		private ImageView mImageView;
		private TextView tv2;
		private View rootView;

		@Override
		public View createView(Context context) {
			// 返回页面布局，为轮播图引导页添加资源
			View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
			mImageView = view.findViewById(R.id.iv);
			tv2 = view.findViewById(R.id.tv2);
			// The root is kept so the ad branch can cast it to NativeAdContainer; the item
			// layout's root must be that type or the cast throws.
			rootView = view;
			return view;
		}

		@Override
		public void onBind(Context context, int position, Object data) {
			String imgUrl = "";
			if (data instanceof BannerBean) {
				BannerBean b = (BannerBean) data;
				// The stored image path is appended to a fixed host prefix to form the full URL.
				imgUrl = "http://img.example/" + b.getImage();
				mImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// Opens the web page only when the image field is non-empty, passing the
						// whole bean as the "BannerBean" extra.
						if (!TextUtils.isEmpty(b.getImage())) {
							context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("BannerBean", b));
						}

					}
				});
				// Hidden for banners and shown for ads, since a recycled view may carry either
				// state.
				tv2.setVisibility(View.GONE);
			}
			if (data instanceof NativeUnifiedADData) {
				NativeUnifiedADData adData = (NativeUnifiedADData) data;
				imgUrl = adData.getImgUrl();
				List<View> testView = new ArrayList<>();
				List<ImageView> imgList = new ArrayList<>();
				// 图片类广告样式
				if (adData.getAdPatternType() == 1 || adData.getAdPatternType() == 4) {
					// Only ad pattern types 1 and 4 register the image as clickable and as an ad
					// image; other types bind with an empty click list.
					testView.add(mImageView);
					imgList.add(mImageView);
				}
				// 绑定自渲染View
				adData.bindAdToView(context, (NativeAdContainer) rootView, null, testView);
				// bindImageViews is skipped when no image view qualified.
				if (!imgList.isEmpty()) {
					adData.bindImageViews(imgList, 0);
				}
				// Ad events are only logged.
				adData.setNativeAdEventListener(new NativeADEventListener() {
					@Override
					public void onADExposed() {
						Log.e(TAG, "广告曝光");

					}

					@Override
					public void onADClicked() {
						Log.e(TAG, "广告被点击");
					}

					@Override
					public void onADError(AdError error) {
						Log.e(TAG, "错误回调 error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
					}

					@Override
					public void onADStatusChanged() {
						Log.e(TAG, "广告状态变化");
					}
				});
				tv2.setVisibility(View.VISIBLE);
			}
			// Glide shows the placeholder until the image for whichever branch ran has loaded.
			Glide.with(context).load(imgUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_moren)).into(mImageView);
		}
	}
}
