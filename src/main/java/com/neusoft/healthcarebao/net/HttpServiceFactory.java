/*
 * Implements IServiceFactory by building a new service object on every call, each given the
 * context held by the factory. The context comes from the constructor or setContext; with the
 * no-argument constructor and no setContext call it stays null. OutVisitService, through
 * HttpServiceBase, calls getApplicationContext on that context at once, so it must be set before
 * services are created.
 */
package com.neusoft.healthcarebao.net;

import android.content.Context;

import com.neusoft.healthcarebao.appointment.controller.AppointmentService;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.diagnosis.controller.ITreatService;
import com.neusoft.healthcarebao.diagnosis.controller.TreatService;
import com.neusoft.healthcarebao.expert.controller.ExpertService;
import com.neusoft.healthcarebao.guidDiagnosis.controller.ComService;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.invisit.controller.IInPatientService;
import com.neusoft.healthcarebao.invisit.controller.IWaitingService;
import com.neusoft.healthcarebao.invisit.controller.InPatientService;
import com.neusoft.healthcarebao.invisit.controller.WaitingService;
import com.neusoft.healthcarebao.outvisit.controller.IOutVisitService;
import com.neusoft.healthcarebao.outvisit.controller.OutVisitService;
import com.neusoft.healthcarebao.pay.controller.IPayService;
import com.neusoft.healthcarebao.pay.controller.PayService;
import com.neusoft.healthcarebao.report.controller.ReportService;
import com.neusoft.healthcarebao.setting.controller.ISettingService;
import com.neusoft.healthcarebao.setting.controller.SettingService;
import com.neusoft.healthcarebao.user.controller.IUserService;
import com.neusoft.healthcarebao.user.controller.UserService;

public class HttpServiceFactory implements IServiceFactory {
    /**
     * Read on each Create call; replacing it affects only services created afterwards, not ones
     * already returned.
     */
    private Context context;
	public HttpServiceFactory() {
		
	}
	
	public HttpServiceFactory(Context context) {
		this.context = context;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
    public IUserService CreateUserService(){
        return new UserService(context);
    }

	public IWaitingService CreateWaitingService() {
		return new WaitingService(context);
	}

	 @Override
	    public IAppointmentService CreateAppointmentService() {
	        return new AppointmentService(context);
	    }

	 @Override
    public ExpertService CreateExpertService() {

        return new ExpertService(context);
    }


	@Override
    public IPayService createPayService(){
        return new PayService(context);
    }
	 @Override
	    public ReportService CreateReportService() {

	        return new ReportService(context);
	    
	 }

	@Override
	public IOutVisitService CreateOutVisitService() {
		// Gives the service used to bind and fetch medical cards.
		return new OutVisitService(context);
	}

	 @Override
	    public IComService CreateComService() {
	        return new ComService(context);
	    }

	    @Override
	    public ITreatService CreateTreatService() {
	    	 return new TreatService(context);
	    }

		@Override
		public ISettingService CreateSettingService() {
			return new SettingService(context);
		}

		@Override
		public IInPatientService CreateInPatientService() {
			return new InPatientService(context);
		}
}
