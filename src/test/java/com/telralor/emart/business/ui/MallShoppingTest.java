/*
 * Drives the mall's screens under Robolectric as a user signed in before each test. Each test
 * opens an activity with MallUi.open and waits with untilRows or untilText until loaded rows or
 * text appear. It then clicks a view and follows the intent that MallUi.next returns into the next
 * screen. Paging is checked by scrolling a RecyclerView to its last row and waiting for the row
 * count to grow: from 20 to 24 for a category, and from 21 to 25 for a search whose first row is a
 * merchant. The search helper reuses one NMSearchActivity and its result list for every key a test
 * searches.
 */
package com.telralor.emart.business.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.neusoft.niox.main.UiWait;
import com.telralor.emart.MallUi;
import com.telralor.emart.R;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.ProCatDto;
import com.telralor.emart.business.ui.commodity.NMCommodityDetailActivity;
import com.telralor.emart.business.ui.commodity.NMCommodityListActivity;
import com.telralor.emart.business.ui.home.NMHomeActivity;
import com.telralor.emart.business.ui.home.NMSearchActivity;
import com.telralor.emart.business.ui.merchant.NMMerchantActivity;
import com.telralor.emart.business.ui.merchant.NMMerchantDetailActivity;
import com.telralor.emart.business.ui.order.NMConfirmOrderActivity;
import com.telralor.emart.framework.configure.NMCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.bgabanner.BGABanner;

import static com.telralor.emart.MallUi.next;
import static com.telralor.emart.MallUi.open;
import static com.neusoft.niox.main.UiWait.text;
import static com.telralor.emart.MallUi.untilRows;
import static com.telralor.emart.MallUi.untilText;
import static org.junit.Assert.assertEquals;

/** Browsing the mall: its home, a category's commodities page by page, search, a commodity, a merchant. */
@RunWith(RobolectricTestRunner.class)
public class MallShoppingTest {

	@Before
	public void signedIn() {
		// Each test starts from whatever state MallUi.signedIn leaves, so no test signs in on its
		// own.
		MallUi.signedIn();
	}

	@Test
	public void homeShowsTheBannersAndCategoriesAndOpensACategory() {
		NMHomeActivity home = open(NMHomeActivity.class, null);
		// The checks below index children of the list, so it must first hold its 8 category rows.
		RecyclerView cats = untilRows(home, R.id.rv_items, 8);
		assertEquals(3, ((BGABanner) home.findViewById(R.id.emart_home_banner)).getItemCount());
		assertEquals("体检项目", text(cats.getChildAt(3), R.id.tv_item_name));
		// Clicking the fourth row starts the commodity list with that category's id, 104, under
		// the extra named after ProCatDto's CAT_ID field.
		cats.getChildAt(3).performClick();
		Intent list = next(home);
		assertEquals(NMCommodityListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(104, list.getIntExtra(ProCatDto._Fields.CAT_ID.getFieldName(), 0));
	}

	@Test
	public void aCategoryListsItsCommoditiesAndLoadsTheNextPageAtTheEnd() {
		// The extras are keyed by the Thrift field names, the same keys the home screen's click
		// puts into the intent it starts.
		Intent intent = new Intent().putExtra(ProCatDto._Fields.CAT_ID.getFieldName(), 104)
				.putExtra(ProCatDto._Fields.NAME.getFieldName(), "体检项目");
		NMCommodityListActivity list = open(NMCommodityListActivity.class, intent);
		untilText(list, R.id.action_bar_title, "体检项目");
		// The first page holds 20 rows; scrolling to the last of them, position 19, makes the list
		// fetch the next page, and the count becomes 24.
		RecyclerView rows = untilRows(list, R.id.emart_commodity_list, 20);
		rows.scrollToPosition(19);
		rows = untilRows(list, R.id.emart_commodity_list, 24);
		rows.scrollToPosition(23);
		// A layout pass binds the row at position 23 to a view holder; without it
		// findViewHolderForAdapterPosition can return null.
		rows.layout(0, 0, 480, 1600);
		assertEquals("基因检测体检套餐", text(rows.findViewHolderForAdapterPosition(23).itemView, R.id.tv_pro_name));
	}

	/**
	 * Types the key and fires the keyboard's search action on the same screen, then returns that
	 * screen so the call can be passed straight to untilRows.
	 */
	private static NMSearchActivity search(NMSearchActivity screen, String key) {
		((EditText) screen.findViewById(R.id.et_search_key)).setText(key);
		((EditText) screen.findViewById(R.id.et_search_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return screen;
	}

	@Test
	public void searchFindsCommoditiesAndMerchantsByNameOrShowsThatNothingMatched() {
		NMSearchActivity screen = open(NMSearchActivity.class, null);
		RecyclerView found = untilRows(search(screen, "体温"), R.id.rv_search_result, 1);
		// Each poll lays the list out again, since child views exist only after layout. The
		// condition also requires that the single row is a commodity row holding tv_pro_name, not
		// a merchant or blank row.
		UiWait.until("the result", () -> {
			found.layout(0, 0, 480, 1600);
			return found.getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.tv_pro_name) != null;
		});
		assertEquals("电子体温计", text(found.getChildAt(0), R.id.tv_pro_name));

		search(screen, "康宁");
		UiWait.until("the merchant", () -> {
			found.layout(0, 0, 480, 1600);
			return found.getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.tv_mer_name) != null;
		});
		assertEquals("康宁大药房", text(found.getChildAt(0), R.id.tv_mer_name));

		search(screen, "飞机");
		// A key with no match still leaves one row, the blank row holding emart_tv_blank, rather
		// than an empty list.
		UiWait.until("nothing found", () -> {
			found.layout(0, 0, 480, 1600);
			return found.getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.emart_tv_blank) != null;
		});
		assertEquals(screen.getString(R.string.text_no_search_result), text(found.getChildAt(0), R.id.emart_tv_blank));

		// a merchant and 24 commodities hold 体检: the merchant and a page of 20, the rest at the list's end
		RecyclerView all = untilRows(search(screen, "体检"), R.id.rv_search_result, 21);
		all.scrollToPosition(20);
		// 25 rows are the merchant, the 20 commodities of the first page and the 4 of the second,
		// so the last commodity sits at adapter position 24.
		all = untilRows(screen, R.id.rv_search_result, 25);
		all.scrollToPosition(24);
		all.layout(0, 0, 480, 1600);
		assertEquals("基因检测体检套餐", text(all.findViewHolderForAdapterPosition(24).itemView, R.id.tv_pro_name));

		// a new search after the list loaded its next page starts again at the first page
		untilRows(search(screen, "体温"), R.id.rv_search_result, 1);
	}

