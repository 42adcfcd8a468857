/*
 * RecyclerView adapter that turns each QueueDto into an item_my_queue row. onBindViewHolder fills
 * in the doctor, department, queue number and position, with fallback strings when a field is
 * empty. It then picks one of three displays from the count of people ahead: unknown, zero with
 * the room to go to, or the count with a derived waiting time. The activity creates it once with a
 * non-empty list and afterwards swaps lists with setData followed by notifyDataSetChanged.
 */
package com.neusoft.niox.main.hospital.queue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.QueueDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

/**
 * 所有已排队者的适配器类；
 * */
class NXQueueAdapter extends RecyclerView.Adapter<NXQueueAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference as given; getItemCount and onBindViewHolder read it
     * directly.
     */
    private List<QueueDto> queues = null;

    private Context context = null;

    private LayoutInflater inflater = null;

    NXQueueAdapter(List<QueueDto> queues, Context context){
        this.queues = queues;
        this.context = context;
        // context must be an Activity; any other Context makes this cast throw ClassCastException.
        inflater = ((Activity)(this.context)).getLayoutInflater();
    }

    @Override
    public NXQueueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params from the
        // RecyclerView but leaves attaching the row to the RecyclerView.
        View view = inflater.inflate(R.layout.item_my_queue, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NXQueueAdapter.ViewHolder holder, int position) {

        QueueDto queueDto = queues.get(position);

        //医生姓名：
        holder.doctorNameText.setText(TextUtils.isEmpty(queueDto.getDoctName()) ? "" : queueDto.getDoctName());

        //科室名称：
        holder.deptNameText.setText(TextUtils.isEmpty(queueDto.getDeptName()) ? context.getString(R.string.dept_ask) : queueDto.getDeptName());

        //排队序号：
        if(!TextUtils.isEmpty(queueDto.getQueueNo())){
            // %1$s is the label in grey and %2$s the queue number in blue; Html.fromHtml turns the
            // font tags into coloured spans. Example: number "A12" shows the label followed by A12
            // in blue.
            String queueNoFormat = "<font color='#999999'>%1$s</font><font color='#3384D6'>%2$s</font>";
            String queueNo = String.format(queueNoFormat, context.getString(R.string.queue_no), queueDto.getQueueNo());
            holder.queueNoText.setText(Html.fromHtml(queueNo));
        }else{
            holder.queueNoText.setText(context.getString(R.string.num_based_on_hosp));
        }

        //前方待诊：
        holder.positionText.setText(TextUtils.isEmpty(queueDto.getPosition()) ? context.getString(R.string.position_ask) : queueDto.getPosition());

        //前方人数：
        String manCount = queueDto.getManCount();
        // An empty count shows hospital-based fallback texts for both the count suffix and the
        // waiting time, and hides the count and the come-to-dept layout.
        if(TextUtils.isEmpty(manCount)){
            holder.manCountSuffixText.setVisibility(View.VISIBLE);
            holder.waitingTimeText.setVisibility(View.VISIBLE);

            holder.manCountSuffixText.setText(context.getString(R.string.count_based_on_hosp));

            //等待时间：
            holder.waitingTimeText.setText(context.getString(R.string.time_based_on_hosp));

            holder.manCountText.setVisibility(View.GONE);
            holder.comeToDeptLayout.setVisibility(View.GONE);
        }else{
            // Only the exact string "0" counts as nobody ahead: the room name is shown in the
            // come-to-dept layout and the count views are hidden. "00" takes the numeric branch
            // instead and gives 0 minutes.
            if("0".equals(manCount)){
                holder.comeToDeptLayout.setVisibility(View.VISIBLE);
                holder.roomNameText.setText(queueDto.getRoomName());
                holder.waitingTimeText.setVisibility(View.GONE);

                holder.manCountText.setVisibility(View.GONE);
                holder.manCountSuffixText.setVisibility(View.GONE);
            }else{
                // Every view is set visible or gone in each branch because a recycled holder keeps
                // the state of the row it last showed.
                holder.manCountText.setVisibility(View.VISIBLE);
                holder.manCountSuffixText.setVisibility(View.VISIBLE);
                holder.waitingTimeText.setVisibility(View.VISIBLE);

                holder.manCountText.setText(manCount);
                holder.manCountSuffixText.setText(context.getString(R.string.man_count));

                // The waiting time is 15 minutes per person ahead. Example: "5" gives 75 minutes,
                // which is at least 60, so hour = 75 / 60 = 1 and the extra 15 minutes are
                // dropped; "3" gives 45 minutes and uses the minutes string.
                try{
                    //等待时间，每人15分钟：
                    int minutes = 15 * Integer.parseInt(manCount);
                    if(minutes >= 60){
                        int hour = minutes / 60;
                        String waitingTime = String.format(context.getString(R.string.waiting_time_h), hour);
                        holder.waitingTimeText.setText(waitingTime);
                    }else{
                        String waitingTime = String.format(context.getString(R.string.waiting_time_min), minutes);
                        holder.waitingTimeText.setText(waitingTime);
                    }
                }catch(Exception e){
                    // A count that does not parse as an int, such as text, lands here and gets the
                    // hospital-based time text.
                    holder.waitingTimeText.setText(context.getString(R.string.time_based_on_hosp));
                }

                holder.comeToDeptLayout.setVisibility(View.GONE);
            }
        }

        //暂时隐去：
        holder.waitingTimeText.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Throws on a null list; the activity only passes lists it has already checked are
        // non-null and non-empty.
        return queues.size();
    }

    public void setData(List<QueueDto> queues){
        // Only swaps the reference; the caller must follow with notifyDataSetChanged for the rows
        // to update.
        this.queues = queues;
    }


    /**
     * Holds the injected views of one row; its private fields are reachable from the adapter
     * because this class is nested inside it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        //科室名称：
        @ViewInject(R.id.tv_dept_name)
        private TextView deptNameText;

        //排队序号：
        @ViewInject(R.id.tv_queue_no)
        private TextView queueNoText;

        //前方待诊：
        @ViewInject(R.id.tv_position)
        private TextView positionText;

        //前方人数：
        @ViewInject(R.id.tv_man_count)
        private TextView manCountText;

        //前方人数后缀：
        @ViewInject(R.id.tv_man_count_suf)
        private TextView manCountSuffixText;

        //等待时间：
        @ViewInject(R.id.tv_waiting_time)
        private TextView waitingTimeText;

        //请至该科室文本框：
        @ViewInject(R.id.layout_come_to_dept)
        private AutoScaleLinearLayout comeToDeptLayout;

        //房间号：
        @ViewInject(R.id.tv_room_name)
        private TextView roomNameText;

        //医生姓名：
        @ViewInject(R.id.tv_doc_name)
        private TextView doctorNameText;

        public ViewHolder(View view){
            super(view);
            // Fills the @ViewInject fields from the row view; this must happen here, before
            // onBindViewHolder uses them.
            ViewUtils.inject(this, view);
            // Stores the holder as the row view's tag, so it can be fetched back from the view.
            view.setTag(this);
        }

    }

}
