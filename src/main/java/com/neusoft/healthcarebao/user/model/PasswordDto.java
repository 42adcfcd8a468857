/*
 * Holds the fields of a password change or reset request, each starting as an empty string, and
 * turns the phone number, old password, new password and check code into form name/value pairs for
 * an HTTP request.
 */
package com.neusoft.healthcarebao.user.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改密码所用的类
 *
 */
public class PasswordDto extends DtoBase implements NameValuePairAware {
    private static final long serialVersionUID = 1L;

    /**
     * 手机号码
     */
    private String phoneNo = "";
    /**
     * 密码
     */
    private String pwd = "";

    /**
     * 重置密码
     */
    private String newPwd = "";

    /**
     * 校验码
     */
    private String authCode = "";

    /**
     * 身份证
     */
    private String papersNo = "";


    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPapersNo() {
        return papersNo;
    }

    public void setPapersNo(String papersNo) {
        this.papersNo = papersNo;
    }

    @Override
    public List<NameValuePair> toNameValuePairs() {
        // Pairs are added in a fixed order: phoneNo, pwd, newPwd, authCode. Appending "" means
        // that a null value set through a setter is sent as the four-character text "null" rather
        // than as a null value.
        List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
        nameValues.add(new BasicNameValuePair("phoneNo", getPhoneNo() + ""));
        nameValues.add(new BasicNameValuePair("pwd", getPwd() + ""));
        nameValues.add(new BasicNameValuePair("newPwd", getNewPwd() + ""));
        nameValues.add(new BasicNameValuePair("authCode", getAuthCode() + ""));
        return nameValues;
    }
}
