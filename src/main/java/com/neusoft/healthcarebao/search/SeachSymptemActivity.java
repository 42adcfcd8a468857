/*
 * Shows the diseases that a "gdSearch" request of search type 3 returns for the text in the
 * "searchTarget" extra and the city stored in settings, and loads further pages when asked.
 * onLoadData fetches the first result and posts message 1, which onHandleMessage answers with
 * refreshUI. A click on the "more" view fetches the next page on a background thread and hands the
 * merge back through the handler. The fields resp, diseasesList and i are shared: refreshUI
 * derives the page count from whatever response resp holds and compares it with i to show or hide
 * the "more" view. Tapping a row opens ShowSymptomActivity with that disease's id and name.
 */
package com.neusoft.healthcarebao.search;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.view.ShowSymptomActivity;
import com.neusoft.healthcarebao.user.view.LoginActivity;
import com.neusoft.widget.ActionBar;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.req.GDSearchReq;
import com.telralor.api1.tf.resp.DiseaseDto;
import com.telralor.api1.tf.resp.GDSearchResp;

import java.util.List;

/**
 * 症状
 * <p> SeachSymptemActivity
 *     com.neusoft.healthcarebao.search.SeachSymptemActivity.java
 */
public class SeachSymptemActivity extends HealthcarebaoNetworkActivity implements
        View.OnClickListener {

    private TextView tv_more_symptem;
    private ListView seach_symptem_list;
    /**
     * Page size reported by the latest response, set in refreshUI.
     */
    private int PageSize;
    /**
     * Total number of result pages, derived in refreshUI from the total and PageSize.
     */
    private int pages;
    /**
     * Holds the first page's diseases, and later pages are appended to it. It stays null until the
     * first successful load.
     */
    private List<DiseaseDto> diseasesList = null;
    private String searchTarget = null;
    /**
     * Number of the last page loaded. It starts at 1 because onLoadData fetches the first page,
     * and each "more" page that loads raises it.
     */
    int i = 1;
    /**
     * Latest successful response. refreshUI reads its paging data, and after a "more" page loads
     * it is replaced on the handler's thread.
     */
    GDSearchResp resp;
    /**
     * True while a "more" request is running. onClick sets it, and only a runnable posted to
     * handle clears it.
     */
    private boolean loading;
    Handler handle=new Handler();
    

    @Override
    protected int onGetLayout() {
        return R.layout.activity_seach_symptem;
    }

    @Override
    protected void onInit() {
    	initActionBar();
        tv_more_symptem = (TextView) findViewById(R.id.tv_more_symptem);
        seach_symptem_list = (ListView) findViewById(R.id.seach_symptem_list);
        tv_more_symptem.setOnClickListener(this);
        seach_symptem_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes diseasesList, the same list the adapter was built from in
				// refreshUI.
				DiseaseDto info = diseasesList.get(position);				
				Intent intent = new Intent(SeachSymptemActivity.this, ShowSymptomActivity.class);
				intent.putExtra("diseaseId", info.getId());
				intent.putExtra("name", info.getName());
	            startActivity(intent);
	            
			}
        	
        });
        // Used as the search text of every request this screen sends.
        searchTarget = getIntent().getStringExtra("searchTarget");
    }
    
    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("症状");
        actionBar.setLeftAction(new ActionBar.BackAction() {

            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onLoadData() throws NetworkException {
        GDSearchReq gdSearchReq = new GDSearchReq();
        // The paging request in onClick uses the same type, city and text, so its pages extend
        // this result.
        gdSearchReq.setSearchType(3);
        String cityName = settings.getString("city", "");
        gdSearchReq.setCityName(cityName);
        gdSearchReq.setSearchText(searchTarget);
         // This request sets no Page, and i starts at 1 for this first result.
         resp = (GDSearchResp) nioxApi
                .requestService("gdSearch", gdSearchReq,false);
        if(resp != null) {
        	// Status 0 shows the list, -3 or -4 opens LoginActivity, and any other status shows
        	// the server message. A null response changes nothing.
        	if(resp.getHeader().getStatus()==0) {
        		diseasesList = resp.getDiseaseOutput().getDiseases();
        		setMessage(1);
        	}else if (resp.getHeader().getStatus()==-3
                    || resp.getHeader().getStatus()==-4) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }else {
	            	Toast.makeText(this, resp.getHeader().getMsg(), Toast.LENGTH_SHORT)
                     .show();
           	}
        }
        

    }
    

	@Override
	protected void onHandleMessage(Message msg) {
		if(msg.what==1){
			refreshUI();
		}
	}

    @Override
    public void onClick(View v) {
    	if (v.getId() == R.id.tv_more_symptem) {   		
    		// A second click while a page is still loading is ignored.
    		if (loading) {
    			return;
    		}
    		loading = true;
    		// The first click asks for page 2.
    		final int nextPage = i + 1;
    		// nextPage is fixed before the thread starts. i only advances on success, so after a
    		// failed page the next click asks for the same page again.
    		Thread thread = new Thread(new Runnable(){
				
				@Override
				public void run() {
					try {
					final List<DiseaseDto> disaselist;
					GDSearchReq gdSearchReq = new GDSearchReq();
					Page page=new Page();
					page.setPageNo(nextPage);
					gdSearchReq.setSearchType(3);
			        String cityName = settings.getString("city", "");
			        gdSearchReq.setCityName(cityName);
			        gdSearchReq.setSearchText(searchTarget);
			        gdSearchReq.setPage(page);

					 final GDSearchResp pageResp = (GDSearchResp) nioxApi
			                .requestService("gdSearch", gdSearchReq,false);
					if(pageResp != null) {
						if(pageResp.getHeader().getStatus() == 0) {
							disaselist=pageResp.getDiseaseOutput().getDiseases();
							// The merge runs on the handler's thread, where refreshUI also reads
							// resp, i and diseasesList. resp and i are updated before refreshUI so
							// the page count and the "more" view match the new page.
							handle.post(new Runnable() {
								@Override
								public void run() {
									resp = pageResp;
									i = nextPage;
									diseasesList.addAll(disaselist);
									refreshUI();
								}
							});
						}else if (pageResp.getHeader().getStatus()==-3
		                        || pageResp.getHeader().getStatus()==-4) {
		                    Intent intent = new Intent(SeachSymptemActivity.this, LoginActivity.class);
		                    startActivity(intent);
		                }else { 
		                    // Toasts must be shown from the UI thread
		                    final String message = pageResp.getHeader().getMsg();
		                    runOnUiThread(new Runnable() {
		                        @Override
		                        public void run() {
		                            Toast.makeText(SeachSymptemActivity.this, message, Toast.LENGTH_SHORT)
		                             .show();
		                        }
		                    });
	               }
				}	
				} finally {
					// Runs on every outcome, including a null response or an exception from
					// requestService. It is posted after the success runnable on the same handler,
					// so loading clears only after the list has been merged.
					handle.post(new Runnable() {
						@Override
						public void run() {
							loading = false;
						}
					});
				}
			}});
    			thread.start();        
        }
    }
    private void refreshUI() {
            SeachSymptemAdapter adapter;
    		// The page count is the ceiling of total over PageSize: a total of 25 with PageSize 10
    		// gives 25/10 + 1 = 3 pages, and a total of 20 gives 2.
    		PageSize =resp.getDiseaseOutput().getPage().getPageSize();
    		if (resp.getDiseaseOutput().getPage()
    				.getTotal() % PageSize==0) {
    			pages = (int) (resp.getDiseaseOutput().getPage()
    					.getTotal() / PageSize);
    		} else {
    			pages = (int) (resp.getDiseaseOutput().getPage()
    					.getTotal() / PageSize) + 1;
    		}
    		// The "more" view stays visible while fewer pages than exist are loaded: with 3 pages
    		// it shows after pages 1 and 2 and is hidden after page 3.
    		if (i < pages) {
    			tv_more_symptem.setVisibility(View.VISIBLE);
    		} else {
    			tv_more_symptem.setVisibility(View.GONE);
    		}
            // A new adapter is built over the whole accumulated list on each refresh.
            adapter = new SeachSymptemAdapter(this, diseasesList,
                    searchTarget);
            seach_symptem_list.setAdapter(adapter);
	}
    
}
