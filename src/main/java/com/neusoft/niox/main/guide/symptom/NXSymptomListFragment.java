/*
 * Runs the symptom picker: a figure image that cycles through three drawables (man_768, woman_768,
 * baby_768), a list of body parts on the left, and the symptoms of the selected part on the right.
 * loadSymptoms fetches the part-symptom map from memory, network or disk and stores it in
 * crownSymptoms. filterCrownSymptoms2 then picks the list for the current figure, and refreshUI2
 * pushes it into the two adapters. Clicking the figure, and the public setters, re-run that
 * filter-and-refresh path. Clicking a part swaps the symptom list directly, and clicking a symptom
 * opens NXSelectSymptomActivity. crownId and partName survive recreation through the
 * saved-instance bundle.
 */
package com.neusoft.niox.main.guide.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseV4Fragment;
import com.neusoft.niox.main.guide.selectSymptom.NXSelectSymptomActivity;
import com.neusoft.niox.main.guide.selfdiagnosis.NXSelfDiagnosisActivity;
import com.telralor.api1.tf.resp.GetAutognosisSymsResp;
import com.telralor.api1.tf.resp.PartSymptomDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings({
	"deprecation", "java:S3011"
})
public class NXSymptomListFragment extends NXBaseV4Fragment {

	private static LogUtils log = LogUtils.getLog();

	// Bundle key for the saved crownId drawable id, and also the Intent extra key that carries
	// crownIndex, the sex key, to NXSelectSymptomActivity.
	public static final String KEY_CROWN_ID = "keyCrownId";

	public static final String KEY_PART_NAME = "keyPartName";

	public static final String KEY_SYMPTOM_NAME = "keySymptomName";

	public static final String KEY_BODY_PART_NAME = "keyBodyPartName";

	public static final String KEY_BODY_PART_ID = "keyBodyPartId";

	@ViewInject(R.id.layout_previous)
	private AutoScaleLinearLayout previousLayout;

	@ViewInject(R.id.iv_crown)
	private ImageView crownImage;

	@ViewInject(R.id.lst_part)
	private ListView partListView;

	@ViewInject(R.id.lst_symptom)
	private ListView symptomListView;

	@ViewInject(R.id.ll_part_symptom_container)
	private AutoScaleLinearLayout partSymptomContainer;

	@ViewInject(R.id.tv_no_symptom)
	private TextView noSymptomText;

	private String partName = null;

	// Id of the chosen body part. -1 means none is chosen, which makes PartListAdapter fall back
	// to its first item.
	private int partId = -1;

	// Drawable resource id of the figure shown. Besides setting the image, it decides which
	// crownSymptoms entry filterCrownSymptoms2 reads.
	private int crownId = R.drawable.man_768;

	// Whole part-symptom map from the last GetAutognosisSymsResp, keyed by the sex key 0, 1 or 3
	// that filterCrownSymptoms2 derives. It is null until loadSymptoms delivers.
	private Map<Integer, List<PartSymptomDto>> crownSymptoms = null;

	// Sex key last used by filterCrownSymptoms2; it is sent with a symptom click.
	private int crownIndex = -1;

