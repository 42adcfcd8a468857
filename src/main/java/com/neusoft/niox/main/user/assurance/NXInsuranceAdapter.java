/*
 * Binds insurance packages to RecyclerView rows and adds one trailing position that the base
 * load-more adapter fills. Item rows show an image loaded asynchronously through BitmapUtils, plus
 * name, company, price and a count. Taps and long presses are forwarded with the adapter position
 * to listeners set by the owner. The list is held by reference, so the caller can append to it and
 * then notify.
 */
package com.neusoft.niox.main.user.assurance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.ui.widget.NXImageView;
import com.neusoft.niox.ui.widget.NXLoadMoreAdapter;
import com.telralor.api1.tf.resp.InsDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXInsuranceAdapter extends NXLoadMoreAdapter {
	private Context context;
	private List<InsDto> insurances;
	private BitmapUtils bitmapUtils;
	/**
	 * Null until set; clicks and long presses are ignored while null.
	 */
	OnRecyclerViewItemClickListener itemClickListener;
	OnRecyclerViewItemLongClickListener itemLongClickListener;

	public interface OnRecyclerViewItemClickListener {
		void onItemClicked(NXInsuranceAdapter adapter, int position);
	}

	public interface OnRecyclerViewItemLongClickListener {
		void onItemLongClicked(NXInsuranceAdapter adapter, int position);
	}

	public NXInsuranceAdapter(Context context, List<InsDto> insurances) {
		this.insurances = insurances;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	private void setTextOrEmpty(TextView textView, String text) {
		textView.setText(TextUtils.isEmpty(text) ? "" : text);
	}



	@Override
	public int getItemCount() {
		// One extra position for the footer: 3 items give 4, and a null list gives 0 with no
		// footer.
		return insurances == null ? 0 : insurances.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {

		// Data positions are type 101 and the position after them type 100; with 3 items,
		// positions 0 to 2 are 101 and position 3 is 100.
		if (position < insurances.size()) {
			return 101;
		} else {
			return 100;
		}
	}

	public void loadImage(String url, NXImageView imageView) {

		// On success the bitmap is set on the view; on failure nothing changes, so the null image
		// set in onBindViewHolder stays.
		bitmapUtils.display(imageView, url, new BitmapLoadCallBack<NXImageView>() {
			@Override
			public void onLoadCompleted(NXImageView view, String uri, Bitmap bitmap,
					BitmapDisplayConfig config, BitmapLoadFrom from) {
				view.setImage(bitmap);
			}

			@Override
			public void onLoadFailed(NXImageView view, String uri, Drawable drawable) {

			}

		});
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		if (getItemViewType(position) == 101) {
			InsuranceViewHolder itemHolder = null;
			// A holder that is not an InsuranceViewHolder is left untouched here.
			if (holder instanceof InsuranceViewHolder) {
				itemHolder = (InsuranceViewHolder) holder;
			}

			if (itemHolder != null) {
				// 先设置为空图，防止错乱，然后异步去加载图片
				itemHolder.imageView.setImage(null);
				loadImage(insurances.get(position).getImgUrl(), itemHolder.imageView);
				setTextOrEmpty(itemHolder.nameView, insurances.get(position)
						.getInsName());
				setTextOrEmpty(itemHolder.typeView, insurances.get(position)
						.getCompName());

				// Reads as the currency symbol, the price, a slash and the duration, e.g. price 99
				// with duration month gives the symbol followed by 99/month; because of the symbol
				// and slash the text is never empty.
				setTextOrEmpty(itemHolder.priceView, context.getResources()
						.getString(R.string.rmb_symbol)
						+ insurances.get(position).getPrice()
						+ "/"
						+ insurances.get(position).getPriceDuration());

				setTextOrEmpty(itemHolder.buyView, insurances.get(position)
						.getFavCnt() + "");

			}
		}

		// The base class binding runs for every position, data rows included, after this class's
		// own binding.
		super.onBindViewHolder(holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 100 is created by the base class; every other type gets an item_insurance row.
		if (viewType == 100) {
			return super.onCreateViewHolder(parent, viewType);
		}
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_insurance, parent, false);
		return new InsuranceViewHolder(v);
	}

	public class InsuranceViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener, View.OnLongClickListener {

		@ViewInject(R.id.layout_like)
		public AutoScaleLinearLayout layoutLike;

		@ViewInject(R.id.iv_insurance_img)
		public NXImageView imageView;

		@ViewInject(R.id.tv_title)
		private TextView nameView;

		@ViewInject(R.id.tv_middle_price)
		private TextView priceView;

		@ViewInject(R.id.tv_middle_type)
		private TextView typeView;

		@ViewInject(R.id.tv_bottom_buy)
		private TextView buyView;

		public InsuranceViewHolder(View itemView) {
			super(itemView);
			// Fields are injected first because layoutLike is used below.
			ViewUtils.inject(this, itemView);
			itemView.setTag(this);
			// 点击View
			itemView.setOnClickListener(this);
			// 长按事件
			itemView.setOnLongClickListener(this);

			layoutLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});



		}

		@Override
		public void onClick(android.view.View v) {
			if (itemClickListener != null) {
				// getAdapterPosition gives the current position, which can be NO_POSITION during a
				// layout change; the listener receives it unchanged.
				itemClickListener.onItemClicked(NXInsuranceAdapter.this, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (itemLongClickListener != null) {
				itemLongClickListener.onItemLongClicked(NXInsuranceAdapter.this,
						getAdapterPosition());
			}
			// Returning true consumes the long press, so no click is reported after it.
			return true;
		}
	}

	public void setOnRecyclerViewItemClickListener(
			OnRecyclerViewItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnRecyclerViewItemLongClickListener(
			OnRecyclerViewItemLongClickListener listener) {
		this.itemLongClickListener = listener;
	}
}
