/*
 * Wraps a single BigDecimal value, null until set, in a serializable bean with one getter and
 * setter.
 */
package com.renvedex.downcc.entity.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class WalleyBean implements Serializable {
    private BigDecimal remainingSum;

    public BigDecimal getRemainingSum() {
        return remainingSum;
    }

    public void setRemainingSum(BigDecimal remainingSum) {
        this.remainingSum = remainingSum;
    }
}
