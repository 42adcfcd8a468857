/*
 * Shows a paged, pull-to-refresh list of shipping addresses and lets the user edit, delete or pick
 * one. The first list and page come from the fragment arguments, and further pages are loaded
 * through NMLogic. callGetMtShipAddApi is the one loader: a refresh replaces `page`, the footer's
 * getMore moves it forward, and a successful delete sets it back to 1. Its callback replaces or
 * extends addressDtoList and tells the adapter to redraw. When the first page comes back empty,
 * the fragment swaps itself for NMBlankFragment in fragment_container.
 */
package com.telralor.emart.business.ui.address.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMShipAddEventArgs;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.business.ui.address.NMEditAddressActivity;
import com.telralor.emart.business.ui.address.adapter.NMAddressAdapter;
import com.telralor.emart.framework.base.NMBaseFragment;
import com.telralor.emart.framework.component.dialog.NMSimpleCustomDialog;
import com.telralor.emart.framework.component.recyclerview.decoration.NMRecyclerViewItemDecoration;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NMAddressListFragment extends NMBaseFragment {
    /**
     * Request code used when the edit screen is opened for an existing address; the result goes to
     * the host activity, because the activity starts it.
     */
    public static final int RESPONSE_EDIT_ADDRESS = 0;
    /**
     * Current paging state. It is replaced by the argument page in onCreateView, by a fresh Page
     * on refresh, and by the page in each successful non-empty response.
     */
    private Page page = new Page();
    /**
     * Read from "need_result_key". When true, tapping an address finishes the host activity with
     * that address as its result.
     */
    private boolean finishWithResult = false;

    /**
     * Sends a request for the page held in `page`. The loading indicator is started only when a
     * pull-to-refresh is not already spinning, so one action never shows two indicators. The
     * callback stops both indicators before it handles the result.
     */
    private void callGetMtShipAddApi() {
        NMLogic.getInstance().callGetMtShipAddApi(page, createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs eventArgs) {
                RespHeader respHeader = eventArgs.getRespHeader();
                NMShipAddEventArgs nmShipAddEventArgs = (NMShipAddEventArgs) eventArgs;
                swipeRefreshLayout.setRefreshing(false);
                stopLoading();
                // A missing header counts as success, as does status 0. So respHeader can only be
                // non-null in the else branch.
                if (respHeader == null || respHeader.getStatus() == 0) {
                    List<AddressDto> addressDtoList = nmShipAddEventArgs.getAddressDtoList();
                    if (addressDtoList != null && addressDtoList.size() > 0) {
                        page = nmShipAddEventArgs.getPage();
                        // Page 1 or lower replaces the list, and later pages are added to the end.
                        // For example, 10 rows shown plus a pageNo 2 response of 10 rows gives 20.
                        if (page.getPageNo() <= 1) {
                            NMAddressListFragment.this.addressDtoList.clear();
                        }
                        NMAddressListFragment.this.addressDtoList.addAll(addressDtoList);
                    } else {
                        // An empty answer does not replace `page`. On a later page it only means
                        // there is no more data; on the first page there are no addresses at all,
                        // so the blank screen takes over.
                        if (page.getPageNo() > 1) {
                            NMAlertUtil.Toast(getActivity(), getString(R.string.toast_no_more_address));
                        }else {
                            NMBlankFragment blankFragment = new NMBlankFragment();
                            getFragmentManager().beginTransaction().replace(R.id.fragment_container,blankFragment).commit();
                        }
                    }
                    // Runs on every successful response, whether empty or not.
                    addressAdapter.notifyDataSetChanged();
                } else {
                    // A failed later page steps the page number back so the same page is asked for again.
                    if (page.getPageNo() > 1) {
                        page.setPageNo(page.getPageNo() - 1);
                    }
                    // The server's message is shown as is; respHeader is non-null here because a
                    // null header takes the success branch.
                    NMAlertUtil.Toast(getActivity(), respHeader.getMsg());
                }
            }
        }));
        if (!swipeRefreshLayout.isRefreshing()) {
            startLoading();
        }
    }

    /**
     * The list handed to the adapter, taken from "address_list_key" in the arguments. The loader
     * clears and extends it in place.
     */
    private List<AddressDto> addressDtoList;
    private NMAddressAdapter addressAdapter;
    private NXSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Told the id of a deleted address, but only after the delete response succeeds.
     */
    private onAddressDeleteListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_list, null);
        Bundle bundle = getArguments();
        // The arguments bundle must be present and carry "address_list_key", "page_key" and
        // "need_result_key".
        addressDtoList = (ArrayList) bundle.getSerializable("address_list_key");
        page = (Page) bundle.getSerializable("page_key");
        finishWithResult = bundle.getBoolean("need_result_key");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_address_list);


        addressAdapter = new NMAddressAdapter(addressDtoList);
        swipeRefreshLayout = (NXSwipeRefreshLayout) view.findViewById(R.id.emart_address_list_container);
        swipeRefreshLayout.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onStart() {
                // A new Page replaces the paging state before the reload, so a refresh starts over
                // instead of continuing from the last page.
                page = new Page();
                callGetMtShipAddApi();
            }
        });
        addressAdapter.setHasFooterView(true);
        addressAdapter.setOnItemClickedListener(new NMAddressAdapter.onItemClickedListener() {

            @Override
            public void getMore() {
                // Another page is only requested while the server total exceeds the addresses shown
                // (the adapter's count would include the footer row).
                if (page.getTotal() > addressDtoList.size()) {
                    page.setPageNo(page.getPageNo() + 1);
                    callGetMtShipAddApi();
                }
            }

            @Override
            public void onDeleteItem(int position) {
                // The adapter position is used directly as an index into addressDtoList.
                AddressDto addressDto = addressDtoList.get(position);
                showDeleteQADialog(addressDto);

            }

            @Override
            public void onItemClicked(AddressDto addressDto) {
                if (finishWithResult) {
                    Intent intent = new Intent();
                    // The chosen address goes back to the caller under the key "order_no_key".
                    intent.putExtra("order_no_key", addressDto);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onItemEditClick(int position, int addressNum, Object obj) {
                // When addressNum is 0, the editor opens with the given address, and the result
                // goes to the activity. When it is 1, the editor opens empty with no result
                // expected. Other values do nothing.
                if (addressNum == 0) {
                    Intent intent = new Intent(getActivity(), NMEditAddressActivity.class);
                    intent.putExtra("address_edit_key", (AddressDto) obj);
                    getActivity().startActivityForResult(intent, RESPONSE_EDIT_ADDRESS);
                } else if (addressNum == 1) {
                    Intent intent = new Intent(getActivity(), NMEditAddressActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(addressAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new NMRecyclerViewItemDecoration(20));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setOnAddressDeleteListener(onAddressDeleteListener listener) {
        this.listener = listener;
    }

    public interface onAddressDeleteListener {
        void onAddressDelete(long addId);
    }

    /**
     * Asks the user to confirm the delete. Confirm sends the delete request, shows a "deleting"
     * indicator and dismisses the dialog; Cancel only cancels the dialog.
     */
    private void showDeleteQADialog(final AddressDto addressDto) {
        final NMSimpleCustomDialog qaDialog = new NMSimpleCustomDialog(getActivity());
        qaDialog.setDialogMsg(getResources().getString(R.string.emart_tip_delete_address));

        qaDialog.setNegativeText(getResources().getString(R.string.emart_cancel));
        qaDialog.setPositiveText(getResources().getString(R.string.emart_tip_confirm));
        qaDialog.setOnButtonClickedListener(new NMSimpleCustomDialog.DialogButtonClickedListener() {
            @Override
            public void onPositiveButtonClicked() {
                // 3 = delete operation
                NMLogic.getInstance().callEditMtShipApi(addressDto, 3,
                        NMAddressListFragment.this.createUIEventListener(new NMEventListener() {
                            @Override
                            public void onEvent(NMEventId eventId, NMEventArgs eventArgs) {
                                // The delete callback fires and the list reloads only when the
                                // response status is success.
                                RespHeader respHeader = eventArgs.getRespHeader();
                                // On failure the indicator is stopped here. On success it stays up
                                // until the reload's callback stops it.
                                if (respHeader != null && respHeader.getStatus() != 0) {
                                    stopLoading();
                                    NMAlertUtil.Toast(getActivity(), respHeader.getMsg());
                                    return;
                                }
                                if (listener != null) {
                                    listener.onAddressDelete(addressDto.getAddId());
                                }
                                // Going back to page 1 makes the reload replace the whole list, so
                                // the deleted row disappears.
                                page.setPageNo(1);
                                callGetMtShipAddApi();
                            }
                        }));
                startLoading(getString(R.string.emart_delete_in));
                qaDialog.dismiss();
            }

            @Override
            public void onNegativeButtonClicked() {
                qaDialog.cancel();
            }
        });
        qaDialog.show();
    }
}