	// Fills both lists from one figure's part list; a null or empty list shows noSymptomText
	// instead of the container. The part adapter is created on the first call and reused
	// afterwards. Its selected part name becomes partName and picks which part's symptoms fill the
	// right list, defaulting to the first part. Any exception is logged and the views stay as they
	// were.
	private void refreshUI2(List<PartSymptomDto> crownSymptomList) {
		try {
			if ((null != crownSymptomList) && (crownSymptomList.size() > 0)) {
				noSymptomText.setVisibility(View.GONE);
				partSymptomContainer.setVisibility(View.VISIBLE);

				List<String> symptoms = null;
				int pos = 0;

				// 部位下各症状的关联
				PartListAdapter lstPartAdapter = (PartListAdapter) partListView.getAdapter();
				if (null == lstPartAdapter) {
					lstPartAdapter = new PartListAdapter(getActivity(), crownSymptomList, partName);
					partListView.setAdapter(lstPartAdapter);
				} else {
					lstPartAdapter.setSelectedPartId(partId);
					lstPartAdapter.setPartList(crownSymptomList);
					lstPartAdapter.notifyDataSetChanged();
				}

				// partName is overwritten with the adapter's choice. Example: parts [head, chest]
				// with chest selected give pos 1, so the list scrolls to chest and chest's
				// symptoms are shown.
				if (!TextUtils.isEmpty((partName = lstPartAdapter.getSelectedPartName()))) {
					final int count = crownSymptomList.size();
					for (int i = 0; i < count; i++) {
						if (partName.equals(crownSymptomList.get(i).getPartName())) {
							symptoms = crownSymptomList.get(i).getSymptoms();
							pos = i;
							break;
						}
					}
					partListView.setSelection(pos);
					log.d(NXSymptomListFragment.class.getSimpleName(), "in refreshUI(), pos=" + pos + ", partName="
							+ partName);
				} else {
					// With no selected name, the first part's symptoms are shown.
					symptoms = crownSymptomList.get(0).getSymptoms();
				}

				SymptomListAdapter lstSymptomAdapter = (SymptomListAdapter) symptomListView.getAdapter();
				if (null == lstSymptomAdapter) {
					lstSymptomAdapter = new SymptomListAdapter(getActivity(), symptoms);
					symptomListView.setAdapter(lstSymptomAdapter);
					log.d(NXSymptomListFragment.class.getSimpleName(), "lstSymptom init");
				} else {
					lstSymptomAdapter.setSymptomLst(symptoms);
					lstSymptomAdapter.notifyDataSetChanged();
				}
			} else {
				noSymptomText.setVisibility(View.VISIBLE);
				partSymptomContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			log.d(NXSymptomListFragment.class.getSimpleName(), "in refreshUI(), !! ERROR !!", e);
		}
	}

	// Maps crownId to the sex key used by crownSymptoms: man_768 gives 1, woman_768 gives 0,
	// baby_768 gives 3, and any other id is logged and keeps the default 1. The key is also stored
	// in crownIndex. Returns null when crownSymptoms is not loaded yet (the get throws and is
	// logged) or has no entry for the key; refreshUI2 turns null into the no-symptom view.
	private List<PartSymptomDto> filterCrownSymptoms2() {
		int sexId = 1;
		if (R.drawable.man_768 == crownId) {
			sexId = 1;
		} else if (R.drawable.woman_768 == crownId) {
			sexId = 0;
		} else if (R.drawable.baby_768 == crownId) {
			sexId = 3;
		} else {
			log.d(NXSymptomListFragment.class.getSimpleName(), "in filterCrownSymptoms(), ERROR crownId");
		}
		crownIndex = sexId;
		List<PartSymptomDto> partSymptoms = null;
		try {
			partSymptoms = crownSymptoms.get(sexId);
		} catch (Exception e) {
			log.e(NXSymptomListFragment.class.getSimpleName(), "in filterCrownSymptoms(), !! ERROR !!", e);
		}
		return partSymptoms;
	}

	// Builds three sources for the GetAutognosisSymsResp and keeps the first item any of them
	// emits, in the order memory, network, disk. A source that completes without emitting hands
	// over to the next one. A source that signals an error ends the chain in onError without
	// trying the rest.
	private void loadSymptoms() {
		Observable<GetAutognosisSymsResp> cache = Observable.create(new Observable.OnSubscribe<GetAutognosisSymsResp>() {

			@Override
			public void call(Subscriber<? super GetAutognosisSymsResp> subscriber) {
				try {
					log.d(NXSymptomListFragment.class.getSimpleName(), "fetch from memory, thread name=" + Thread.currentThread().getName());
					// A memory hit emits and completes. A miss completes with nothing, so concat
					// moves on to the network source.
					Object cache = NXCacheUtils.getValue("symptomCache");
					if (null != cache) {
						final GetAutognosisSymsResp autognosisSymsResp = (GetAutognosisSymsResp) cache;
						if (subscriber.isUnsubscribed()) {
							return;
						}
						subscriber.onNext(autognosisSymsResp);
					} else {
						if (subscriber.isUnsubscribed()) {
							return;
						}					
					}
					subscriber.onCompleted();

				} catch (Exception e) {
					log.e(NXSymptomListFragment.class.getSimpleName(), "cache ! ERROR !", e);
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}	
				}
			}
		});

		Observable<GetAutognosisSymsResp> disk = Observable.create(new Observable.OnSubscribe<GetAutognosisSymsResp>() {

			@Override
			public void call(Subscriber<? super GetAutognosisSymsResp> subscriber) {
				try {
					log.d(NXSymptomListFragment.class.getSimpleName(), "fetch from disk, thread name=" + Thread.currentThread().getName());
					// The disk copy is also put into memory, so the next load stops at the first
					// source. No disk copy raises an error, which reaches onError.
					Object o = NXThriftPrefUtils
							.getCache(getActivity(), "symptomCache");
					if (null != o) {
						final GetAutognosisSymsResp autognosisSymsResp = (GetAutognosisSymsResp) o;

						NXCacheUtils.setValue("symptomCache", autognosisSymsResp);

						if (!subscriber.isUnsubscribed()) {
							subscriber.onNext(autognosisSymsResp);
							subscriber.onCompleted();
						}

					} else {
						if (!subscriber.isUnsubscribed()) {
							subscriber.onError(new Exception("fetch from disk ERROR"));
						}					
					}
				} catch (Exception e) {
					log.e(NXSymptomListFragment.class.getSimpleName(), "cache ! ERROR !", e);
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}	
				}
			}
		});

