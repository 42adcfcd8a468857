package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoDto;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoPair;
import com.neusoft.niox.main.UiWait;
import com.telralor.api1.tf.resp.RecipeItemDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The prescription list's rows: one group per registration, a box for the group and one per unpaid recipe. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // the screen's fixed rows leave the list no height on the default screen
public class PrescriptionAdapterTest {

	private static RecipeInfoPair group(String regNo) {
		RecipeItemDto item = new RecipeItemDto();
		item.setItemName("阿莫西林");
		item.setItemPrice("12.50");
		item.setItemNum("1");
		item.setExecDeptName("药房");
		item.setExecLocation("一楼");
		RecipeInfoDto recipe = new RecipeInfoDto();
		recipe.setRegNo(regNo);
		recipe.setRecipeNo("R" + regNo);
		recipe.setRecipeId("ID" + regNo);
		recipe.setRecipeFee("12.50");
		recipe.setRecipeDate("20240305143000");
		recipe.setPayStatus("0");
		recipe.setRecipeItems(Collections.singletonList(item));
		RecipeInfoPair pair = new RecipeInfoPair();
		pair.setRegNo(regNo);
		pair.setList(Collections.singletonList(recipe));
		return pair;
	}

	/** The list screen, showing the given groups as its query would. */
	private static ListView shown(List<RecipeInfoPair> groups) {
		PrescriptionListActivity screen = Robolectric.buildActivity(PrescriptionListActivity.class, new Intent()
				.putExtra("hospId", "1").putExtra("hospName", "北京和安医院").putExtra("listHospSrv", "[RECIPE_PAY]")).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.prescription_list);
		list.setAdapter(new PrescriptionAdapter(screen, groups));
		list.setVisibility(View.VISIBLE);
		UiWait.idle(100);
		return list;
	}

	@Test
	public void redrawingACheckedRecipeAnnouncesNoFurtherChange() {
		List<RecipeInfoPair> groups = new ArrayList<RecipeInfoPair>();
		groups.add(group("1001"));
		ListView list = shown(groups);
		final int[] changes = {0};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		list.getChildAt(0).findViewById(R.id.cb_recipe).performClick();
		assertTrue(groups.get(0).getList().get(0).isChecked());
		UiWait.idle(500);
		assertEquals("only the tap changes the rows; drawing them again changes nothing", 1, changes[0]);
	}

	@Test
	public void aRecycledGroupRowLeavesTheCurrentGroupAsItWas() {
		List<RecipeInfoPair> groups = new ArrayList<RecipeInfoPair>();
		groups.add(group("1001"));
		groups.add(group("1002"));
		groups.add(group("1003"));
		ListView list = shown(groups);
		PrescriptionAdapter adapter = (PrescriptionAdapter) list.getAdapter();
		// the second group is chosen as a whole
		View second = adapter.getView(1, null, list);
		second.findViewById(R.id.cb_regno).performClick();
		assertTrue(groups.get(1).getList().get(0).isChecked());
		// scrolling hands its row to the first group
		adapter.getView(0, second, list);
		// choosing the third group clears the second
		adapter.getView(2, null, list).findViewById(R.id.cb_regno).performClick();
		assertTrue(groups.get(2).getList().get(0).isChecked());
		assertFalse("the former group's recipe is no longer chosen", groups.get(1).getList().get(0).isChecked());
	}
}
