package com.norrotec.app.wshop.lkkbean;

import java.io.Serializable;

/**
 * A detail row of a lottery.
 */
public class LotteryDetail implements Serializable {
}
