/*
 * String tags naming kinds of custom message, such as the visit card and the medical record.
 */
package com.telralor.tim.timchat.model;

public class NXCustomMessageType {
    /**
     * 就诊卡的类型
     */
    public static final String BUSINESS_CARD = "VisitCard";

    /**
     * 电子病历的类型
     */
    public static final String MEDICAL_RECORD = "MedicalRecord";

    public static final String DISEASE_DESVRIBE = "";

	public static final String SENDING = "";
}
