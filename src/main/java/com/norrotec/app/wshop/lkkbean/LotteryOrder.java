package com.norrotec.app.wshop.lkkbean;

import java.io.Serializable;

/**
 * An order taking part in a lottery.
 */
public class LotteryOrder implements Serializable {
}
