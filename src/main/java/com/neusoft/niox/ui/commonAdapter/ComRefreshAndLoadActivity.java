/*
 * Shows a paged list in a RecyclerView inside a swipe-refresh layout, with subclasses supplying
 * the layouts, the page request and the parsing. onCreate inflates the subclass layout, walks the
 * view tree to find the refresh layout and the RecyclerView, builds a ListAdapter over the shared
 * items list and requests page 1. callApi runs requestPage on the io scheduler, then on the main
 * thread parses total and items, clears the list on page 1, advances pageNo and arms a bottom
 * listener that requests the next page while items.size() < total. The adapter's
 * setCanNotReadBottom flag is set while a request runs, so a pull-to-refresh started during a load
 * is ignored.
 */
package com.neusoft.niox.ui.commonAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXSwipeRefreshLayout;
import com.dorvoria.mall.tf.base.Page;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RecyclerView带刷新与加载
 *
 */

public abstract class ComRefreshAndLoadActivity<T> extends NXBaseActivity {

    public RecyclerView recyclerView;
    public NXSwipeRefreshLayout swipeRefreshLayout;
    public ListAdapter adapter = null;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the view.
     */
    List<T> items = new ArrayList<T>();
    /**
     * One-based number of the next page to request; reset to 1 by pull-to-refresh and incremented
     * after each non-null result.
     */
    int pageNo = 1;
    int pageSize = 5;
    /**
     * Stays -1 until the first result is parsed, and while it is -1 the check items.size() < total
     * is false.
     */
    long total = -1;
    /**
     * Chooses the footer text in convertFootToDisplay.
     */
    boolean dataCompleted = false;


    /**
     * Depth-first search where a later match overwrites an earlier one; a RecyclerView is matched
     * only as a child of a ViewGroup, not as the starting view.
     */
    private void findSwipeAndRecycler(View view){
        if (view instanceof NXSwipeRefreshLayout){
            swipeRefreshLayout = (NXSwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup){
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i=0; i < count; i++){
                if(group.getChildAt(i) instanceof ViewGroup){
                    findSwipeAndRecycler(group.getChildAt(i));
                }
                if (group.getChildAt(i) instanceof NXSwipeRefreshLayout){
                    swipeRefreshLayout = (NXSwipeRefreshLayout) group.getChildAt(i);
                }else if (group.getChildAt(i) instanceof RecyclerView){
                    recyclerView = (RecyclerView)group.getChildAt(i);
                }
            }
        }
    }

    /**
     * Returns the first TextView in child order, searching nested groups depth-first, or null when
     * the tree holds none.
     */
    private TextView findTextView(View view){
        if (view instanceof TextView){
            return (TextView) view;
        }else if (view instanceof ViewGroup){
            ViewGroup group  = (ViewGroup) view;
            int count = group.getChildCount();

            for (int i=0 ; i< count; i++){
                if (group.getChildAt(i) instanceof TextView){
                    return (TextView) group.getChildAt(i);
                }else if (group.getChildAt(i) instanceof ViewGroup && findTextView(group.getChildAt(i)) != null ){
                    return findTextView(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    private void onPageResult(Object result){

    }

    /**
     * 调用分页接口
     *
     * @param page
     * @return
     */
    protected abstract Object requestPage(Page page);

    /**
     * 解析列表
     *
     * @param result
     * @return
     */
    protected abstract List<T> parseItems(Object result);

    /**
     * 解析总数
     *
     * @param result
     * @return
     */
    protected abstract long parseTotal(Object result);


    /**
     * 分页调用
     */
    public void callApi() {
        // The wait dialog is hidden again in onCompleted or onError.
        showPleaseWait();
        // The page number is read now, and pageNo changes only after a result arrives on the main
        // thread.
        final Page page = new Page();
        page.setPageSize(pageSize);
        page.setPageNo(pageNo);

        Observable
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(
                            final rx.Subscriber<? super Object> subscriber) {
                        // requestPage runs on the io thread, and any exception it throws is passed
                        // to onError instead of onNext.
                        try {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(requestPage(page));
                                subscriber.onCompleted();
                            }
                        } catch (Exception e) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(e);
                            }
                        }
                    }
                })

                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // The layout must contain an NXSwipeRefreshLayout, because this field is
                        // dereferenced without a null check.
                        swipeRefreshLayout.setRefreshing(false);
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        hideProgressDialog();
                        // Clears the busy flag so refresh and bottom loading can start again after
                        // a failed request.
                        if (adapter != null)
                        adapter.setCanNotReadBottom(false);
                    }

