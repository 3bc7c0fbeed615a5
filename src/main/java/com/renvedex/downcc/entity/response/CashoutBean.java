/*
 * Carries the fee, tax and timing figures of a withdrawal as six Strings, each with a getter and
 * setter that pass the value through unchanged, so amounts and rates arrive preformatted and
 * nothing is calculated here.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so the JVM derives one from the class shape
 * and a field change alters it.
 */
public class CashoutBean implements Serializable {

    /**
     * All fields start null; charge and chargeRate, like withdrawTax and withdrawTaxRate, are set
     * separately and never derived from each other.
     */
    private String charge;

    private String chargeRate;

    private String withdrawTax;

    private String withdrawTaxRate;

    private String estimateTime;

    private String withdrawContent;

    public String getWithdrawContent() {
        return withdrawContent;
    }

    public void setWithdrawContent(String withdrawContent) {
        this.withdrawContent = withdrawContent;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getWithdrawTaxRate() {
        return withdrawTaxRate;
    }

    public void setWithdrawTaxRate(String withdrawTaxRate) {
        this.withdrawTaxRate = withdrawTaxRate;
    }

    public String getWithdrawTax() {
        return withdrawTax;
    }

    public void setWithdrawTax(String withdrawTax) {
        this.withdrawTax = withdrawTax;
    }

    public String getChargeRate() {
        return chargeRate;
    }

    public void setChargeRate(String chargeRate) {
        this.chargeRate = chargeRate;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
