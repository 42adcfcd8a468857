/*
 * RecyclerView adapter that shows a list of image paths loaded with Glide, each with a sending or
 * failed overlay taken from a status map keyed by path. attachData appends a path and its status,
 * and setStatus changes one; both refresh the whole list. Tapping an item whose status is FAILED
 * asks the registered listener to retry that position. sending() reports whether any upload is
 * still in progress.
 */
package com.neusoft.niox.main.video.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoImageAdapter extends Adapter<ViewHolder> {

    private Context context = null;
    /**
     * The list holds order and positions, while statusMap is keyed by path, so attaching the same
     * path twice gives two rows that share one status.
     */
    private List<String> imagePaths = new ArrayList<String>();
    private LayoutInflater inflater = null;
    private Map<String, SendingStatus> statusMap = new HashMap<String, SendingStatus>();
    private VideoImageEventListener listener = null;

    public VideoImageAdapter(Context context) {
        this.context = context;

        imagePaths.clear();
        statusMap.clear();
        inflater = LayoutInflater.from(context);
    }

    public void attachData(String path, SendingStatus status) {
        imagePaths.add(path);
        statusMap.put(path, status);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1; positions passed to
     * onRetry index this same list.
     */
    public String getIamgePath(int position) {
        return imagePaths.get(position);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String path = imagePaths.get(position);
        ImageViewHolder imageHolder = (ImageViewHolder) holder;

        Glide.with(context).load(path).into(imageHolder.image);

        // 图片的状态管理
        SendingStatus status = statusMap.get(path);
        // A path with no status entry (null) matches no branch, so a recycled holder keeps the
        // overlay visibility from its previous item.
        if (SendingStatus.SUCCEEDED == status) {
            imageHolder.abnormalLayout.setVisibility(View.GONE);
        } else if (SendingStatus.SENDING == status) {
            imageHolder.abnormalLayout.setVisibility(View.VISIBLE);
            imageHolder.sendingText.setVisibility(View.VISIBLE);
            imageHolder.failedView.setVisibility(View.GONE);
        } else if (SendingStatus.FAILED == status) {
            imageHolder.abnormalLayout.setVisibility(View.VISIBLE);
            imageHolder.sendingText.setVisibility(View.GONE);
            imageHolder.failedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_video_image, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    /**
     * True while at least one entry maps to SENDING, including entries set through setStatus for
     * paths that were never attached.
     */
    public boolean sending() {
        return statusMap.containsValue(SendingStatus.SENDING);
    }

    public void setStatus(String path, SendingStatus status) {
        statusMap.put(path, status);
        notifyDataSetChanged();
    }

    public void setVideoImageEventListener(VideoImageEventListener listener) {
        this.listener = listener;
    }

    public interface VideoImageEventListener {
        void onRetry(VideoImageAdapter adapter, int position);
    }

    private class ImageViewHolder extends ViewHolder implements View.OnClickListener {

        private ImageViewHolder(View view) {
            super(view);
            // ViewUtils.inject fills the @ViewInject fields from this item view before any bind
            // reads them.
            view.setTag(this);
            ViewUtils.inject(this, view);
            view.setOnClickListener(this);
        }

        @ViewInject(R.id.iv_image)
        private ImageView image = null;

        @ViewInject(R.id.ll_abnormal)
        private LinearLayout abnormalLayout = null;

        @ViewInject(R.id.tv_sending)
        private TextView sendingText = null;

        @ViewInject(R.id.vw_failed)
        private View failedView = null;

        @Override
        public void onClick(View view) {
            if (null == listener) {
                return;
            }

            // NO_POSITION means the item was removed or a data change is not yet laid out, so the
            // tap is ignored instead of indexing the list.
            int position = getAdapterPosition();
            if (RecyclerView.NO_POSITION == position) {
                return;
            }
            SendingStatus status = statusMap.get(imagePaths.get(position));
            if (SendingStatus.FAILED == status) {
                listener.onRetry(VideoImageAdapter.this, position);
            }
        }
    }

    /**
     * Only SENDING counts in sending(), and only FAILED makes a tap call onRetry.
     */
    public enum SendingStatus {
        SUCCEEDED, FAILED, SENDING
    }
}