                    @Override
                    public void onNext(Object result) {
                        if (result != null) {
                            onPageResult(result);
                            total = parseTotal(result);

                            // Page 1 replaces the list, as after a refresh, while later pages are
                            // appended.
                            if (pageNo == 1) {
                                items.clear();
                            }
                            items.addAll(parseItems(result));

                            // With total 12 and pageSize 5, the sizes after each page are 5, 10
                            // and 12, so only the third page marks the data as completed and the
                            // footer shows load_done.
                            if (items.size() < total) {
                                setDataCompleted(false);
                            } else {
                                setDataCompleted(true);
                            }
                            adapter.notifyDataSetChanged();
                            // Incremented only on success, so a failed or null request is retried
                            // with the same page number.
                            pageNo++;
                            adapter.setCanNotReadBottom(false);
                            // Replaced on every result; OnBottom marks the adapter busy, then
                            // fetches the next page only while items remain, and otherwise clears
                            // the flag again.
                            adapter.setOnRecyclerViewBottomListener(new ComRecyclerAdapter.OnRecyclerViewBottomListener() {
                                @Override
                                public void OnBottom(){
                                    adapter.setCanNotReadBottom(true);
                                    if (items.size() < total){
                                        callApi();
                                    }else {
                                        adapter.setCanNotReadBottom(false);
                                    }
                                }
                            });
                        }else {
                            // A null result leaves pageNo and the items unchanged and only
                            // releases the busy flag.
                            if (adapter != null)
                            adapter.setCanNotReadBottom(false);
                        }
                    }
                });
    }

    /**
     * ** 控制脚部显示文字 **
     */
    public void convertFootToDisplay(ComRecyclerViewHolder holder) {
        // Errors while finding or setting the footer text are printed and ignored.
        TextView textView = null;
        try {
            textView = findTextView(holder.getWholeView());
            if (textView != null) {
                textView.setText(dataCompleted ? getString(R.string.load_done) : getString(R.string.load_more));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ** 控制头部显示 **
     */
    public void convertHeadToDisplay(ComRecyclerViewHolder holder) {
    }

    /**
     * ** 获取脚部显示的资源ID **
     */
    protected int getFootViewId() {
        // Subclasses override this to supply a layout id, and the default -1 is passed to the
        // adapter unchanged.
        return -1;
    }

    /**
     * ** 获取头部显示的资源ID **
     */
    protected int getHeadViewId() {
        return -1;
    }

    // ***************************
    // ***给RecyClerView赋值***
    // ***************************
    public class ListAdapter extends ComRecyclerAdapter<T> {

        public ListAdapter(Context context,
                           List<T> mItems, int itemLayoutId) {
            super(context, mItems, itemLayoutId);

        }

        /**
         * Item binding is delegated to the subclass through convertItemToDisplay.
         */
        @Override
        public void convert(ComRecyclerViewHolder holder, T t) {
            convertItemToDisplay(holder, t);
        }

        @Override
        public void convertFooter(ComRecyclerViewHolder holder) {
            // The base footer binding runs first, then the footer text is set from dataCompleted.
            super.convertFooter(holder);
            convertFootToDisplay(holder);
        }

        @Override
        public void convertHeader(ComRecyclerViewHolder holder) {
            super.convertHeader(holder);
            convertHeadToDisplay(holder);
        }

    }

    /**
     * RecyclerViewitem内的控件赋值
     *
     */
    public abstract void convertItemToDisplay(ComRecyclerViewHolder holder, T t);

    public boolean isDataCompleted() {
        return dataCompleted;
    }


    ///////////////////oncreate方法///////////////

    protected abstract int getEmptyLayoutId();// 空数据时显示的布局

    protected abstract int getItemLayoutId();//子Item的布局

    protected abstract void init(); // 初始化调用的

    protected abstract int getLayoutId(); // RecyclerView所在布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The first child of android.R.id.content is the root of the layout just set by
        // setContentView.
        findSwipeAndRecycler(((ViewGroup)findViewById(android.R.id.content)).getChildAt(0));
        // If a load is already running, the spinner is stopped and the refresh is ignored;
        // otherwise the adapter is marked busy and page 1 is requested.
        swipeRefreshLayout.setOnRefreshListener(new NXSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onStart() {
                if ( adapter != null && adapter.isCanNotReadBottom() ){
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                if (adapter != null)
                adapter.setCanNotReadBottom(true);
                pageNo = 1;
                callApi();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter must exist before callApi, because onNext uses it without a null check.
        adapter = new ListAdapter(this, items, getItemLayoutId());
        adapter.setFootViewId(getFootViewId());
        adapter.setHeadViewId(getHeadViewId());
        // The value from getEmptyLayoutId is used as the empty-view layout id.
        adapter.setEmptyView(getEmptyLayoutId());
        recyclerView.setAdapter(adapter);
        // The request is asynchronous, so init runs before its result is delivered on the main
        // thread.
        callApi();
        init();
    }

    /**
     * Called from onNext after each page to record whether every item has been loaded.
     */
    public void setDataCompleted(boolean dataCompleted){
        this.dataCompleted = dataCompleted;
    }

}
