/*
 * Shows the signed-in user's favourite doctors and reloads them each time the screen resumes. A
 * background thread runs onLoadData, which fetches the favourites through the expert service and
 * signals the result: error codes "-3" and "-4" go through setMessage(1), other error codes go
 * through setMessage with what 2 and the server's message, a list without an error posts 2 to this
 * screen's handler to build the adapter, and a null or empty list posts 3 to show the empty state.
 * The adapter posts what 1 with a row position after a successful removal, and the handler removes
 * that item and rebuilds the adapter.
 */
package com.neusoft.healthcarebao.expert.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.expert.controller.IExpertService;
import com.neusoft.healthcarebao.expert.model.DoctorCollectionDto;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 类描述：该类是我的收藏界面
 * 
 */
public class MyCollectActivity extends HealthcarebaoNetworkActivity {
	private TextView my_collect;// 还没有收藏
	private Button return_doctor_list4;// 添加
	private ListView list_mycollect;// 收藏列表ListView
	private ImageView collect_err;

	/**
	 * Replaced on every load; the adapter holds this same instance, so removals here show up in
	 * the list.
	 */
	private List<DoctorCollectionDto> expertList;
	private String expertRid;
	private TextView tv_doctorname;
	public IExpertService experService = null;
	/**
	 * Read again in onLoadData before each fetch; the adapter copies this public field when it is
	 * constructed.
	 */
	public String userId = settings.getString("userId", "");

	private DoctorCollectAdapter adapter = null;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_mycollect;
	}

	@Override
	protected void onInit() {
		initActionBar();
		collect_err = (ImageView) findViewById(R.id.collect_err);
		my_collect = (TextView) this.findViewById(R.id.my_collect);
		return_doctor_list4 = (Button) this
				.findViewById(R.id.return_doctor_list4);
		expertList = new ArrayList<DoctorCollectionDto>();
		return_doctor_list4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		list_mycollect = (ListView) findViewById(R.id.mycollect);
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_my_collect);

		// 返回
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}

		});

	}

	/**
	 * Runs on a worker thread, so every screen change is posted to a handler, not made here.
	 */
	@Override
	protected void onLoadData() throws NetworkException {
		experService = app.getServiceFactory().CreateExpertService();
		userId = settings.getString("userId", "");
		// 得到收藏的数据集合
		expertList = new ArrayList<DoctorCollectionDto>();
		// The service result replaces the empty list created just above, so expertList may be null
		// after this line.
		expertList = experService.GetFavorites(userId);

		if (expertList != null && expertList.size() > 0) {
			// Errors come back on the first element: a non-blank errCode means the list holds an
			// error, not favourites; for example errCode "-4" leads to setMessage(1).
			if (StringUtils.isNotBlank(expertList.get(0).getErrCode())) {
				if (expertList.get(0).getErrCode().equals("-3")
						|| expertList.get(0).getErrCode().equals("-4")) {// 失效
					setMessage(1);
				} else {// 其他错误
					Message msg = new Message();
					msg.what = 2;
					msg.obj = expertList.get(0).getErrMsg();
					setMessage(msg);
				}
			} else {
				handler.sendEmptyMessage(2);
			}
		} else if (expertList == null || expertList.size() == 0) {
			// This condition is the exact complement of the first one, so it is reached for a null
			// or empty result.
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * what 1 marks the app as logged out, opens the login screen and closes this one; what 2 shows
	 * msg.obj as a toast.
	 */
	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(this, "您的账户信息失效，请重新验证。", Toast.LENGTH_SHORT).show();
			app.setLogin(false);
			Intent intent = new Intent(MyCollectActivity.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
		} else if (msg.what == 2) {
			Toast.makeText(this, msg.obj + "", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onLoadData runs on every resume, so returning from the doctor detail page reloads the
		// list; it runs off the main thread because GetFavorites does network I/O. A
		// NetworkException is only printed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					onLoadData();
				} catch (NetworkException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * what 1 and what 2 are separate checks, but a message has one code, so a removal never also
	 * runs the what 2 or what 3 branch.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// msg.obj is the Integer position from the adapter, turned into an int so that
				// remove(int) deletes by index, not by object.
				expertList.remove(Integer.parseInt(msg.obj + ""));
				adapter = new DoctorCollectAdapter(expertList,
						MyCollectActivity.this, list_mycollect);
				list_mycollect.setAdapter(adapter);
			}
			// A new adapter is created and set instead of notifying the old one, so its
			// constructor runs again each time.
			if (msg.what == 2) {
				adapter = new DoctorCollectAdapter(expertList,
						MyCollectActivity.this, list_mycollect);
				list_mycollect.setAdapter(adapter);
			} else if (msg.what == 3) {
				// The empty-state image, text and add button appear and the list is hidden.
				collect_err.setVisibility(View.VISIBLE);
				my_collect.setVisibility(View.VISIBLE);
				return_doctor_list4.setVisibility(View.VISIBLE);
				list_mycollect.setVisibility(View.GONE);
			}
		};
	};
}
