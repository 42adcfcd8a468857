/*
 * Shows AddressDto rows in a RecyclerView with an optional trailing footer row, and sends every
 * tap to one listener. Item count and view type both treat position addressDtoList.size() as the
 * footer when hasFooterView is set. Binding the footer also asks the listener for more data, so
 * scrolling to the end of the list drives paging. The adapter holds the caller's list by
 * reference, so the owner changes that list and then notifies the adapter.
 */
package com.telralor.emart.business.ui.address.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telralor.emart.R;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.framework.configure.NMConst;

import java.util.List;

/**
 * 收货地址列表；底部一行为“新增收货地址”，滚到底部时请求下一页
 */
public class NMAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item rows use type 0; type 1 is only the extra position after the last address.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * The owner's list, kept by reference; the adapter only reads it.
     */
    private List<AddressDto> addressDtoList;
    /**
     * False by default. When false there is no footer row and therefore no getMore requests.
     */
    private boolean hasFooterView = false;
    private onItemClickedListener listener;

    public NMAddressAdapter(List<AddressDto> addressDtoList) {
        this.addressDtoList = addressDtoList;
    }

    /**
     * Changes the count getItemCount reports, so the owner has to notify the adapter after calling
     * this.
     */
    public void setHasFooterView(boolean hasFooterView) {
        this.hasFooterView = hasFooterView;
    }

    public void setOnItemClickedListener(onItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 addresses and the footer on, positions 0 to 2 are items and position 3
        // is the footer. With the footer off, every position is an item.
        return hasFooterView && position == addressDtoList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when it is enabled, matching the position test in
        // getItemViewType.
        return addressDtoList.size() + (hasFooterView ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder class chosen here is what onBindViewHolder later uses to tell the two row
        // kinds apart.
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_emart_address_footer, parent, false));
        }
        return new AddressHolder(inflater.inflate(R.layout.item_emart_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer has no data row, so it returns before addressDtoList.get, which would be out
        // of range at that position.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).addAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // addressNum 1 means "add a new address", so no address object is passed.
                    listener.onItemEditClick(position, 1, null);
                }
            });
            // 显示到底部时取下一页
            listener.getMore();
            return;
        }
        // Rows before the footer map one-to-one onto list indexes.
        final AddressDto addressDto = addressDtoList.get(position);
        AddressHolder addressHolder = (AddressHolder) holder;
        addressHolder.consignee.setText(addressDto.getConsignee());
        addressHolder.telephone.setText(addressDto.getTelephone());
        // The address line joins district and detail with a single space.
        addressHolder.address.setText(addressDto.getDistrict() + " " + addressDto.getDetail());
        // The default label is shown only for IS_DEFAULT; it is hidden (GONE) so it takes no
        // space.
        addressHolder.defaultFlag.setVisibility(
                addressDto.getIsDefault() == NMConst.Default_EUM.IS_DEFAULT ? View.VISIBLE : View.GONE);
        addressHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body passes the address itself, while edit passes position and
                // 0, and delete passes only the position.
                listener.onItemClicked(addressDto);
            }
        });
        addressHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addressNum 0 means "edit this address", and the address travels as obj.
                listener.onItemEditClick(position, 0, addressDto);
            }
        });
        addressHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is sent, so the owner looks the address up in its own list.
                listener.onDeleteItem(position);
            }
        });
    }

    /**
     * Holds the six text views of an address row, looked up once when the row is created and
     * reused on each bind.
     */
    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView consignee;
        TextView telephone;
        TextView address;
        TextView defaultFlag;
        TextView edit;
        TextView delete;

        AddressHolder(View itemView) {
            super(itemView);
            consignee = (TextView) itemView.findViewById(R.id.emart_tv_address_consignee);
            telephone = (TextView) itemView.findViewById(R.id.emart_tv_address_telephone);
            address = (TextView) itemView.findViewById(R.id.emart_tv_address_detail);
            defaultFlag = (TextView) itemView.findViewById(R.id.emart_tv_address_default);
            edit = (TextView) itemView.findViewById(R.id.emart_tv_address_edit);
            delete = (TextView) itemView.findViewById(R.id.emart_tv_address_delete);
        }
    }

    /**
     * Holds the footer's single "add address" view.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        TextView addAddress;

        FooterHolder(View itemView) {
            super(itemView);
            addAddress = (TextView) itemView.findViewById(R.id.emart_tv_add_address);
        }
    }

    /**
     * Every click and every footer bind calls these methods directly, so the listener has to be
     * set before the list is shown.
     */
    public interface onItemClickedListener {
        /**
         * 列表到底，需要下一页
         */
        void getMore();

        void onDeleteItem(int position);

        void onItemClicked(AddressDto addressDto);

        /**
         * @param addressNum 0 修改obj这个地址，1 新增地址
         */
        void onItemEditClick(int position, int addressNum, Object obj);
    }
}