	@Test
	public void theNextPageOfASearchIsAnnouncedAsTheRowsAddedAtTheEnd() {
		NMSearchActivity screen = open(NMSearchActivity.class, null);
		RecyclerView all = untilRows(search(screen, "体检"), R.id.rv_search_result, 21);
		// A two-slot array lets the anonymous observer, which can capture only effectively final
		// locals, record the start and count of the insertion.
		final int[] inserted = new int[2];
		all.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				inserted[0] = positionStart;
				inserted[1] = itemCount;
			}
		});
		all.scrollToPosition(20);
		// Waiting for all 25 rows makes sure the observer has seen the second page's insertion
		// before the checks.
		untilRows(screen, R.id.rv_search_result, 25);
		// the four commodities of the second page follow the merchant and the first 20
		assertEquals(21, inserted[0]);
		assertEquals(4, inserted[1]);
	}

	@Test
	public void aKeySearchedAgainStandsOnceInTheHistory() {
		NMSearchActivity screen = open(NMSearchActivity.class, null);
		// 体温 is searched twice, so the history must hold it once and move it to the front.
		for (String key : new String[] {"体温", "康宁", "飞机", "体温"}) {
			search(screen, key);
			// The next key is typed only once this key's result list shows, so the searches do not
			// overlap.
			UiWait.until("the results of " + key, () -> screen.findViewById(R.id.rv_search_result).isShown());
		}
		ListView history = (ListView) screen.findViewById(R.id.lv_search_history);
		// three keys, the last one searched first, and the footer that clears them
		assertEquals(4, history.getCount());
		assertEquals("体温", history.getItemAtPosition(0));
	}

	@Test
	public void aCommodityShowsItsDetailsAndGoesIntoTheCart() {
		// the cart count the detail shows first is the mall's cache, which outlives a test: a new user's is 0
		NMCache.getInstance().setCartNumCache(0);
		// opened from its row in the category 养生家电, as that list does
		NMCommodityListActivity list = open(NMCommodityListActivity.class,
				new Intent().putExtra(ProCatDto._Fields.CAT_ID.getFieldName(), 106));
		// The click on the first row records the detail screen's start; next(list) hands that
		// intent to open, so the detail gets exactly the extras the list gave it.
		untilRows(list, R.id.emart_commodity_list, 2).getChildAt(0).performClick();
		NMCommodityDetailActivity detail = open(NMCommodityDetailActivity.class, next(list));
		untilText(detail, R.id.tv_pro_name, "电子血压计");
		assertEquals("库存40件", text(detail, R.id.tv_pro_stock_num));
		assertEquals("康宁大药房", text(detail, R.id.tv_pro_producer_name));
		detail.findViewById(R.id.bt_add_to_cart).performClick();
		// Each add raises tv_cart_num from the cached count: 0, then 1 after the first click, then
		// 2 after the second, and the cache holds the same 2.
		untilText(detail, R.id.tv_cart_num, "1");
		detail.findViewById(R.id.bt_add_to_cart).performClick();
		untilText(detail, R.id.tv_cart_num, "2");
		assertEquals(2, NMCache.getInstance().getCartNumCache());
		detail.findViewById(R.id.bt_buy).performClick();
		// Buying starts order confirmation for this one commodity.
		NMConfirmOrderActivity confirm = open(NMConfirmOrderActivity.class, next(detail));
		assertEquals("电子血压计", text(confirm, R.id.tv_pro_name));
	}

	@Test
	public void aMerchantShowsItsCommoditiesAndItsDetails() {
		NMMerchantActivity mer = open(NMMerchantActivity.class,
				new Intent().putExtra(MerDto._Fields.MER_ID.getFieldName(), 1001L));
		untilText(mer, R.id.tv_mer_name, "康宁大药房");
		// The merchant's four commodities are awaited before its detail is opened.
		untilRows(mer, R.id.emart_commodity_list, 4);
		mer.findViewById(R.id.merchant_detail_into).performClick();
		NMMerchantDetailActivity detail = open(NMMerchantDetailActivity.class, next(mer));
		assertEquals("康宁大药房", text(detail, R.id.tv_merchant_name));
		assertEquals("连锁药房，经营常用药品、医用耗材和家用医疗器械。",
				text(detail, R.id.tv_merchant_des));
	}
}
