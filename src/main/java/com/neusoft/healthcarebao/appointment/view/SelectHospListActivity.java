/*
 * Shows the hospitals of the city chosen in GuidDiagnosisActivity, together with their count. Each
 * onResume shows a progress dialog and starts a worker thread that fetches the hospitals into
 * hospitaltList. The worker then sends message 1 to handler, which runs on the main thread, sets
 * the count, builds the adapter and dismisses the dialog. hospitaltList and progressDialog are
 * shared between the worker and the main thread.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.HospListSimpleAdapter;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.HospitalListDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.view.GuidDiagnosisActivity;

import java.util.List;

//选择医院
public class SelectHospListActivity extends HealthcarebaoNetworkActivity{
	private TextView city_name;
	private TextView textview_num;
	private List<HospitalListDto>hospitaltList;
	private ListView listview;
	private ProgressDialog progressDialog;
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_hospition_list ;
	}

	@Override
	protected void onInit() {
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		city_name =(TextView) findViewById(R.id.city_name);
		// Uses the static city name held by GuidDiagnosisActivity; the same static city fields
		// drive the fetch in onResume.
		city_name.setText(GuidDiagnosisActivity.sCity);
		listview=(ListView)findViewById(R.id.listview);
		textview_num=(TextView)findViewById(R.id.textview_num);
	}

	/**
	 * Both base-class hooks are left empty; loading and result handling go through onResume and
	 * the handler field instead.
	 */
	@Override
	protected void onLoadData() throws NetworkException {
		
	}

	@Override
	protected void onHandleMessage(Message msg) {
		
	}
	
	/**
	 * Created during construction on the main thread, so its messages and posted runnables run on
	 * the main thread, where views may be touched.
	 */
	Handler handler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {   
	      switch (msg.what) {
	      case 1:
	    	   // The count label shows the list size, e.g. 12 hospitals gives "12"; it reads the
	    	   // list the worker assigned before sending the message.
	    	   textview_num.setText(String.valueOf(hospitaltList.size()));
	    	   HospListSimpleAdapter adapter =new HospListSimpleAdapter(SelectHospListActivity.this, hospitaltList);
	    	   listview.setAdapter(adapter);
		       // The null check and reset let either the success path or the error path dismiss
		       // the dialog, at most once.
		       if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
		       listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
							
					}
				});
	        break;
	      }
	    }
	  };
	  @Override
	  protected void onResume() {
	  	super.onResume();
	  	try {
	  		// The dialog is shown as indeterminate and non-cancelable. Message 1 dismisses it,
	  		// and if getHosps throws a NetworkException it is dismissed on the UI thread.
	  		progressDialog = ProgressDialog.show(SelectHospListActivity.this, "", "请稍候...", true, false);
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						IAppointmentService appointmentService =app.getServiceFactory().CreateAppointmentService();
						// The service call runs on the worker thread, and its result is written to
						// the field before message 1 is sent, so the handler sees the new list.
						hospitaltList = appointmentService.getHosps(GuidDiagnosisActivity.sCityCode,GuidDiagnosisActivity.sCity);
					    handler.sendEmptyMessage(1);
					} catch (NetworkException e) {
						e.printStackTrace();
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (progressDialog != null) {
									progressDialog.dismiss();
									progressDialog = null;
								}
							}
						});
					}
				}
			});
			// A new thread is started on every resume, so returning to the screen fetches the list
			// again.
			thread.start();
	    }
	  	catch (Exception e) { }
	  }
}
