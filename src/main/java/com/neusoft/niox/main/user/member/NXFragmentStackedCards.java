/*
 * Shows a patient's online member cards (mode 1) or inpatient cards (mode 2) as overlapping cards
 * in a RecyclerView, and lets the user fan them out or stack them. setArguments fills the patient,
 * hospital, mode and attached fields. createContentView then sizes the card offsets from the
 * screen height and calls refreshCardViews, which calls loadCards to fetch the cards on a
 * background thread and sort, bind and lay them out on the main thread. Card clicks animate
 * translationY with ObjectAnimator, keeping the adapter's stacked, certainCardShown and
 * fullyShownIndex flags as shared state; in attached mode a click only reports the card's hospital
 * id instead. Detail and add-card taps start other activities, and onActivityResult reloads the
 * cards for the result codes it recognises.
 */
package com.neusoft.niox.main.user.member;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseFragment;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.main.hospital.inhospitals.NXInHospitalCardActivity;
import com.neusoft.niox.main.user.editentitycard.NXEditEntityMedCardActivity;
import com.telralor.api1.tf.resp.GetMedCardsResp;
import com.telralor.api1.tf.resp.InpatientCardDto;
import com.telralor.api1.tf.resp.MedCardDto;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 显示会员卡
 *
 */
public class NXFragmentStackedCards extends NXBaseFragment implements
		StackedAdapter.OnCardClickListener,
		StackedAdapter.OnCardDetailClickListener {
	/** 卡片堆叠后的显示 **/
	public static int translationStacked = 0;

	/** 卡片平铺时的显示 **/
	public static int translationTiled = 0;

	/** 屏幕高度 **/
	private int screenHeight = 0;

	/** 在屏幕上显示在线健康卡和图片的容器 **/
	@ViewInject(R.id.ll_med_cards)
	private AutoScaleLinearLayout llMedCards;

	/** 在线健康卡 **/
	@ViewInject(R.id.rcl_med_cards)
	private RecyclerView rclMedCards;

	/** 在屏幕上显示住院卡和图片的容器 **/
	@ViewInject(R.id.ll_inp_cards)
	private AutoScaleLinearLayout llInpCards;

	/** 住院卡 **/
	@ViewInject(R.id.rcl_inp_cards)
	private RecyclerView rclInpCards;

	/** 会员卡和住院卡共用的容器 **/
	@ViewInject(R.id.ll_med_inp_cards)
	private AutoScaleLinearLayout llMedInpCards;

	/** 会员卡列表 **/
	private List<MedCardDto> medCards = null;

	/** 会员卡比较器 **/
	private CardComparator<MedCardDto> medCardComparator = new CardComparator<MedCardDto>();

	/** 会员卡的数量 **/
	private int medCardCount = 0;

	/** 会员卡适配器 **/
	private StackedAdapter<MedCardDto> medAdapter = null;

	/** 住院卡列表 **/
	private List<InpatientCardDto> inpatientCards = null;

	/** 住院卡比较器 **/
	private CardComparator<InpatientCardDto> inpatientCardComparator = new CardComparator<InpatientCardDto>();

	/** 住院卡的数量 **/
	private int inpatientCardCount = 0;

	/** 住院卡适配器 **/
	private StackedAdapter<InpatientCardDto> inpAdapter = null;

	/** 容纳没有找到合适的会员卡 **/
	@ViewInject(R.id.ll_no_card)
	private AutoScaleLinearLayout llNoCard;

	/** 解释卡片用途 **/
	@ViewInject(R.id.tv_card_usage)
	private TextView tvCardUsage;

	/** 添加卡片 **/
	@ViewInject(R.id.tv_add_cards)
	private TextView tvAddCards;

	/** 参数，用于传递 **/
	PatientDto patientDto;

	/**
	 * Patient whose cards are fetched; stays -1 unless setArguments supplies one, and is forwarded
	 * to the hospital chooser when binding a new card.
	 */
	private long patientId = -1;

	/**
	 * Hospital whose card is fanned open on the first load; setArguments replaces it with null
	 * when the argument is missing.
	 */
	private String hospId = "";

	/** 1 => 在线会员卡,2 => 住院卡 **/
	private int mode = -1;

	/** 查询卡片时传递的目标类型 **/
	private int cardTarget = -1;

	/**
	 * Carried unchanged into the detail and hospital-chooser intents; setArguments defaults it to
	 * an empty string.
	 */
	private String patientName = null;

	/** 会员卡的展示方式，默认为平铺展示 **/
	private boolean attached = false;

	/** 是否有变化 **/
	private boolean needsRefresh = false;

	/** 在 rcl 中展开和收拢卡片的插值器 **/
	private EaseOutInterpolator cardInterpolator = new EaseOutInterpolator();

	/** 在 attached 模式下点击某一张卡片时通知 **/
	private OnCertainCardClickListener certainCardClickListener = null;

	/** 卡片全部堆叠后通知 **/
	private OnStackListener stackListener = null;

	/** 需要添加新卡时通知 **/
	private AddCardListener addCardListener = null;

	/** 查看卡片详情的请求码 **/
	public static final int REQUEST_VIEW_CARD_DETAIL = 0x0400;

	/** 修改会员卡成功的返回码 **/
	public static final int MODIFY_CARDS_SUCCESS = 0x1000;

	/** 修改会员卡详情成功的返回码 **/
	public static final int MODIFY_DETAILS_SUCCESS = 0x0800;

	/** 该参数传递的key值为 patientId **/
	public static final String PATIENT_ID = "patientId";

	/** 该参数传递的key值为 hospId **/
	public static final String HOSP_ID = "hospId";

	/** 该参数传递的key值为 mode **/
	public static final String MODE = "mode";

	/** 该参数传递的key值为 cardTarget **/
	public static final String CARD_TARGET = "cardTarget";

	/** 该参数传递的key值为 patientName **/
	public static final String PATIENT_NAME = "patientName";

	/** 该参数传递的key值为 attached **/
	public static final String ATTACHED = "attached";

	/** 该参数传递的key值为 is_default **/
	public static final String IS_DEFAULT = "is_default";

	/** 该参数传递的key值为 hospName **/
	public static final String HOSP_NAME = "hospName";

	/** 该参数传递的key值为 card_no **/
	public static final String CARD_NO = "card_no";

	/** 该参数传递的key值为 card_id **/
	public static final String CARD_ID = "card_id";

	/**
	 * 比较器，用于对会员卡或住院卡进行排列
	 */
	private static class CardComparator<T> implements Comparator<T> {
		/**
		 * Orders member cards by hospital id, then by numeric card id within one hospital, and
		 * orders inpatient cards by hospital id only. Two objects of different or unknown types
		 * compare as equal. A null hospital id on the left card throws from equals or compareTo.
		 */
		@Override
		public int compare(Object leftObj, Object rightObj) {
			if ((leftObj instanceof MedCardDto)
					&& (rightObj instanceof MedCardDto)) {
				MedCardDto leftCard = (MedCardDto) leftObj;
				String leftHospId = leftCard.getHospId();
				MedCardDto rightCard = (MedCardDto) rightObj;
				String rightHospId = rightCard.getHospId();
				// Example: hospital "12" with ids 7 and 3 sorts card 3 first; against hospital
				// "2", the String comparison puts "12" before "2".
				if (leftHospId.equals(rightHospId)) {
					long leftCardNo = leftCard.getCardId();
					Long lLeftCardNo = Long.valueOf(leftCardNo);
					long rightCardNo = rightCard.getCardId();
					Long lRightCardNo = Long.valueOf(rightCardNo);
					return lLeftCardNo.compareTo(lRightCardNo);
				}
				return leftHospId.compareTo(rightHospId);
			}
			if ((leftObj instanceof InpatientCardDto)
					&& (rightObj instanceof InpatientCardDto)) {
				InpatientCardDto leftCard = (InpatientCardDto) leftObj;
				String leftHospId = leftCard.getHospId();
				InpatientCardDto rightCard = (InpatientCardDto) rightObj;
				String rightHospId = rightCard.getHospId();
				return leftHospId.compareTo(rightHospId);
			}
			// Mixed or unrecognised pairs report 0, so sorting leaves their relative order
			// unchanged.
			return 0;
		}
	}

	/**
	 * 卡片展开收拢时的插值器
	 */
	private static class EaseOutInterpolator implements TimeInterpolator {
		/**
		 * Implements f(x) = 2.5x - 1.5x², so f(0)=0 and f(1)=1.
		 */
		@Override
		public float getInterpolation(float input) {
			// The curve briefly overshoots before it settles. f(0.5)=0.875, the peak near x=0.83
			// is about 1.04, and it falls back to 1 at the end.
			return (input * 2.5f) + ((float) Math.pow(input, 2) * (-1.5f));
		}
	}

	/**
	 * 点击 rcl 中的某一个 item 时会触发此回调
	 */
	public interface OnCertainCardClickListener {
		/**
		 * Receives the hospital id of the tapped card when the fragment is attached.
		 */
		void onCertainCardClick(String hospId);
	}

	/**
	 * 当所有的卡片堆叠完毕后，此回调就会被触发
	 */
	public interface OnStackListener {
		/**
		 * Fired about 900 ms after the last card is tapped, once its animation has had time to
		 * finish.
		 */
		void onStack();
	}

	/**
	 * 需要添加卡片时会触发此回调
	 */
	public interface AddCardListener {
		/**
		 * Receives the fragment's current mode, so the listener knows whether a member or an
		 * inpatient card is wanted.
		 */
		void addCard(int mode);
	}

	/**
	 * 根据不同的mode设置提示文字
	 *
	 * @param mode
	 *            卡片的模式
	 */
	private void updateUsageText(final int mode) {
		// Mode must be 1 or 2, since it is used as a one-based index into these two-entry arrays.
		// Any other value, including the default -1, throws ArrayIndexOutOfBoundsException.
		int[] usageStringIds = { R.string.med_card_usage,
				R.string.inp_card_usage };
		tvCardUsage.setText(getString(usageStringIds[mode - 1]));
		int[] addStringIds = { R.string.add_med_cards, R.string.add_inp_cards };
		tvAddCards.setText(getString(addStringIds[mode - 1]));
	}

	/**
	 * 平铺开卡片
	 *
	 * @param rcl
	 *            要处理的recyclerView
	 * @param cardCount
	 *            卡片的数量
	 * @param shownPos
	 *            要平铺展开卡片的位置
	 * @param adapter
	 *            rcl所捆绑的适配器
	 */
	private void fanOutCards(final RecyclerView rcl, final int cardCount,
							 final int shownPos, final StackedAdapter adapter) {
		// Leaves every card up to and including shownPos where it is, and slides each later card
		// down below it. The adapter flags then record that one card is fully shown. Children are
		// read by index, so this must run after the RecyclerView has laid them out.
		int curTranslation = 0;
		// When shownPos is -1 (no matching card), the loop starts at 0 and fans out every card.
		for (int i = shownPos + 1; i < cardCount; i++) {
			View v = rcl.getChildAt(i);
			// Example with a 1920 px screen: tiled = 137, stacked = 32, so each later card sits
			// 105 px below the one before.
			curTranslation = translationTiled - translationStacked;
			int veryPos = i - shownPos - 1;
			// First card after shownPos goes to 0.42·1920 ≈ 806 px, the next to 911 px, the next
			// to 1016 px.
			ObjectAnimator animator = ObjectAnimator.ofFloat(v,
					View.TRANSLATION_Y, v.getTranslationY(),
					(int) (screenHeight * 0.42000000000000004) + veryPos * curTranslation);
			animator.setDuration(900).setInterpolator(cardInterpolator);
			animator.start();
		}
		adapter.stacked = false;
		adapter.certainCardShown = true;
		adapter.fullyShownIndex = shownPos;

		rcl.getChildAt(shownPos);
	}

	/**
	 * 使所有的卡片堆叠在一起
	 *
	 * @param rcl
	 *            要处理的recyclerView
	 * @param cardCount
	 *            卡片的数量
	 * @param adapter
	 *            rcl所捆绑的适配器
	 */
	private void stackCards(final RecyclerView rcl, final int cardCount,
							final StackedAdapter adapter) {
		// Slides every card i to (screenHeight/14 − translationStacked)·i. With a 1920 px screen
		// that is 105·i: 0, 105, 210 px and so on.
		for (int i = 0; i < cardCount; i++) {
			View v = rcl.getChildAt(i);
			ObjectAnimator animator = ObjectAnimator.ofFloat(v,
					View.TRANSLATION_Y, v.getTranslationY(),
					(screenHeight / 14 - translationStacked) * i);
			animator.setDuration(900).setInterpolator(cardInterpolator);
			animator.start();
		}
		// Clears the shown-card flags so the next tap in onCardClick takes the fan-out path again.
		adapter.stacked = false;
		adapter.certainCardShown = false;
		adapter.fullyShownIndex = -1;
	}

	/**
	 * 装载所有的卡片
	 */
	private void loadCards() {
		// The wait dialog is dismissed only from onCompleted or onError below.
		this.showPleaseWait();
		Observable.create(new Observable.OnSubscribe<GetMedCardsResp>() {
			@Override
			public void call(Subscriber<? super GetMedCardsResp> subscriber) {
				// The fetch runs on a new thread, and its result is delivered on the main thread
				// because of observeOn.
				if (!subscriber.isUnsubscribed()) {
					GetMedCardsResp resp = netService.getMedCards(patientId, -1,
							mode, cardTarget, 0);
					subscriber.onNext(resp);
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<GetMedCardsResp>() {
					// Hides the wait dialog after a successful delivery.
					@Override
					public void onCompleted() {
						NXFragmentStackedCards.this.hideProgressDialog();
					}

					// A failed request only hides the dialog; the views keep what refreshCardViews
					// set, which is the no-card panel.
					@Override
					public void onError(Throwable e) {
						NXFragmentStackedCards.this.hideProgressDialog();
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(GetMedCardsResp resp) {
						// Branches on the fragment's mode field as it is when the response
						// arrives, not on the value it had when the request was sent.
						if (1 == NXFragmentStackedCards.this.mode) {
							NXFragmentStackedCards.this.medCards = resp.getMedCards();
							// A null card list makes size() throw; the catch turns that into a
							// count of 0, which shows the no-card panel.
							try {
								NXFragmentStackedCards.this.medCardCount = NXFragmentStackedCards.this.medCards
										.size();
							} catch (Exception e) {
								NXFragmentStackedCards.this.medCardCount = 0;
							}
							if (NXFragmentStackedCards.this.medCardCount != 0) {
								Collections.sort(
										NXFragmentStackedCards.this.medCards,
										NXFragmentStackedCards.this.medCardComparator);
								NXFragmentStackedCards.this.medAdapter
										.setData(NXFragmentStackedCards.this.medCards,
												NXFragmentStackedCards.this.mode);
								// The layout manager is rebuilt on each load, so a changed
								// attached flag or screen height takes effect.
								NXFragmentStackedCards.this.rclMedCards
										.setLayoutManager(new StackedLayoutManager(
												NXFragmentStackedCards.this.screenHeight,
												NXFragmentStackedCards.this.attached));
								NXFragmentStackedCards.this.rclMedCards
										.setVisibility(View.VISIBLE);
								NXFragmentStackedCards.this.llNoCard
										.setVisibility(View.GONE);
								// Posted so that it runs after the RecyclerView has laid out its
								// children; fanOutCards and stackCards read them by index with
								// getChildAt.
								NXFragmentStackedCards.this.rclMedCards.post(new Runnable() {
									@Override
									public void run() {
										// On a first, unattached load the cards fan open at the
										// requested hospital. When attached, or after a result
										// that set needsRefresh, they are stacked instead.
										if (!NXFragmentStackedCards.this.attached && !NXFragmentStackedCards.this.needsRefresh) {
											int index = -1;
											for (int i = 0; i < medCardCount; i++) {
												// Picks the first sorted card that belongs to hospId
												// and is marked default (isDefault == 1). If none
												// matches, index stays -1 and all cards fan out.
												if (hospId.equals(NXFragmentStackedCards.this.medCards.get(i).getHospId())
														&& 1 == NXFragmentStackedCards.this.medCards.get(i).getIsDefault()) {
													index = i;
													break;
												}
											}
											fanOutCards(
													NXFragmentStackedCards.this.rclMedCards,
													medCardCount,
													index,
													NXFragmentStackedCards.this.medAdapter);
										} else {
											NXFragmentStackedCards.this
													.stackCards(
															NXFragmentStackedCards.this.rclMedCards,
															NXFragmentStackedCards.this.medCardCount,
															NXFragmentStackedCards.this.medAdapter);
										}
									}
								});
							} else {
								// An empty list hides the RecyclerView and shows the add-card
								// prompt instead.
								NXFragmentStackedCards.this.rclMedCards
										.setVisibility(View.GONE);
								NXFragmentStackedCards.this.llNoCard
										.setVisibility(View.VISIBLE);
							}
						} else if (2 == NXFragmentStackedCards.this.mode) {
							NXFragmentStackedCards.this.inpatientCards = resp
									.getInpatientCards();
							try {
								NXFragmentStackedCards.this.inpatientCardCount = NXFragmentStackedCards.this.inpatientCards
										.size();
							} catch (Exception e) {
								NXFragmentStackedCards.this.inpatientCardCount = 0;
							}
							if (NXFragmentStackedCards.this.inpatientCardCount != 0) {
								Collections
										.sort(NXFragmentStackedCards.this.inpatientCards,
												NXFragmentStackedCards.this.inpatientCardComparator);
								NXFragmentStackedCards.this.inpAdapter
										.setData(NXFragmentStackedCards.this.inpatientCards,
												NXFragmentStackedCards.this.mode);
								NXFragmentStackedCards.this.rclInpCards
										.setLayoutManager(new StackedLayoutManager(
												NXFragmentStackedCards.this.screenHeight,
												NXFragmentStackedCards.this.attached));
								NXFragmentStackedCards.this.rclInpCards
										.setVisibility(View.VISIBLE);
								NXFragmentStackedCards.this.llNoCard
										.setVisibility(View.GONE);
								NXFragmentStackedCards.this.rclInpCards.post(new Runnable() {
									@Override
									public void run() {
										if (!NXFragmentStackedCards.this.attached && !NXFragmentStackedCards.this.needsRefresh) {
											int index = -1;
											for (int i = 0; i < inpatientCardCount; i++) {
												// Inpatient cards match on hospital id alone; no
												// default flag is checked.
												if (hospId.equals(inpatientCards.get(i).getHospId())) {
													index = i;
													break;
												}
											}
											NXFragmentStackedCards
													.this.fanOutCards(
													NXFragmentStackedCards.this.rclInpCards,
													NXFragmentStackedCards.this.inpatientCardCount,
													index,
													NXFragmentStackedCards.this.inpAdapter);
										} else {
											NXFragmentStackedCards
													.this.stackCards(
													NXFragmentStackedCards.this.rclInpCards,
													NXFragmentStackedCards.this.inpatientCardCount,
													NXFragmentStackedCards.this.inpAdapter);
										}
									}
								});
							} else {
								NXFragmentStackedCards.this.rclInpCards
										.setVisibility(View.GONE);
								NXFragmentStackedCards.this.llNoCard
										.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}

	/**
	 * 在屏幕上显示卡片
	 */
	private void refreshCardViews() {
		// Starts every view from the empty state; loadCards then reveals the list once cards
		// arrive.
		NXFragmentStackedCards.this.rclMedCards.setVisibility(View.GONE);
		NXFragmentStackedCards.this.rclInpCards.setVisibility(View.GONE);
		NXFragmentStackedCards.this.llNoCard.setVisibility(View.VISIBLE);
		NXFragmentStackedCards.this.llMedInpCards.setVisibility(View.GONE);
		// 如果是查看会员卡的话
		if (1 == NXFragmentStackedCards.this.mode) {
			// Only the container for the current mode is shown. For any mode other than 1 or 2
			// both stay as they were.
			NXFragmentStackedCards.this.llMedCards.setVisibility(View.VISIBLE);
			NXFragmentStackedCards.this.llInpCards.setVisibility(View.GONE);
		} else if (2 == NXFragmentStackedCards.this.mode) {
			NXFragmentStackedCards.this.llMedCards.setVisibility(View.GONE);
			NXFragmentStackedCards.this.llInpCards.setVisibility(View.VISIBLE);
		}
		// Every call issues a new network request and shows the wait dialog.
		loadCards();
	}

	/**
	 * 处理卡片图标上的点击事件
	 *
	 * @param v
	 *            发生点击事件的view
	 */
	@OnClick({R.id.ll_add_med_cards, R.id.ll_add_inp_cards,
			R.id.ll_add_cards, R.id.ll_no_card})
	public void cardsOnClick(View v) {
		// The listener is tried first. A NullPointerException, whether from a listener that was
		// never set or one thrown inside addCard, falls back to the built-in hospital chooser.
		int id = v.getId();
		switch (id) {
		case R.id.ll_no_card:
		case R.id.ll_add_cards:
			try {
				this.addCardListener.addCard(this.mode);
			} catch (NullPointerException e) {
				selectBindCardHosp(true);
			}
			break;
		case R.id.ll_add_med_cards:
			try {
				this.addCardListener.addCard(this.mode);
			} catch (NullPointerException e) {
				selectBindCardHosp(true);
			}
			break;
		// Only this button asks the chooser for an inpatient card; the other three ask for a
		// member card whatever the mode is.
		case R.id.ll_add_inp_cards:
			try {
				this.addCardListener.addCard(this.mode);
			} catch (NullPointerException e) {
				selectBindCardHosp(false);
			}
			break;
		}
	}

	/**
	 * 初始化界面
	 */
	@SuppressLint("InflateParams")
	@Override
	protected View createContentView(View v, LayoutInflater vi, ViewGroup vg) {
		// Views must be injected before the adapters are attached to the injected RecyclerViews
		// below.
		View rootView = vi.inflate(R.layout.fragment_stacked_cards, null);
		ViewUtils.inject(this, rootView);
		// The adapters read attached here, so setArguments must already have run.
		this.medAdapter = new StackedAdapter<MedCardDto>(
				getActivity(), this.attached);
		this.rclMedCards.setAdapter(this.medAdapter);
		this.medAdapter.setOnCardClickListener(this);
		this.medAdapter.setOnCardDetailClickListener(this);
		this.inpAdapter = new StackedAdapter<InpatientCardDto>(
				getActivity(), this.attached);
		this.rclInpCards.setAdapter(this.inpAdapter);
		this.inpAdapter.setOnCardClickListener(this);
		this.inpAdapter.setOnCardDetailClickListener(this);
		// Screen height must be known before the offsets below and before refreshCardViews,
		// because loadCards passes it to StackedLayoutManager.
		this.screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
		// These offsets are static, so every instance of this fragment shares the values from the
		// most recent createContentView.
		translationTiled = this.screenHeight / 14;
		translationStacked = this.screenHeight / 60;
		updateUsageText(this.mode);
		refreshCardViews();
		return rootView;
	}

	@Override
	/**
	 * 处理从其他页面返回的结果
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only resultCode is checked, so results from the detail screen and from the hospital
		// chooser are handled alike.
		switch (resultCode) {
		// Reloads without setting needsRefresh, so the cards may fan open again.
		case MODIFY_CARDS_SUCCESS:
			break;
		// Setting needsRefresh makes the reload stack the cards. Nothing in this class sets it
		// back to false, so every later reload stacks as well.
		case MODIFY_DETAILS_SUCCESS:
			this.needsRefresh = true;
			break;
		// In attached mode this code reloads without forcing the stacked layout.
		case 1:
			if (!this.attached) {
				this.needsRefresh = true;
			}
			break;
		// -1 is Activity.RESULT_OK.
		case -1:
			this.needsRefresh = true;
			break;
		// Any other code, including Activity.RESULT_CANCELED (0), returns without reloading.
		default:
			return;
		}
		refreshCardViews();
		// The member's counts on personal info follow a card bound or unbound here.
		if (getActivity() instanceof NXPersonalInfoActivity) {
			((NXPersonalInfoActivity) getActivity()).updateMedCards(true);
		}
	}

	/**
	 * 处理卡片的点击事件
	 */
	@Override
	public void onCardClick(StackedAdapter adapter, int position) {

		// Attached mode only reports the card's hospital id and runs no animation.
		if (this.attached) {
			this.certainCardClickListener.onCertainCardClick(adapter
					.getClickedHospId(position));
		} else {
			RecyclerView curRcl = null;
			int curCount = 0;
			// The adapter's mode picks which RecyclerView and count to animate. For any other mode
			// curRcl stays null.
			int curMode = adapter.getMode();
			if (1 == curMode) {
				curRcl = this.rclMedCards;
				curCount = this.medCardCount;
			} else if (2 == curMode) {
				curRcl = this.rclInpCards;
				curCount = this.inpatientCardCount;
			}
			if (!adapter.stacked) {
				// With nothing fanned yet, cards 0..position move to the top and the rest fan out
				// below. Example with 4 cards and position 1: cards 0 and 1 go to 0, and cards 2
				// and 3 go to about 0.42H and 0.42H + 105.
				if (!adapter.certainCardShown && null != curRcl) {
					for (int i = 0; i <= position; i++) {
						View v = curRcl.getChildAt(i);
						ObjectAnimator animator = ObjectAnimator.ofFloat(v,
								View.TRANSLATION_Y, v.getTranslationY(), 0);
						animator.setDuration(900)
								.setInterpolator(this.cardInterpolator);
						animator.start();
					}
					fanOutCards(curRcl, curCount, position, adapter);
					// When the last card is tapped there is nothing to fan out, so the adapter is
					// marked stacked. The next tap takes the stackCards path.
					if (curCount == position + 1) {
						adapter.stacked = true;
						adapter.certainCardShown = false;
						adapter.fullyShownIndex = -1;
						// The 900 ms delay matches the animation duration, and bindToLifecycle
						// ties the timer to the fragment's lifecycle.
						Observable.timer(900, TimeUnit.MILLISECONDS)
								.compose(bindToLifecycle())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Action1<Long>() {
									@Override
									public void call(Long arg0) {
										// Any exception here, including one from a listener that
										// was never set, is swallowed.
										try {
											NXFragmentStackedCards.this.stackListener
													.onStack();
										} catch (Exception e) {
										}
									}
								});
					}
					return;
				}
				// Taps on cards above the fully shown one are ignored. A tap on the shown card or
				// on a card below it falls through and restacks everything.
				if (position < adapter.fullyShownIndex) {
					return;
				}
			}

			// Also reached on any tap while the adapter is marked stacked.
			stackCards(curRcl, curCount, adapter);
		}
	}

	@Override
	/**
	 * 点击对应的item按钮时的回调
	 */
	public void onCardDetailClick(StackedAdapter adapter, int position) {
		// Position indexes the sorted list that loadCards bound to the adapter.
		int curMode = adapter.getMode();
		if (1 == curMode) {
			MedCardDto curCard = this.medCards.get(position);
			Intent intent = new Intent(getActivity(),
					NXEditEntityMedCardActivity.class);
			intent.putExtra(HOSP_ID, curCard.getHospId());
			intent.putExtra(PATIENT_ID, curCard.getPatientId());
			intent.putExtra(PATIENT_NAME, this.patientName);
			intent.putExtra(CARD_ID, curCard.getCardId());
			intent.putExtra(IS_DEFAULT, curCard.getIsDefault());
			intent.putExtra(HOSP_NAME, curCard.getHospName());
			intent.putExtra(CARD_NO, curCard.getCardNo());
			intent.putExtra(MODE, curMode);
			// onActivityResult does not check this request code.
			startActivityForResult(intent, REQUEST_VIEW_CARD_DETAIL);
		} else if (2 == curMode) {
			InpatientCardDto curCard = this.inpatientCards.get(position);
			long curPatientId = -1L;
			// Unparseable or null ids leave -1 in the extras.
			try {
				curPatientId = Long.parseLong(curCard.getPatientId());
			} catch (Exception e) {
			}
			int curHospId = -1;
			try {
				curHospId = Integer.parseInt(curCard.getHospId());
			} catch (Exception e) {
			}
			String curPatientName = curCard.getPatientName();
			String curHospName = curCard.getHospName();
			String curInpatientNo = curCard.getInpatientNo();

			// The inpatient screen uses its own extra keys and receives a fixed MODE value of 3.
			Intent intent = new Intent(getActivity(),
					NXInHospitalCardActivity.class)
					.putExtra("keyPatientId", curPatientId)
					.putExtra("keyHospId", curHospId)
					.putExtra("keyPatientName",
							curPatientName)
					.putExtra("keyHospName",
							curHospName)
					.putExtra("inpatientNo",
							curInpatientNo).putExtra("MODE", 3);
			startActivityForResult(intent, REQUEST_VIEW_CARD_DETAIL);
		}
	}

	/**
	 * 跳转到医院选择页面以绑定新卡片
	 *
	 * @param isMedCard
	 *            所添加的卡片是否为会员卡
	 */
	public void selectBindCardHosp(final boolean isMedCard) {
		// The patient object is forwarded only if setArguments found one under keyPatientDto;
		// otherwise the extra is null.
		Intent intent = new Intent(getActivity(), NXGetHospsActivity.class);
		intent.putExtra("keyPatientDto", this.patientDto);
		intent.putExtra(PATIENT_ID, this.patientId);
		intent.putExtra(MODE, this.mode);
		intent.putExtra(PATIENT_NAME, this.patientName);
		// Tells the chooser which card type to bind: 1 for a member card, 3 for an inpatient card.
		intent.putExtra("from", isMedCard ? 1 : 3);
		// A result code from this screen reaches onActivityResult and may trigger a reload.
		startActivityForResult(intent, 0);
	}

	/**
	 * 设置需要添加卡片时的监听
	 *
	 * @param addCardListener
	 *            添加卡片的监听
	 */
	public void setAddCardListener(final AddCardListener addCardListener) {
		this.addCardListener = addCardListener;
	}

	@Override
	/**
	 * 解析传递的参数
	 */
	public void setArguments(Bundle args) {
		// A missing or differently typed keyPatientDto leaves patientDto unchanged.
		Serializable curSerializable = args.getSerializable("keyPatientDto");
		if (curSerializable instanceof PatientDto) {
			this.patientDto = (PatientDto) curSerializable;
		}
		// Defaults are -1 for the ids and mode and false for attached; a mode of -1 breaks
		// updateUsageText later.
		this.patientId = args.getLong(PATIENT_ID, -1L);
		this.hospId = args.getString(HOSP_ID);
		this.mode = args.getInt(MODE, -1);
		this.cardTarget = args.getInt(CARD_TARGET, -1);
		this.patientName = args.getString(PATIENT_NAME, "");
		// Read by the adapters and layout managers built afterwards, so it must be set before the
		// view is created.
		this.attached = args.getBoolean(ATTACHED, false);
	}

	/**
	 * 设置当点击某一个 item 时所要触发的事件监听
	 *
	 * @param certainCardClickListener
	 */
	public void setOnCertainCardClickListener(
			final OnCertainCardClickListener certainCardClickListener) {
		// Must be set before a card is tapped in attached mode, because onCardClick calls it
		// without a null check.
		this.certainCardClickListener = certainCardClickListener;
	}

	/**
	 * 设置卡片堆叠完毕时的监听
	 *
	 * @param onStackListener
	 *            堆叠完毕时的监听
	 */
	public void setOnStackListener(final OnStackListener onStackListener) {
		// Optional, because a missing listener is caught when onStack is called.
		this.stackListener = onStackListener;
	}
}
