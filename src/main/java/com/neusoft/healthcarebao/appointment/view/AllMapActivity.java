/*
 * Lists a hospital's maps by title. onLoadData fetches the maps for the hospId intent extra
 * through the appointment service, onHandleMessage binds their titles to the list, and a tap opens
 * AllHospMapsActivity with that map's URL and title. mapList is shared by the load, the adapter
 * and the click handler, so a row position is also an index into mapList.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.MapDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

import java.util.List;

public class AllMapActivity extends HealthcarebaoNetworkActivity {
		private ListView title;
		private MapDto dto=null;
		/**
		 * Set by onLoadData; when it is null or empty no adapter is attached.
		 */
		List<MapDto> mapList=null;
		IAppointmentService service=null;
		private RelativeLayout rl=null;

		@Override
		protected int onGetLayout() {
			return R.layout.activity_allmaps_title;
		}

		@Override
		protected void onInit() {
			initActionBar();
			title=(ListView)this.findViewById(R.id.title);
			// Rows exist only after the adapter is set, which happens only when mapList holds
			// items, so position always indexes a loaded entry.
			title.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent i=new Intent(AllMapActivity.this,AllHospMapsActivity.class);
					i.putExtra("mapUrl", mapList.get(position).getMapUrl());
					i.putExtra("title", mapList.get(position).getTitle());
					startActivity(i);		
				}
				
			});
		}

		@Override
		protected void onLoadData() throws NetworkException {
			Log.i("info","onloaddata:allmap");
			service=this.app.getServiceFactory().CreateAppointmentService();
			// A missing extra gives null, which is passed to getHospMaps as is and logged as
			// null:hospi.
			String hospId=this.getIntent().getStringExtra("hospId");
			Log.i("info",hospId+":hospi");
			mapList=service.getHospMaps(hospId);
			// Signals only for a non-empty result; an empty or null list leaves the list view
			// blank.
			if(mapList!=null&&mapList.size()!=0){
				this.setMessage(1);
			}
		}

		@Override
		protected void onHandleMessage(Message msg) {
			// Code 1 is the only one sent from onLoadData.
			if(msg.what==1){
				title.setAdapter(new titleListAdapter(mapList, AllMapActivity.this));
				
			}
		}
		private void initActionBar() {
			ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
			actionBar.setTitle("医院地图");
			actionBar.setLeftAction(new ActionBar.BackAction() {
				@Override
				public void performAction(View view) {
					AllMapActivity.this.finish();
				}
			});
		}
		
		/**
		 * Each row shows one map's title, and the item id is simply the row position.
		 */
		class titleListAdapter extends BaseAdapter{
			private Context context;
			private LayoutInflater inflater;
			private List<MapDto> mapList=null;
			public titleListAdapter(List<MapDto> mapList,Context context){
				this.mapList=mapList;
				this.context=context;
				inflater = LayoutInflater.from(context);
			}
			@Override
			public int getCount() {
				return mapList.size();
			}

			@Override
			public Object getItem(int position) {
				return mapList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				convertView = inflater.inflate(R.layout.activity_allmaps_item, null);
				TextView t = (TextView) convertView.findViewById(R.id.title);
				t.setText(mapList.get(position).getTitle());
				return convertView;
			}
			
		}	
	}
