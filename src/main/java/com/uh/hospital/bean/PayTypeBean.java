/*
 * Carries a payment method's name and code plus an enable flag. The only constructor starts every
 * instance disabled, so enable becomes true only through setEnable.
 */
package com.uh.hospital.bean;

public class PayTypeBean {

    private String thirdPayName;
    private String thirdPayCode;
    private boolean enable;

    public String getThirdPayName() {
        return thirdPayName;
    }

    public void setThirdPayName(String thirdPayName) {
        this.thirdPayName = thirdPayName;
    }

    public String getThirdPayCode() {
        return thirdPayCode;
    }

    public void setThirdPayCode(String thirdPayCode) {
        this.thirdPayCode = thirdPayCode;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * There is no no-argument constructor, so each instance needs both strings.
     */
    public PayTypeBean(String _thirdPayName, String _thirdPayCode) {
        thirdPayName = _thirdPayName;
        thirdPayCode = _thirdPayCode;
        enable = false;
    }
}