		Observable<GetAutognosisSymsResp> network = Observable.create(new Observable.OnSubscribe<GetAutognosisSymsResp>() {

			@Override
			public void call(Subscriber<? super GetAutognosisSymsResp> subscriber) {
				try {
					log.d(NXSymptomListFragment.class.getSimpleName(), "fetch from network, thread name=" + Thread.currentThread().getName());

					// The stored dictionary version is sent with the request, and it is replaced
					// when the server reports a different, non-empty version.
					String clientDictVer = NXThriftPrefUtils.getClientDictVer(NXSymptomListFragment.this.getActivity(), "");
					log.d(NXSymptomListFragment.class.getSimpleName(), "clientDictVer=" + clientDictVer);
					final GetAutognosisSymsResp autognosisSymsResp = nioxApi.getAutognosisSyms(clientDictVer);
					if ((null != autognosisSymsResp) && (null != autognosisSymsResp.getHeader())
							&& (autognosisSymsResp.getHeader().getStatus() == 0)) {

						String serverDictVer = autognosisSymsResp.getServerDictVer();
						log.d(NXSymptomListFragment.class.getSimpleName(), "serverDictVer=" + serverDictVer);
						if (!TextUtils.isEmpty(serverDictVer)) {
							if (!serverDictVer.equals(clientDictVer)) {
								NXThriftPrefUtils.putClientDictVer(NXSymptomListFragment.this.getActivity(), autognosisSymsResp.getServerDictVer());
							}
						}

						// Only a response with status 0 and a non-empty crown map is cached in
						// memory and on disk and then emitted. Any other response completes with
						// nothing, so the disk copy is tried instead.
						if (autognosisSymsResp.getCrownSymptoms().size() > 0) {
							NXCacheUtils.setValue("symptomCache", autognosisSymsResp);
							NXThriftPrefUtils.saveCache(getActivity(), "symptomCache", autognosisSymsResp);

							if (!subscriber.isUnsubscribed()) {
								subscriber.onNext(autognosisSymsResp);
								subscriber.onCompleted();
							}
							return;
						}
					}

					if (!subscriber.isUnsubscribed()) {
						subscriber.onCompleted();
					}

				} catch (Exception e) {
					log.e(NXSymptomListFragment.class.getSimpleName(), "cache ! ERROR !", e);
					if (!subscriber.isUnsubscribed()) {
						subscriber.onError(e);
					}	
				}
			}
		});

