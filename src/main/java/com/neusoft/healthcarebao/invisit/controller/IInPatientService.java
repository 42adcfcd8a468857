/*
 * Declares the lookup of a patient's inpatient record list by user, patient, hospital and
 * inpatient number, with network failures thrown as NetworkException.
 */
package com.neusoft.healthcarebao.invisit.controller;

import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.invisit.model.InpatientListDto;

import java.util.List;

public interface IInPatientService {
	public List<InpatientListDto> getInpatientInfoList(String userId,String patientId,String hospId,String inpatientNo)
			throws NetworkException;

}
