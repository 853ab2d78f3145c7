/*
 * Carries a verification-code reply: message, mobile number, numeric code and validate string.
 */
package com.zenledor.ear.sum5.bean;

public class VerifyCodeBean {

    public String message;
    public String mobile;
    public int code;
    public String validate;
}