		// 1.如果内存中有缓存，先从内存中读取  2.如果内存缓存不存在，则从网络读取 3.如果网络未返回数据，则从本地存储读取
		Observable.concat(cache, network, disk).first().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<GetAutognosisSymsResp, List<PartSymptomDto>>() {

					// first() takes one response and signals an error if no source emitted any.
					// The sources run on an io thread, while map and the subscriber run on the
					// main thread, so crownSymptoms is written on the same thread that reads it.
					@Override
					public List<PartSymptomDto> call(GetAutognosisSymsResp resp) {
						crownSymptoms = resp.getCrownSymptoms();

						log.d(NXSymptomListFragment.class.getSimpleName(), "in map, crownSymptoms size=" + crownSymptoms.size() + ", crownSymptoms=" + String.valueOf(crownSymptoms) + ", thread name=" + Thread.currentThread().getName());
						return filterCrownSymptoms2();
					}
				})
				.compose(NXSymptomListFragment.this.<List<PartSymptomDto>>bindToLifecycle())
				.subscribe(new Subscriber<List<PartSymptomDto>>() {

					@Override
					public void onCompleted() {
						log.d(NXSymptomListFragment.class.getSimpleName(), "in onCompleted()");
						NXSymptomListFragment.this.hideWaitingDialog();
					}

					@Override
					public void onError(Throwable e) {
						log.e(NXSymptomListFragment.class.getSimpleName(), "in onError()", e);
						NXSymptomListFragment.this.hideWaitingDialog();
						noSymptomText.setVisibility(View.VISIBLE);
						partSymptomContainer.setVisibility(View.GONE);
					}

					@Override
					public void onNext(List<PartSymptomDto> crownSymptomList) {
						// The figure image is set before the lists, so it matches the crownId
						// whose list is shown.
						crownImage.setBackgroundResource(crownId);
						refreshUI2(crownSymptomList);
					}
				});
		// Results are posted to the main thread, so they are handled only after this call has
		// shown the dialog.
		showWaitingDialog();
	}

	// Wires the four click streams. Each stream keeps only the first click in any 500 ms window
	// and ends with the fragment lifecycle. Loading starts after the wiring. init needs the
	// injected views, so it runs from initView after ViewUtils.inject; any failure is logged.
	private void init() {
		try {
			RxView
					.clicks(previousLayout)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.compose(this.<Void>bindToLifecycle())
					.subscribe(new Action1<Void>() {

						// Asks the host activity to switch back to view 0. The host must be an
						// NXSelfDiagnosisActivity, or the cast fails.
						@Override
						public void call(Void param) {
							log.d(NXSymptomListFragment.class.getSimpleName(), "ivPrevious");
							((NXSelfDiagnosisActivity) NXSymptomListFragment.this.getActivity()).changeView(0);
						}
					});

			RxView
					.clicks(crownImage)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.map(new Func1<Void, List<PartSymptomDto>>() {

						// Cycles man_768 to woman_768 to baby_768 and back to man_768; any other
						// id is left unchanged. The host activity is told the new id, then the
						// list for the new sex key is computed.
						@Override
						public List<PartSymptomDto> call(Void param) {
							// 切换性别，重置部位，重新选择列表
							if (R.drawable.man_768 == crownId) {
								crownId = R.drawable.woman_768;
							} else if (R.drawable.woman_768 == crownId) {
								crownId = R.drawable.baby_768;
							} else if (R.drawable.baby_768 == crownId) {
								crownId = R.drawable.man_768;
							}

							((NXSelfDiagnosisActivity) getActivity()).setBackCrownId(crownId);
							return filterCrownSymptoms2();
						}
					})
					.compose(this.<List<PartSymptomDto>>bindToLifecycle())
					.subscribe(new Action1<List<PartSymptomDto>>() {

						@Override
						public void call(List<PartSymptomDto> crownSymptomList) {
							log.d(NXSymptomListFragment.class.getSimpleName(), "ivCrown, crownSymptomList=" + crownSymptomList);
							crownImage.setBackgroundResource(crownId);
							// partName is cleared here; refreshUI2 then sets it from the adapter's
							// selection in the new list.
							partName = null;

							refreshUI2(crownSymptomList);
						}
					});

			// 选择左边列表触发右边列表数据变更
			RxAdapterView
					.itemClickEvents(partListView)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.compose(this.<AdapterViewItemClickEvent>bindToLifecycle())
					.subscribe(new Action1<AdapterViewItemClickEvent>() {

						@Override
						public void call(AdapterViewItemClickEvent param) {
							try {
								log.d(NXSymptomListFragment.class.getSimpleName(), "itemClickEvents");

								// The clicked part becomes the selection in partId, in the
								// adapter's selected id and name, and in partName.
								// notifyDataSetInvalidated redraws the rows so only the new part
								// shows its indicator. The right list then gets that part's
								// symptoms, and setSymptomLst notifies its own change.
								final PartListAdapter adapter = (PartListAdapter) ((AdapterView<?>) (param.view())).getAdapter();
								PartSymptomDto partSymptomDto = adapter.getItem(param.position());
								partId = partSymptomDto.getPartId();
								adapter.setSelectedPartId(partSymptomDto.getPartId());
								partName = partSymptomDto.getPartName();
								adapter.notifyDataSetInvalidated();

								((SymptomListAdapter) symptomListView.getAdapter()).setSymptomLst(partSymptomDto.getSymptoms());

							} catch (Exception e) {
								log.e(NXSymptomListFragment.class.getSimpleName(), "lstPart itemClickEvents !! ERROR !!", e);
							}
						}
					});

			// 选择右边列表
			RxAdapterView
					.itemClickEvents(symptomListView)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.compose(this.<AdapterViewItemClickEvent>bindToLifecycle())
					.subscribe(new Action1<AdapterViewItemClickEvent>() {

						@Override
						public void call(AdapterViewItemClickEvent param) {
							try {
								// Opens NXSelectSymptomActivity with the clicked symptom, the sex
								// key crownIndex (not the drawable id), and the current part name
								// and id.
								SymptomListAdapter adapter = (SymptomListAdapter) ((AdapterView<?>) (param.view())).getAdapter();
								String symptom = adapter.getItem(param.position());

								log.d(NXSymptomListFragment.class.getSimpleName(), "lstSymptom itemClickEvents, symptom=" + symptom + "sexId = " + crownIndex);
								Intent intent = new Intent(getContext(), NXSelectSymptomActivity.class);
								intent.putExtra(KEY_SYMPTOM_NAME, symptom);
								intent.putExtra(KEY_CROWN_ID, crownIndex);
								intent.putExtra(KEY_BODY_PART_NAME, partName);
								intent.putExtra(KEY_BODY_PART_ID, partId);
								startActivity(intent);
							} catch (Exception e) {
								log.e(NXSymptomListFragment.class.getSimpleName(), "lstSymptom itemClickEvents !! ERROR !!", e);
							}
						}
					});

			loadSymptoms();

		} catch (Exception e) {
			log.e(NXSymptomListFragment.class.getSimpleName(), "in init()", e);
		}
	}

	// Inflates the layout, injects the @ViewInject fields, then calls init. init subscribes to
	// those views, so the injection must come first.
	@Override
	protected View initView(View convertView, LayoutInflater inflater, ViewGroup container) {
		View layout = inflater.inflate(R.layout.fragment_symptom_list, container, false);
		ViewUtils.inject(this, layout);
		init();
		return layout;
	}

	// Restores crownId and partName before super.onCreate, so both are set before the view is
	// built; a missing figure falls back to man_768.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restore the state
		if (savedInstanceState != null) {
			try {
				crownId = savedInstanceState.getInt(KEY_CROWN_ID, R.drawable.man_768);
				partName = savedInstanceState.getString(KEY_PART_NAME, null);
			} catch (Exception e) {
				log.e(NXSymptomListFragment.class.getSimpleName(), "in onRestoreInstanceState() ! ERROR !", e);
			}
		}
		super.onCreate(savedInstanceState);
	}

	// Saves the drawable id and the part name under the same keys that onCreate reads.
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Save the state
		if (outState != null) {
			try {
				outState.putInt(KEY_CROWN_ID, crownId);
				outState.putString(KEY_PART_NAME, partName);
			} catch (Exception e) {
				log.e(NXSymptomListFragment.class.getSimpleName(), "in onSaveInstanceState() ! ERROR !", e);
			}
		}
		super.onSaveInstanceState(outState);
	}

	// Switches the figure from outside. The view must already be built, because crownImage is used
	// directly. It reuses the crownSymptoms already loaded, so it shows the no-symptom view before
	// loading finishes.
	public void setCrownId(int crownId) {
		this.crownId = crownId;
		crownImage.setBackgroundResource(crownId);
		partName = null;
		refreshUI2(filterCrownSymptoms2());
	}

	// Stores the part to select and rebuilds the lists; refreshUI2 hands partId to the existing
	// part adapter. Observable.just computes the list right away on the calling thread, and the
	// refresh is tied to the lifecycle.
	public void setPartId(int partId) {
		this.partId = partId;
		log.d(NXSymptomListFragment.class.getSimpleName(), "in setPartId(), partId=" + partId);
		try {
			Observable.just(filterCrownSymptoms2())
					.subscribeOn(AndroidSchedulers.mainThread())
					.compose(this.<List<PartSymptomDto>>bindToLifecycle())
					.subscribe(new Action1<List<PartSymptomDto>>() {

						@Override
						public void call(List<PartSymptomDto> crownSymptomList) {
							NXSymptomListFragment.this.refreshUI2(crownSymptomList);
						}
					});
		} catch (Exception e) {
			log.e(NXSymptomListFragment.class.getSimpleName(), "in setPartId(), !! ERROR !!", e);
		}
	}

	// Works like setPartId but stores a name. When the list is non-empty, refreshUI2 then replaces
	// partName with the adapter's selected name.
	public void setPartName(String partName) {
		log.d(NXSymptomListFragment.class.getSimpleName(), "in setPartName(), partName=" + partName);
		this.partName = partName;
		try {
			Observable.just(filterCrownSymptoms2())
					.subscribeOn(AndroidSchedulers.mainThread())
					.compose(this.<List<PartSymptomDto>>bindToLifecycle())
					.subscribe(new Action1<List<PartSymptomDto>>() {

						@Override
						public void call(List<PartSymptomDto> crownSymptomList) {
							NXSymptomListFragment.this.refreshUI2(crownSymptomList);
						}
					});
		} catch (Exception e) {
			log.e(NXSymptomListFragment.class.getSimpleName(), "in setPartName(), !! ERROR !!", e);
		}
	}

}
