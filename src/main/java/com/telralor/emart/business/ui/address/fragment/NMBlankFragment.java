/*
 * Shown in place of the address list when there are no addresses. Its one button opens
 * NMEditAddressActivity with no address passed in, so the user can create one.
 */
package com.telralor.emart.business.ui.address.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telralor.emart.R;
import com.telralor.emart.business.ui.address.NMEditAddressActivity;
import com.telralor.emart.framework.base.NMBaseFragment;

public class NMBlankFragment extends NMBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_em_blank, container, false);
		TextView addAddress = (TextView)view.findViewById(R.id.emart_btn_blank);
		addAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), NMEditAddressActivity.class);
				// Uses a plain start with no request code, so nothing comes back to this fragment.
				startActivity(intent);
			}
		});
		return view;
	}

}
